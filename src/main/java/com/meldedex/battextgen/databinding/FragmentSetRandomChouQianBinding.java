/*
 * Binds the settings layout fragment_set_random_chou_qian. inflate builds the tree and hands it to
 * bind, which looks up each required view by id in a fixed order and passes the results with the
 * root to the private constructor. The exposed fields cover two color image views, save and reset
 * buttons, a validated number field, a multi-line list editor, two spinners, a text-size seek bar
 * and two status text views. Construction happens only when every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first missing id, and the root must be a LinearLayout
 * for the final cast.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.picker.XSeekBar;

public final class FragmentSetRandomChouQianBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the same view it was given, after casting it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * background_color_imageview, text_color_imageview and textsize_seekbar also appear in
   * fragment_set_random_number. Both bindings work because each lookup searches only within its
   * own rootView.
   */
  @NonNull
  public final AppCompatImageView backgroundColorImage;

  @NonNull
  public final ButtonView resumeDefaultButton;

  @NonNull
  public final ButtonView saveCurrentButton;

  @NonNull
  public final ValidatorEditText chouQianNumEdit;

  @NonNull
  public final MultiLineEditText nameListEdit;

  @NonNull
  public final Spinner nameListSpinner;

  @NonNull
  public final Spinner showSplitSpinner;

  @NonNull
  public final AppCompatImageView textColorImage;

  @NonNull
  public final XSeekBar textSizeSeekBar;

  @NonNull
  public final TextView nameListNameText;

  @NonNull
  public final TextView nameListStatsText;

  private FragmentSetRandomChouQianBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView backgroundColorImage, @NonNull ButtonView resumeDefaultButton,
      @NonNull ButtonView saveCurrentButton, @NonNull ValidatorEditText chouQianNumEdit,
      @NonNull MultiLineEditText nameListEdit, @NonNull RadioButton repeatRadioButton,
      @NonNull RadioButton reduceRadioButton, @NonNull Spinner nameListSpinner,
      @NonNull Spinner showSplitSpinner, @NonNull AppCompatImageView textColorImage,
      @NonNull XSeekBar textSizeSeekBar, @NonNull TextView nameListNameText,
      @NonNull TextView nameListStatsText) {
    this.rootLayout = rootLayout;
    this.backgroundColorImage = backgroundColorImage;
    this.resumeDefaultButton = resumeDefaultButton;
    this.saveCurrentButton = saveCurrentButton;
    this.chouQianNumEdit = chouQianNumEdit;
    this.nameListEdit = nameListEdit;
    this.nameListSpinner = nameListSpinner;
    this.showSplitSpinner = showSplitSpinner;
    this.textColorImage = textColorImage;
    this.textSizeSeekBar = textSizeSeekBar;
    this.nameListNameText = nameListNameText;
    this.nameListStatsText = nameListStatsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSetRandomChouQianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent giving layout params. A true attachToParent needs a
    // non-null parent for the add below.
    View root = inflater.inflate(R.layout.fragment_set_random_chou_qian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetRandomChouQianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated id in the layout binds whichever copy is found first.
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

      id = R.id.edittext_chouqian_num;
      ValidatorEditText chouQianNumEdit = rootView.findViewById(id);
      if (chouQianNumEdit == null) {
        break missingId;
      }

      id = R.id.multiline_edittext_mingdan;
      MultiLineEditText nameListEdit = rootView.findViewById(id);
      if (nameListEdit == null) {
        break missingId;
      }

      id = R.id.radiobtn_chongfu;
      RadioButton repeatRadioButton = rootView.findViewById(id);
      if (repeatRadioButton == null) {
        break missingId;
      }

      id = R.id.radiobtn_dijian;
      RadioButton reduceRadioButton = rootView.findViewById(id);
      if (reduceRadioButton == null) {
        break missingId;
      }

      id = R.id.spinner_mingdan;
      Spinner nameListSpinner = rootView.findViewById(id);
      if (nameListSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_show_split;
      Spinner showSplitSpinner = rootView.findViewById(id);
      if (showSplitSpinner == null) {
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

      id = R.id.textview_mingdan_name;
      TextView nameListNameText = rootView.findViewById(id);
      if (nameListNameText == null) {
        break missingId;
      }

      id = R.id.textview_mingdan_tongji;
      TextView nameListStatsText = rootView.findViewById(id);
      if (nameListStatsText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several share a type (two
      // ButtonViews, two Spinners, two image views, two TextViews), and a swap would still compile
      // while binding the wrong view.
      return new FragmentSetRandomChouQianBinding((LinearLayout) rootView, backgroundColorImage,
          resumeDefaultButton, saveCurrentButton, chouQianNumEdit, nameListEdit, repeatRadioButton,
          reduceRadioButton, nameListSpinner, showSplitSpinner, textColorImage, textSizeSeekBar,
          nameListNameText, nameListStatsText);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.spinner_show_split if
    // that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
