/*
 * Binds the weight-chart layout. inflate creates R.layout.fragment_weight_chart and passes the
 * tree to bind. bind requires three children by id and throws a NullPointerException naming the
 * first one it cannot find. On success the binding exposes the FrameLayout container beside the
 * LinearLayout root.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public final class FragmentWeightChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private FragmentWeightChartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FlowTagLayout flowlayoutMultiSelectXtType,
      @NonNull FlowTagLayout flowlayoutSingleSelectTime) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. The addView below then attaches
    // it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weight_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // A null from either FlowTagLayout lookup aborts the bind just as a missing container would.
      id = R.id.flowlayout_multi_select_xt_type;
      FlowTagLayout flowlayoutMultiSelectXtType = rootView.findViewById(id);
      if (flowlayoutMultiSelectXtType == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select_time;
      FlowTagLayout flowlayoutSingleSelectTime = rootView.findViewById(id);
      if (flowlayoutSingleSelectTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the bound view is of
      // another type.
      return new FragmentWeightChartBinding((LinearLayout) rootView, flContainer,
          flowlayoutMultiSelectXtType, flowlayoutSingleSelectTime);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
