/*
 * Binds the weight-list layout. inflate creates R.layout.fragment_weight_list and passes it to
 * bind, which demands eleven children by id in a fixed order. bind throws a NullPointerException
 * naming the first id that does not resolve. On success the binding exposes the header image and
 * seven header TextViews alongside the LinearLayout root. The fields are final and set once, so a
 * binding always reflects the single view tree it was built from.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentWeightListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView imageTopSet;

  @NonNull
  public final TextView textviewTopBmiTitle;

  @NonNull
  public final TextView textviewTopBmiValue;

  @NonNull
  public final TextView textviewTopChange;

  @NonNull
  public final TextView textviewTopTizhilvTitle;

  @NonNull
  public final TextView textviewTopTizhilvValue;

  @NonNull
  public final TextView textviewTopUnit;

  @NonNull
  public final TextView textviewTopWeight;

  /**
   * Private, so the only way to build one is through bind, after all eleven lookups have
   * succeeded.
   */
  private FragmentWeightListBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout flowlayoutMultiSelect, @NonNull FlowTagLayout flowlayoutSingleSelect,
      @NonNull RadiusImageView imageTopSet, @NonNull ListView listView,
      @NonNull TextView textviewTopBmiTitle, @NonNull TextView textviewTopBmiValue,
      @NonNull TextView textviewTopChange, @NonNull TextView textviewTopTizhilvTitle,
      @NonNull TextView textviewTopTizhilvValue, @NonNull TextView textviewTopUnit,
      @NonNull TextView textviewTopWeight) {
    this.rootView = rootView;
    this.imageTopSet = imageTopSet;
    this.textviewTopBmiTitle = textviewTopBmiTitle;
    this.textviewTopBmiValue = textviewTopBmiValue;
    this.textviewTopChange = textviewTopChange;
    this.textviewTopTizhilvTitle = textviewTopTizhilvTitle;
    this.textviewTopTizhilvValue = textviewTopTizhilvValue;
    this.textviewTopUnit = textviewTopUnit;
    this.textviewTopWeight = textviewTopWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_weight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If both
      // flowlayout_multi_select and list_view are absent, only flowlayout_multi_select is named,
      // because the first null breaks out at once.
      id = R.id.flowlayout_multi_select;
      FlowTagLayout flowlayoutMultiSelect = rootView.findViewById(id);
      if (flowlayoutMultiSelect == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select;
      FlowTagLayout flowlayoutSingleSelect = rootView.findViewById(id);
      if (flowlayoutSingleSelect == null) {
        break missingId;
      }

      id = R.id.image_top_set;
      RadiusImageView imageTopSet = rootView.findViewById(id);
      if (imageTopSet == null) {
        break missingId;
      }

      // The ListView is required for the bind to succeed even though it is not kept as a field.
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textview_top_bmi_title;
      TextView textviewTopBmiTitle = rootView.findViewById(id);
      if (textviewTopBmiTitle == null) {
        break missingId;
      }

      id = R.id.textview_top_bmi_value;
      TextView textviewTopBmiValue = rootView.findViewById(id);
      if (textviewTopBmiValue == null) {
        break missingId;
      }

      id = R.id.textview_top_change;
      TextView textviewTopChange = rootView.findViewById(id);
      if (textviewTopChange == null) {
        break missingId;
      }

      id = R.id.textview_top_tizhilv_title;
      TextView textviewTopTizhilvTitle = rootView.findViewById(id);
      if (textviewTopTizhilvTitle == null) {
        break missingId;
      }

      id = R.id.textview_top_tizhilv_value;
      TextView textviewTopTizhilvValue = rootView.findViewById(id);
      if (textviewTopTizhilvValue == null) {
        break missingId;
      }

      id = R.id.textview_top_unit;
      TextView textviewTopUnit = rootView.findViewById(id);
      if (textviewTopUnit == null) {
        break missingId;
      }

      id = R.id.textview_top_weight;
      TextView textviewTopWeight = rootView.findViewById(id);
      if (textviewTopWeight == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, so binding a view of another type throws
      // ClassCastException here instead of the NullPointerException used for missing ids.
      return new FragmentWeightListBinding((LinearLayout) rootView, flowlayoutMultiSelect,
          flowlayoutSingleSelect, imageTopSet, listView, textviewTopBmiTitle, textviewTopBmiValue,
          textviewTopChange, textviewTopTizhilvTitle, textviewTopTizhilvValue, textviewTopUnit,
          textviewTopWeight);
    }
    // id holds the value last assigned before the break, so it names the failing lookup rather
    // than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
