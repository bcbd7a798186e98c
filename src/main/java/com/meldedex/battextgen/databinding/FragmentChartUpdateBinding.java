/*
 * Gives typed access to the chart-update layout: a LinearLayout root, btnAddRow, btnUpdate and two
 * EditTexts. bind checks five ids in order (btn_add_row, btn_update, the two edit texts, then
 * list_view) and returns an instance only if all are found. The first missing id stops the lookup
 * and is reported in a NullPointerException. inflate creates the tree detached, optionally
 * attaches it to parent, and then hands it to bind.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentChartUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnAddRow;

  @NonNull
  public final ButtonView btnUpdate;

  @NonNull
  public final EditText editTextChartItemunit;

  @NonNull
  public final EditText editTextChartName;

  private FragmentChartUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnAddRow, @NonNull ButtonView btnUpdate,
      @NonNull EditText editTextChartItemunit, @NonNull EditText editTextChartName,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnAddRow = btnAddRow;
    this.btnUpdate = btnUpdate;
    this.editTextChartItemunit = editTextChartItemunit;
    this.editTextChartName = editTextChartName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to LinearLayout. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chart_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartUpdateBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so on a break id identifies the view that
    // returned null.
    int id;
    missingId: {
      id = R.id.btn_add_row;
      RoundButton btnAddRow = rootView.findViewById(id);
      if (btnAddRow == null) {
        break missingId;
      }

      id = R.id.btn_update;
      ButtonView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edittext_chart_itemunit;
      EditText editTextChartItemunit = rootView.findViewById(id);
      if (editTextChartItemunit == null) {
        break missingId;
      }

      id = R.id.edittext_chart_name;
      EditText editTextChartName = rootView.findViewById(id);
      if (editTextChartName == null) {
        break missingId;
      }

      // list_view is checked last, so the error names it only when all four earlier views were
      // found.
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentChartUpdateBinding((LinearLayout) rootView, btnAddRow, btnUpdate,
          editTextChartItemunit, editTextChartName, listView);
    }
    // The resource name of the failing id is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
