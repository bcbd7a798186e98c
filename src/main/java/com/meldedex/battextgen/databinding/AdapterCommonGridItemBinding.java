/*
 * Holds an XUIAlphaLinearLayout as the root of a view binding, returned by getRoot with no child
 * view references.
 */
package com.meldedex.battextgen.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public final class AdapterCommonGridItemBinding implements ViewBinding {
  @NonNull
  private XUIAlphaLinearLayout rootView;

  @Override
  @NonNull
  public XUIAlphaLinearLayout getRoot() {
    return rootView;
  }
}
