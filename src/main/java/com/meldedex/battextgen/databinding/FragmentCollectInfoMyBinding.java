/*
 * Gives typed access to the my-collect-info layout, whose LinearLayout root must contain an
 * XUIGroupListView under the id groupListView. inflate builds the tree detached, attaches it only
 * when asked, and then calls bind. bind returns the binding or throws a NullPointerException
 * naming groupListView.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class FragmentCollectInfoMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIGroupListView groupListView;

  private FragmentCollectInfoMyBinding(@NonNull LinearLayout rootView,
      @NonNull XUIGroupListView groupListView) {
    this.rootView = rootView;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectInfoMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collect_info_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectInfoMyBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants. A null result ends the block and falls
    // through to the exception below.
    missingId: {
      id = R.id.groupListView;
      XUIGroupListView groupListView = rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      return new FragmentCollectInfoMyBinding((LinearLayout) rootView, groupListView);
    }
    // id still holds R.id.groupListView here, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
