/*
 * Implements ViewBinding whose root is an XUIFrameLayout, and getRoot returns the one held in
 * rootView.
 */
package com.meldedex.battextgen.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class LayoutWeightTiplistItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
