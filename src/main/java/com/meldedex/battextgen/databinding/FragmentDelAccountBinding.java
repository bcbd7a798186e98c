/*
 * Gives typed access to the delete-account layout: a LinearLayout root holding the RoundButton
 * btnDelAccount. bind finds btn_del_account beneath the given root and builds the binding, or
 * throws a NullPointerException naming that id if it is absent. inflate creates the tree detached,
 * attaches it on request, and then delegates to bind.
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

public final class FragmentDelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnDelAccount;

  private FragmentDelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnDelAccount) {
    this.rootView = rootView;
    this.btnDelAccount = btnDelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, which bind casts to
    // LinearLayout. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_del_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelAccountBinding bind(@NonNull View rootView) {
    int id;
    // A null result for btn_del_account breaks out to the error path below.
    missingId: {
      id = R.id.btn_del_account;
      RoundButton btnDelAccount = rootView.findViewById(id);
      if (btnDelAccount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDelAccountBinding((LinearLayout) rootView, btnDelAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
