/*
 * Binds fragment_random_number. inflate builds the view tree and hands it to bind, which looks up
 * three RoundButtons and two TextViews by id in a fixed order and passes them with the root to the
 * private constructor. The container field is the root view itself, so it and rootLayout refer to
 * one LinearLayout. A failed lookup makes bind throw a NullPointerException naming the first
 * missing resource.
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
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentRandomNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as rootLayout: bind casts rootView rather than searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundButton operateButton;

  @NonNull
  public final RoundButton settingButton;

  @NonNull
  public final RoundButton startOrStopButton;

  @NonNull
  public final TextView rollTextView;

  @NonNull
  public final TextView textView;

  private FragmentRandomNumberBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout container, @NonNull RoundButton operateButton,
      @NonNull RoundButton settingButton, @NonNull RoundButton startOrStopButton,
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
  public static FragmentRandomNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_random_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast happens first, so a root of any other view type throws ClassCastException before any
      // id is checked.
      LinearLayout container = (LinearLayout) rootView;

      // Each lookup sets id first; a null result breaks out of the block with id naming the view
      // that was not found.
      id = R.id.btn_operate;
      RoundButton operateButton = rootView.findViewById(id);
      if (operateButton == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      RoundButton settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.btn_start_or_stop;
      RoundButton startOrStopButton = rootView.findViewById(id);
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

      return new FragmentRandomNumberBinding((LinearLayout) rootView, container, operateButton,
          settingButton, startOrStopButton, rollTextView, textView);
    }
    // For example, if btn_setting is the first absent view, id is R.id.btn_setting and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
