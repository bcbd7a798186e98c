/*
 * Binds fragment_set_random_number. inflate builds the view tree, then bind looks up each required
 * view by id in a fixed order and passes it with the root to the private constructor. Exposed
 * fields include two color image views, save and reset buttons, three validated edit fields for
 * maximum, minimum and count, spinners for split and sort settings, and a text-size seek bar. Any
 * missing view makes bind throw a NullPointerException naming the first missing resource; a root
 * that is not a LinearLayout fails the final cast.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.picker.XSeekBar;

public final class FragmentSetRandomNumberBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView backgroundColorImage;

  @NonNull
  public final ButtonView resumeDefaultButton;

  @NonNull
  public final ButtonView saveCurrentButton;

  /**
   * maxNumEdit, minNumEdit and countNumEdit share one type and sit next to each other in the
   * constructor. Their argument order is all that ties each field to its id.
   */
  @NonNull
  public final ValidatorEditText maxNumEdit;

  @NonNull
  public final ValidatorEditText minNumEdit;

  @NonNull
  public final ValidatorEditText countNumEdit;

  @NonNull
  public final Spinner showSplitSpinner;

  @NonNull
  public final Spinner sortTypeSpinner;

  @NonNull
  public final AppCompatImageView textColorImage;

  @NonNull
  public final XSeekBar textSizeSeekBar;

  private FragmentSetRandomNumberBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView backgroundColorImage, @NonNull ButtonView resumeDefaultButton,
      @NonNull ButtonView saveCurrentButton, @NonNull ValidatorEditText maxNumEdit,
      @NonNull ValidatorEditText minNumEdit, @NonNull ValidatorEditText countNumEdit,
      @NonNull RadioButton allowRadioButton, @NonNull RadioButton notAllowRadioButton,
      @NonNull Spinner showSplitSpinner, @NonNull Spinner sortTypeSpinner,
      @NonNull AppCompatImageView textColorImage, @NonNull XSeekBar textSizeSeekBar) {
    this.rootLayout = rootLayout;
    this.backgroundColorImage = backgroundColorImage;
    this.resumeDefaultButton = resumeDefaultButton;
    this.saveCurrentButton = saveCurrentButton;
    this.maxNumEdit = maxNumEdit;
    this.minNumEdit = minNumEdit;
    this.countNumEdit = countNumEdit;
    this.showSplitSpinner = showSplitSpinner;
    this.sortTypeSpinner = sortTypeSpinner;
    this.textColorImage = textColorImage;
    this.textSizeSeekBar = textSizeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSetRandomNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the view is attached below only if attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_random_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetRandomNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing view; with
      // edittext_min_num and spinner_sort_type both missing, the message names edittext_min_num.
      id = R.id.background_color_imageview;
      AppCompatImageView backgroundColorImage = rootView.findViewById(id);
      if (backgroundColorImage == null) {
        break missingId;
      }

      id = R.id.btn_resume_default;
      ButtonView resumeDefaultButton = rootView.findViewById(id);
      if (resumeDefaultButton == null) {
        break missingId;
      }

      id = R.id.btn_save_current;
      ButtonView saveCurrentButton = rootView.findViewById(id);
      if (saveCurrentButton == null) {
        break missingId;
      }

      id = R.id.edittext_max_num;
      ValidatorEditText maxNumEdit = rootView.findViewById(id);
      if (maxNumEdit == null) {
        break missingId;
      }

      id = R.id.edittext_min_num;
      ValidatorEditText minNumEdit = rootView.findViewById(id);
      if (minNumEdit == null) {
        break missingId;
      }

      id = R.id.edittext_number_num;
      ValidatorEditText countNumEdit = rootView.findViewById(id);
      if (countNumEdit == null) {
        break missingId;
      }

      id = R.id.radiobtn_allow;
      RadioButton allowRadioButton = rootView.findViewById(id);
      if (allowRadioButton == null) {
        break missingId;
      }

      id = R.id.radiobtn_not_allow;
      RadioButton notAllowRadioButton = rootView.findViewById(id);
      if (notAllowRadioButton == null) {
        break missingId;
      }

      id = R.id.spinner_show_split;
      Spinner showSplitSpinner = rootView.findViewById(id);
      if (showSplitSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_sort_type;
      Spinner sortTypeSpinner = rootView.findViewById(id);
      if (sortTypeSpinner == null) {
        break missingId;
      }

      id = R.id.text_color_imageview;
      AppCompatImageView textColorImage = rootView.findViewById(id);
      if (textColorImage == null) {
        break missingId;
      }

      id = R.id.textsize_seekbar;
      XSeekBar textSizeSeekBar = rootView.findViewById(id);
      if (textSizeSeekBar == null) {
        break missingId;
      }

      // Reached only once every lookup found a view; the LinearLayout cast happens here, after all
      // id checks.
      return new FragmentSetRandomNumberBinding((LinearLayout) rootView, backgroundColorImage,
          resumeDefaultButton, saveCurrentButton, maxNumEdit, minNumEdit, countNumEdit,
          allowRadioButton, notAllowRadioButton, showSplitSpinner, sortTypeSpinner, textColorImage,
          textSizeSeekBar);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
