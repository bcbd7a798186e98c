/*
 * Binds the fragment_account_update layout to its update button and multi-line edit text. inflate
 * builds the tree, and bind looks up both children by ID, in that order. Only then is the root
 * cast to LinearLayout and wrapped. A missing child makes bind throw with the resource name.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

/**
 * 账户更新
 */
public final class FragmentAccountUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton updateButton;

  @NonNull
  public final MultiLineEditText updateEdit;

  private FragmentAccountUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton updateButton, @NonNull MultiLineEditText updateEdit) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.updateEdit = updateEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the button is missing, the edit text is never looked up, so only the first absent ID is
      // reported.
      id = R.id.btn_update_account;
      RoundButton updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.multiline_update_edittext;
      MultiLineEditText updateEdit = rootView.findViewById(id);
      if (updateEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAccountUpdateBinding((LinearLayout) rootView, updateButton, updateEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
