/*
 * Implements ViewBinding for the load-more layout, and getRoot gives back the LinearLayout held in
 * the rootView field.
 */
package com.meldedex.battextgen.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadmoreBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
