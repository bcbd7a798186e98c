/*
 * Implements ViewBinding for a header layout by returning the LinearLayout in rootView from
 * getRoot.
 */
package com.meldedex.battextgen.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWeightListHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
