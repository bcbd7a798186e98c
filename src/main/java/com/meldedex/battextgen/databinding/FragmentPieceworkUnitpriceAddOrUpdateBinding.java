/*
 * Binds the fragment_piecework_unitprice_add_or_update layout, which has a save ButtonView and two
 * EditTexts, one for a name and one for a unit price. inflate builds the tree and passes it to
 * bind, which requires all three views under a LinearLayout root before calling the private
 * constructor. If any of them is missing, bind throws a NullPointerException naming the id that
 * was not found.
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

public final class FragmentPieceworkUnitpriceAddOrUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnSaveCurrent;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextUnitprice;

  private FragmentPieceworkUnitpriceAddOrUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnSaveCurrent, @NonNull EditText editTextName,
      @NonNull EditText editTextUnitprice) {
    this.rootView = rootView;
    this.btnSaveCurrent = btnSaveCurrent;
    this.editTextName = editTextName;
    this.editTextUnitprice = editTextUnitprice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null. Otherwise the parent may be null and only
   * serves, when given, to shape the root's layout params.
   */
  @NonNull
  public static FragmentPieceworkUnitpriceAddOrUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piecework_unitprice_add_or_update, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkUnitpriceAddOrUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order button, name, then unit price. A layout lacking both edittext_name
      // and edittext_unitprice therefore reports edittext_name.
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

      id = R.id.edittext_unitprice;
      EditText editTextUnitprice = rootView.findViewById(id);
      if (editTextUnitprice == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root has any other type.
      return new FragmentPieceworkUnitpriceAddOrUpdateBinding((LinearLayout) rootView,
          btnSaveCurrent, editTextName, editTextUnitprice);
    }
    // The id value left by the last assignment before the break is what turns into the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
