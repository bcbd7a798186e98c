/*
 * Binds the weight-entry layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_weight_add and hands it to bind. bind looks up six child views by id and
 * returns a binding holding them with the LinearLayout root, or throws naming the first id it
 * could not find. Callers reach the save button, the text inputs and the spinner through public
 * final fields set once in the constructor, and the binding holds no other state.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public final class FragmentWeightAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnSave;

  @NonNull
  public final EditText edittextDate;

  @NonNull
  public final EditText edittextTime;

  @NonNull
  public final EditText edittextWeight;

  @NonNull
  public final MultiLineEditText multilineEdittextBeizhu;

  @NonNull
  public final Spinner spinnerWeightType;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private FragmentWeightAddBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnSave,
      @NonNull EditText edittextDate, @NonNull EditText edittextTime,
      @NonNull EditText edittextWeight, @NonNull MultiLineEditText multilineEdittextBeizhu,
      @NonNull Spinner spinnerWeightType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edittextDate = edittextDate;
    this.edittextTime = edittextTime;
    this.edittextWeight = edittextWeight;
    this.multilineEdittextBeizhu = multilineEdittextBeizhu;
    this.spinnerWeightType = spinnerWeightType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root itself as the return value instead of parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weight_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      // Lookups run in a fixed order. If btn_save is found but edittext_date is not, id still
      // holds R.id.edittext_date at the break, and the exception names that entry.
      ButtonView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edittext_date;
      EditText edittextDate = rootView.findViewById(id);
      if (edittextDate == null) {
        break missingId;
      }

      id = R.id.edittext_time;
      EditText edittextTime = rootView.findViewById(id);
      if (edittextTime == null) {
        break missingId;
      }

      id = R.id.edittext_weight;
      EditText edittextWeight = rootView.findViewById(id);
      if (edittextWeight == null) {
        break missingId;
      }

      id = R.id.multiline_edittext_beizhu;
      MultiLineEditText multilineEdittextBeizhu = rootView.findViewById(id);
      if (multilineEdittextBeizhu == null) {
        break missingId;
      }

      id = R.id.spinner_weight_type;
      Spinner spinnerWeightType = rootView.findViewById(id);
      if (spinnerWeightType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, so binding any other view type that
      // happens to carry these ids throws ClassCastException here.
      return new FragmentWeightAddBinding((LinearLayout) rootView, btnSave, edittextDate,
          edittextTime, edittextWeight, multilineEdittextBeizhu, spinnerWeightType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
