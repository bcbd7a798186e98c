/*
 * Keeps an XUIFrameLayout as the root view of a binding and returns it from getRoot, with no child
 * references.
 */
package com.meldedex.battextgen.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterPieceworkListItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
