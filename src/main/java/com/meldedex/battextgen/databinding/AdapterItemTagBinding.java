/*
 * Keeps a LinearLayout as a view binding root and returns it from getRoot; no child views are
 * referenced.
 */
package com.meldedex.battextgen.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemTagBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
