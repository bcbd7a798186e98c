/*
 * Binds the fragment_piecework_classes_add_or_update layout, which holds a single name EditText
 * and a save ButtonView from the XUI library. inflate builds the tree and defers to bind, which
 * requires both views under a LinearLayout root. If either view is missing, bind throws a
 * NullPointerException naming its id.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;

public final class FragmentPieceworkClassesAddOrUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnSaveCurrent;

  @NonNull
  public final EditText editTextName;

  private FragmentPieceworkClassesAddOrUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnSaveCurrent, @NonNull EditText editTextName) {
    this.rootView = rootView;
    this.btnSaveCurrent = btnSaveCurrent;
    this.editTextName = editTextName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToParent true fails when addView is called; with false, the
   * returned root has not yet been added to any parent.
   */
  @NonNull
  public static FragmentPieceworkClassesAddOrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piecework_classes_add_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkClassesAddOrUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked before the text field, so a layout missing both reports
      // btn_save_current.
      id = R.id.btn_save_current;
      ButtonView btnSaveCurrent = rootView.findViewById(id);
      if (btnSaveCurrent == null) {
        break missingId;
      }

      id = R.id.edittext_name;
      EditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the rootView field
      // type.
      return new FragmentPieceworkClassesAddOrUpdateBinding((LinearLayout) rootView,
          btnSaveCurrent, editTextName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
