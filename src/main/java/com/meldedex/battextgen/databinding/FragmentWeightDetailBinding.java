/*
 * Binds the weight-detail layout. inflate creates R.layout.fragment_weight_detail and bind checks
 * for a single XUIGroupListView with id groupListView. The result holds that list and the
 * LinearLayout root, and a missing list raises a NullPointerException naming the id.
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

public final class FragmentWeightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIGroupListView groupListView;

  private FragmentWeightDetailBinding(@NonNull LinearLayout rootView,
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
  public static FragmentWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it, not parent, is returned. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_weight_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.groupListView;
      XUIGroupListView groupListView = rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout.
      return new FragmentWeightDetailBinding((LinearLayout) rootView, groupListView);
    }
    // id can only be R.id.groupListView here, since that is the sole lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
