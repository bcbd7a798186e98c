/*
 * Gives typed access to the views of the chart-add layout: a LinearLayout root, the RoundButton
 * btnAddRow, the ButtonViews btnClear and btnSave, two EditTexts and a ListView. Callers either
 * use inflate, which builds the view tree and then calls bind, or pass an already inflated root
 * straight to bind. bind looks up six ids beneath the root in a fixed order and builds the
 * instance only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id that was missing. All fields are final and are set once by the private constructor.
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

public final class FragmentChartAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnAddRow;

  @NonNull
  public final ButtonView btnClear;

  @NonNull
  public final ButtonView btnSave;

  @NonNull
  public final EditText editTextChartItemunit;

  @NonNull
  public final EditText editTextChartName;

  @NonNull
  public final ListView listView;

  private FragmentChartAddBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnAddRow,
      @NonNull ButtonView btnClear, @NonNull ButtonView btnSave, @NonNull EditText editTextChartItemunit,
      @NonNull EditText editTextChartName, @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnAddRow = btnAddRow;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.editTextChartItemunit = editTextChartItemunit;
    this.editTextChartName = editTextChartName;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root instead of
    // parent, so bind receives the LinearLayout; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_chart_add, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartAddBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found. For example, if btn_save is absent, the message names btn_save even though
    // btn_add_row and btn_clear were found.
    int id;
    missingId: {
      id = R.id.btn_add_row;
      RoundButton btnAddRow = rootView.findViewById(id);
      if (btnAddRow == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ButtonView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ButtonView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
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

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentChartAddBinding((LinearLayout) rootView, btnAddRow, btnClear, btnSave,
          editTextChartItemunit, editTextChartName, listView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
