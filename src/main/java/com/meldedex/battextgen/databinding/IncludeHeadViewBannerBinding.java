/*
 * Exposes a SimpleImageBanner as the ViewBinding root, and getRoot hands back the rootView field
 * unchanged.
 */
package com.meldedex.battextgen.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public final class IncludeHeadViewBannerBinding implements ViewBinding {
  @NonNull
  private SimpleImageBanner rootView;

  @Override
  @NonNull
  public SimpleImageBanner getRoot() {
    return rootView;
  }
}
