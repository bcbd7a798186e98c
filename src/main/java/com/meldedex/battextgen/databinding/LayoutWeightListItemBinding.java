/*
 * Implements ViewBinding for an item layout by returning the LinearLayout in rootView from
 * getRoot.
 */
package com.meldedex.battextgen.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWeightListItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
