/*
 * Binds the weight-target settings layout. inflate creates R.layout.fragment_weight_target_set and
 * hands the tree to bind. bind finds five required children by id and throws a
 * NullPointerException naming the first missing one. The binding then gives callers the save
 * button, the two text inputs and the two spinners through public final fields, with the
 * LinearLayout as root.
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

public final class FragmentWeightTargetSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnSaveCurrent;

  @NonNull
  public final EditText edittextTall;

  @NonNull
  public final EditText edittextTargetWeight;

  @NonNull
  public final Spinner spinnerAge;

  @NonNull
  public final Spinner spinnerSex;

  /**
   * Private, so instances only come from bind once every lookup has returned non-null.
   */
  private FragmentWeightTargetSetBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnSaveCurrent, @NonNull EditText edittextTall,
      @NonNull EditText edittextTargetWeight, @NonNull Spinner spinnerAge,
      @NonNull Spinner spinnerSex) {
    this.rootView = rootView;
    this.btnSaveCurrent = btnSaveCurrent;
    this.edittextTall = edittextTall;
    this.edittextTargetWeight = edittextTargetWeight;
    this.spinnerAge = spinnerAge;
    this.spinnerSex = spinnerSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightTargetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the method returns the layout root rather than parent.
    // Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weight_target_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightTargetSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups proceed button first, then text fields, then spinners. That order sets which id
      // the exception names when more than one is missing.
      id = R.id.btn_save_current;
      ButtonView btnSaveCurrent = rootView.findViewById(id);
      if (btnSaveCurrent == null) {
        break missingId;
      }

      id = R.id.edittext_tall;
      EditText edittextTall = rootView.findViewById(id);
      if (edittextTall == null) {
        break missingId;
      }

      id = R.id.edittext_target_weight;
      EditText edittextTargetWeight = rootView.findViewById(id);
      if (edittextTargetWeight == null) {
        break missingId;
      }

      // If spinner_age is absent, id equals R.id.spinner_age at the break, and spinner_sex is
      // never looked up.
      id = R.id.spinner_age;
      Spinner spinnerAge = rootView.findViewById(id);
      if (spinnerAge == null) {
        break missingId;
      }

      id = R.id.spinner_sex;
      Spinner spinnerSex = rootView.findViewById(id);
      if (spinnerSex == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentWeightTargetSetBinding((LinearLayout) rootView, btnSaveCurrent,
          edittextTall, edittextTargetWeight, spinnerAge, spinnerSex);
    }
    // Converts the failing numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
