/*
 * Implements ViewBinding for a list item layout, and getRoot returns the LinearLayout stored in
 * its rootView field.
 */
package com.meldedex.battextgen.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPieceworkUnitpriceListItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
