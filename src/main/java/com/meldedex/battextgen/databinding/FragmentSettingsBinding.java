/*
 * Binds fragment_settings. inflate builds the tree and bind finds six SuperTextView menu rows by
 * id, then passes them with the root LinearLayout to the private constructor. Fields are final and
 * set once, so a binding only exists when every row was found; otherwise bind throws a
 * NullPointerException naming the first missing resource.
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

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SuperTextView changeAccountMenu;

  @NonNull
  public final SuperTextView commonMenu;

  @NonNull
  public final SuperTextView helperMenu;

  @NonNull
  public final SuperTextView logoutMenu;

  @NonNull
  public final SuperTextView privacyMenu;

  @NonNull
  public final SuperTextView pushMenu;

  private FragmentSettingsBinding(@NonNull LinearLayout rootLayout,
      @NonNull SuperTextView changeAccountMenu, @NonNull SuperTextView commonMenu,
      @NonNull SuperTextView helperMenu, @NonNull SuperTextView logoutMenu,
      @NonNull SuperTextView privacyMenu, @NonNull SuperTextView pushMenu) {
    this.rootLayout = rootLayout;
    this.changeAccountMenu = changeAccountMenu;
    this.commonMenu = commonMenu;
    this.helperMenu = helperMenu;
    this.logoutMenu = logoutMenu;
    this.privacyMenu = privacyMenu;
    this.pushMenu = pushMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; with attachToParent true, parent
    // must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order with id updated before each, so the error always names the
      // earliest missing row, e.g. menu_helper when it and menu_push are both absent.
      id = R.id.menu_change_account;
      SuperTextView changeAccountMenu = rootView.findViewById(id);
      if (changeAccountMenu == null) {
        break missingId;
      }

      id = R.id.menu_common;
      SuperTextView commonMenu = rootView.findViewById(id);
      if (commonMenu == null) {
        break missingId;
      }

      id = R.id.menu_helper;
      SuperTextView helperMenu = rootView.findViewById(id);
      if (helperMenu == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      SuperTextView logoutMenu = rootView.findViewById(id);
      if (logoutMenu == null) {
        break missingId;
      }

      id = R.id.menu_privacy;
      SuperTextView privacyMenu = rootView.findViewById(id);
      if (privacyMenu == null) {
        break missingId;
      }

      id = R.id.menu_push;
      SuperTextView pushMenu = rootView.findViewById(id);
      if (pushMenu == null) {
        break missingId;
      }

      // Only reached when all six rows were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSettingsBinding((LinearLayout) rootView, changeAccountMenu, commonMenu,
          helperMenu, logoutMenu, privacyMenu, pushMenu);
    }
    // id holds the failing lookup's value, which getResourceName expands into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
