/*
 * Binds the fragment_piecework_chart layout. bind requires a frame container, a chart-type
 * FlowTagLayout from the XUI library and start and end date text views before it calls the private
 * constructor. inflate builds the tree without attaching it, adds it to the parent only on
 * request, and then delegates to bind.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public final class FragmentPieceworkChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  private FragmentPieceworkChartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer,
      @NonNull FlowTagLayout flowlayoutSingleSelectChartType, @NonNull TextView tvDateEnd,
      @NonNull TextView tvDateStart) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that root is the layout's own root view rather than the parent;
    // it is added by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_piecework_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If fl_container and tv_date_end are both
      // absent, the exception names fl_container.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select_chart_type;
      FlowTagLayout flowlayoutSingleSelectChartType = rootView.findViewById(id);
      if (flowlayoutSingleSelectChartType == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = rootView.findViewById(id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = rootView.findViewById(id);
      if (tvDateStart == null) {
        break missingId;
      }

      return new FragmentPieceworkChartBinding((LinearLayout) rootView, flContainer,
          flowlayoutSingleSelectChartType, tvDateEnd, tvDateStart);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
