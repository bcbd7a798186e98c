/*
 * Binds fragment_random_chou_qian. inflate builds the view tree and passes it to bind, which finds
 * three ButtonViews and two TextViews by id in a fixed order and hands them with the root to the
 * private constructor. The root is kept twice, as rootLayout and as container, so both fields
 * point to one LinearLayout. If any lookup fails, bind throws a NullPointerException naming the
 * first missing view's resource.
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

public final class FragmentRandomChouQianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Not a child view: bind assigns rootView itself here, so container and rootLayout are the same
   * object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ButtonView operateButton;

  @NonNull
  public final ButtonView settingButton;

  @NonNull
  public final ButtonView startOrStopButton;

  @NonNull
  public final TextView rollTextView;

  @NonNull
  public final TextView textView;

  private FragmentRandomChouQianBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout container, @NonNull ButtonView operateButton,
      @NonNull ButtonView settingButton, @NonNull ButtonView startOrStopButton,
      @NonNull TextView rollTextView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.operateButton = operateButton;
    this.settingButton = settingButton;
    this.startOrStopButton = startOrStopButton;
    this.rollTextView = rollTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRandomChouQianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. attachToParent then adds it by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_random_chou_qian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomChouQianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if every view exists.
      LinearLayout container = (LinearLayout) rootView;

      // Order matters only for the error: the first null lookup breaks out with id still naming
      // that view.
      id = R.id.btn_operate;
      ButtonView operateButton = rootView.findViewById(id);
      if (operateButton == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ButtonView settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.btn_start_or_stop;
      ButtonView startOrStopButton = rootView.findViewById(id);
      if (startOrStopButton == null) {
        break missingId;
      }

      id = R.id.roll_text_view;
      TextView rollTextView = rootView.findViewById(id);
      if (rollTextView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentRandomChouQianBinding((LinearLayout) rootView, container, operateButton,
          settingButton, startOrStopButton, rollTextView, textView);
    }
    // For example, if only roll_text_view is absent, id is R.id.roll_text_view here and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
