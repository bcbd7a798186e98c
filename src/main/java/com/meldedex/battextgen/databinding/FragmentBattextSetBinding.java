/*
 * Binds the fragment_battext_set layout to resumeDefaultButton, saveCurrentButton, variableEdit,
 * customEdit and the start, end and space number edit texts. bind checks nine IDs in a fixed
 * order: the two buttons, the five edit texts and two radio buttons. It calls the private
 * constructor only once every one is found. The first absent ID ends the search, and bind throws a
 * NullPointerException naming it. Since inflate always goes through bind, a returned binding has
 * each public field set.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;

/**
 * 文本生成设置
 */
public final class FragmentBattextSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView resumeDefaultButton;

  @NonNull
  public final ButtonView saveCurrentButton;

  @NonNull
  public final EditText variableEdit;

  @NonNull
  public final EditText customEdit;

  @NonNull
  public final EditText endNumEdit;

  @NonNull
  public final EditText spaceNumEdit;

  @NonNull
  public final EditText startNumEdit;

  private FragmentBattextSetBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView resumeDefaultButton, @NonNull ButtonView saveCurrentButton,
      @NonNull EditText variableEdit, @NonNull EditText customEdit, @NonNull EditText endNumEdit,
      @NonNull EditText spaceNumEdit, @NonNull EditText startNumEdit,
      @NonNull RadioButton radioCustom, @NonNull RadioButton radioHuanHang) {
    this.rootView = rootView;
    this.resumeDefaultButton = resumeDefaultButton;
    this.saveCurrentButton = saveCurrentButton;
    this.variableEdit = variableEdit;
    this.customEdit = customEdit;
    this.endNumEdit = endNumEdit;
    this.spaceNumEdit = spaceNumEdit;
    this.startNumEdit = startNumEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattextSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the value handed to bind; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_battext_set, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattextSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching. If btn_save_current is absent while btn_resume_default
      // is found, the break leaves id at R.id.btn_save_current, and the message names it.
      id = R.id.btn_resume_default;
      ButtonView resumeDefaultButton = rootView.findViewById(id);
      if (resumeDefaultButton == null) {
        break missingId;
      }

      id = R.id.btn_save_current;
      ButtonView saveCurrentButton = rootView.findViewById(id);
      if (saveCurrentButton == null) {
        break missingId;
      }

      id = R.id.et_bian_liang;
      EditText variableEdit = rootView.findViewById(id);
      if (variableEdit == null) {
        break missingId;
      }

      id = R.id.et_custom;
      EditText customEdit = rootView.findViewById(id);
      if (customEdit == null) {
        break missingId;
      }

      id = R.id.et_end_num;
      EditText endNumEdit = rootView.findViewById(id);
      if (endNumEdit == null) {
        break missingId;
      }

      id = R.id.et_space_num;
      EditText spaceNumEdit = rootView.findViewById(id);
      if (spaceNumEdit == null) {
        break missingId;
      }

      id = R.id.et_start_num;
      EditText startNumEdit = rootView.findViewById(id);
      if (startNumEdit == null) {
        break missingId;
      }

      // The radio buttons are checked like the other views, so a layout without rb_custom or
      // rb_huan_hang fails to bind.
      id = R.id.rb_custom;
      RadioButton radioCustom = rootView.findViewById(id);
      if (radioCustom == null) {
        break missingId;
      }

      id = R.id.rb_huan_hang;
      RadioButton radioHuanHang = rootView.findViewById(id);
      if (radioHuanHang == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new FragmentBattextSetBinding((LinearLayout) rootView, resumeDefaultButton,
          saveCurrentButton, variableEdit, customEdit, endNumEdit, spaceNumEdit, startNumEdit,
          radioCustom, radioHuanHang);
    }
    // getResourceName converts the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
