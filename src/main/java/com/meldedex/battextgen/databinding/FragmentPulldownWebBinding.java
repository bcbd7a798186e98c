/*
 * Exposes a SmartRefreshLayout as a view binding root; getRoot returns whatever the root field
 * currently holds.
 */
package com.meldedex.battextgen.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPulldownWebBinding implements ViewBinding {

  @NonNull
  private SmartRefreshLayout root;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }
}
