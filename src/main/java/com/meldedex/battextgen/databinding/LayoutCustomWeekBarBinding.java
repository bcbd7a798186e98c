/*
 * Implements ViewBinding with a single rootView field, which getRoot returns as a plain View for
 * this layout.
 */
package com.meldedex.battextgen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomWeekBarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
