/*
 * Binds the yjfk layout. inflate creates R.layout.fragment_yjfk and passes the tree to bind, which
 * requires four children by id: two buttons, a MultiLineEditText and a TextView. bind throws a
 * NullPointerException naming the first absent one. On success callers reach those views through
 * public final fields set once, with the LinearLayout as root.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public final class FragmentYjfkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnReset;

  @NonNull
  public final ButtonView btnSubmit;

  @NonNull
  public final MultiLineEditText multilineEdittext;

  @NonNull
  public final TextView yjfkUserid;

  /**
   * Private, so construction goes through bind, which has checked each view for null beforehand.
   */
  private FragmentYjfkBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnReset,
      @NonNull ButtonView btnSubmit, @NonNull MultiLineEditText multilineEdittext,
      @NonNull TextView yjfkUserid) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSubmit = btnSubmit;
    this.multilineEdittext = multilineEdittext;
    this.yjfkUserid = yjfkUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYjfkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_yjfk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYjfkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run reset, submit, text input, then user id. If btn_submit and yjfk_userid are
      // both absent, only btn_submit is named, because the first break ends the search.
      id = R.id.btn_reset;
      ButtonView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ButtonView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.multiline_edittext;
      MultiLineEditText multilineEdittext = rootView.findViewById(id);
      if (multilineEdittext == null) {
        break missingId;
      }

      id = R.id.yjfk_userid;
      TextView yjfkUserid = rootView.findViewById(id);
      if (yjfkUserid == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentYjfkBinding((LinearLayout) rootView, btnReset, btnSubmit, multilineEdittext,
          yjfkUserid);
    }
    // getResourceName turns the id that broke out into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
