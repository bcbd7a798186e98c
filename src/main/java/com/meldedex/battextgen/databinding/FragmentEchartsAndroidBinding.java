/*
 * Gives typed access to the charts layout: a LinearLayout root with the FrameLayout flContainer
 * and the Spinners spinnerChartname and spinnerCharttype. bind looks these up in the order
 * fl_container, spinner_chartname, spinner_charttype, and builds the binding only once all three
 * are found. The first missing id is reported through a NullPointerException. inflate builds the
 * tree detached, adds it to parent if asked, and then calls bind.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;

public final class FragmentEchartsAndroidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Spinner spinnerChartname;

  @NonNull
  public final Spinner spinnerCharttype;

  private FragmentEchartsAndroidBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Spinner spinnerChartname,
      @NonNull Spinner spinnerCharttype) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.spinnerChartname = spinnerChartname;
    this.spinnerCharttype = spinnerCharttype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchartsAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind gets the
    // LinearLayout. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_echarts_android, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchartsAndroidBinding bind(@NonNull View rootView) {
    // id tracks the last id tried; if spinner_chartname is missing, for example, the message names
    // spinner_chartname and spinner_charttype is never looked up.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.spinner_chartname;
      Spinner spinnerChartname = rootView.findViewById(id);
      if (spinnerChartname == null) {
        break missingId;
      }

      id = R.id.spinner_charttype;
      Spinner spinnerCharttype = rootView.findViewById(id);
      if (spinnerCharttype == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentEchartsAndroidBinding((LinearLayout) rootView, flContainer,
          spinnerChartname, spinnerCharttype);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
