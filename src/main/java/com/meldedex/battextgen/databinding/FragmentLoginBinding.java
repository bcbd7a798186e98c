/*
 * Gives typed access to the login layout's views: a LinearLayout root, the RoundButton
 * btnGetVerifyCode, the SuperButton btnLogin, the CheckBox cbProtocol, two MaterialEditTexts and
 * four XUIAlphaTextViews. bind looks up ten ids in a fixed order and creates the binding only when
 * all of them are present. The first missing id is reported through a NullPointerException, and
 * later ids are not looked up. inflate builds the tree detached, attaches it to parent if asked,
 * and then calls bind. The exposed fields are final and set once in the private constructor.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnGetVerifyCode;

  @NonNull
  public final SuperButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final MaterialEditText etPhoneNumber;

  @NonNull
  public final MaterialEditText etVerifyCode;

  @NonNull
  public final XUIAlphaTextView tvForgetPassword;

  @NonNull
  public final XUIAlphaTextView tvOtherLogin;

  @NonNull
  public final XUIAlphaTextView tvPrivacyProtocol;

  @NonNull
  public final XUIAlphaTextView tvUserProtocol;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnGetVerifyCode, @NonNull SuperButton btnLogin,
      @NonNull CheckBox cbProtocol, @NonNull MaterialEditText etPhoneNumber,
      @NonNull MaterialEditText etVerifyCode, @NonNull FrameLayout flVerifyCode,
      @NonNull XUIAlphaTextView tvForgetPassword, @NonNull XUIAlphaTextView tvOtherLogin,
      @NonNull XUIAlphaTextView tvPrivacyProtocol, @NonNull XUIAlphaTextView tvUserProtocol) {
    this.rootView = rootView;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind can cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break it names the missing view.
    // For example, if cb_protocol is absent, the message names cb_protocol, and the seven views
    // after it are never searched.
    int id;
    missingId: {
      id = R.id.btn_get_verify_code;
      RoundButton btnGetVerifyCode = rootView.findViewById(id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      SuperButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      MaterialEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      MaterialEditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      // fl_verify_code must also exist under the root for bind to succeed.
      id = R.id.fl_verify_code;
      FrameLayout flVerifyCode = rootView.findViewById(id);
      if (flVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      XUIAlphaTextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      XUIAlphaTextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      XUIAlphaTextView tvPrivacyProtocol = rootView.findViewById(id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      XUIAlphaTextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentLoginBinding((LinearLayout) rootView, btnGetVerifyCode, btnLogin, cbProtocol,
          etPhoneNumber, etVerifyCode, flVerifyCode, tvForgetPassword, tvOtherLogin,
          tvPrivacyProtocol, tvUserProtocol);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
