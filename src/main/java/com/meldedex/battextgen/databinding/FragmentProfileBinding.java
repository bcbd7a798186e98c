/*
 * Binds the views of the fragment_profile layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up six SuperTextView menu rows by id and passes them with the root
 * to the private constructor. All fields are final and set once there, so a binding exists only
 * when every lookup has succeeded. A missing view stops construction with a NullPointerException
 * naming its resource, and the root must be a LinearLayout for the final cast to work.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SuperTextView menuAbout;

  @NonNull
  public final SuperTextView menuDelAccount;

  @NonNull
  public final SuperTextView menuMyCollectInfo;

  @NonNull
  public final SuperTextView menuSdkCollectInfo;

  @NonNull
  public final SuperTextView menuUpdateAccount;

  @NonNull
  public final SuperTextView menuYjfk;

  private FragmentProfileBinding(@NonNull LinearLayout rootLayout,
      @NonNull SuperTextView menuAbout, @NonNull SuperTextView menuDelAccount,
      @NonNull SuperTextView menuMyCollectInfo, @NonNull SuperTextView menuSdkCollectInfo,
      @NonNull SuperTextView menuUpdateAccount, @NonNull SuperTextView menuYjfk) {
    this.rootLayout = rootLayout;
    this.menuAbout = menuAbout;
    this.menuDelAccount = menuDelAccount;
    this.menuMyCollectInfo = menuMyCollectInfo;
    this.menuSdkCollectInfo = menuSdkCollectInfo;
    this.menuUpdateAccount = menuUpdateAccount;
    this.menuYjfk = menuYjfk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params. The manual add below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the failing id. With
      // several views missing, the message names the first in this order, e.g. menu_del_account
      // when only it and menu_yjfk are absent.
      id = R.id.menu_about;
      SuperTextView menuAbout = rootView.findViewById(id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_del_account;
      SuperTextView menuDelAccount = rootView.findViewById(id);
      if (menuDelAccount == null) {
        break missingId;
      }

      id = R.id.menu_my_collect_info;
      SuperTextView menuMyCollectInfo = rootView.findViewById(id);
      if (menuMyCollectInfo == null) {
        break missingId;
      }

      id = R.id.menu_sdk_collect_info;
      SuperTextView menuSdkCollectInfo = rootView.findViewById(id);
      if (menuSdkCollectInfo == null) {
        break missingId;
      }

      id = R.id.menu_update_account;
      SuperTextView menuUpdateAccount = rootView.findViewById(id);
      if (menuUpdateAccount == null) {
        break missingId;
      }

      id = R.id.menu_yjfk;
      SuperTextView menuYjfk = rootView.findViewById(id);
      if (menuYjfk == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, menuAbout, menuDelAccount,
          menuMyCollectInfo, menuSdkCollectInfo, menuUpdateAccount, menuYjfk);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
