/*
 * Binds the fragment_battext_detail layout to two copy buttons and two multi-line edit texts, one
 * for the result and one for the template. inflate creates the view tree, and bind resolves each
 * child by ID. The root is cast to LinearLayout only after all four children are found. Any
 * missing child aborts bind with an exception naming that ID, so a returned binding never holds a
 * null field.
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
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

/**
 * 生成结果详情
 */
public final class FragmentBattextDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView copyResultButton;

  @NonNull
  public final ButtonView copyTemplateButton;

  @NonNull
  public final MultiLineEditText resultEdit;

  @NonNull
  public final MultiLineEditText templateEdit;

  private FragmentBattextDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView copyResultButton, @NonNull ButtonView copyTemplateButton,
      @NonNull MultiLineEditText resultEdit, @NonNull MultiLineEditText templateEdit) {
    this.rootView = rootView;
    this.copyResultButton = copyResultButton;
    this.copyTemplateButton = copyTemplateButton;
    this.resultEdit = resultEdit;
    this.templateEdit = templateEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below when requested, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_battext_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattextDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported. For example, with both buttons present but
      // mlet_result absent, id is R.id.mlet_result at the break, and that name appears in the
      // message.
      id = R.id.btn_copy_result;
      ButtonView copyResultButton = rootView.findViewById(id);
      if (copyResultButton == null) {
        break missingId;
      }

      id = R.id.btn_copy_template;
      ButtonView copyTemplateButton = rootView.findViewById(id);
      if (copyTemplateButton == null) {
        break missingId;
      }

      id = R.id.mlet_result;
      MultiLineEditText resultEdit = rootView.findViewById(id);
      if (resultEdit == null) {
        break missingId;
      }

      id = R.id.mlet_template;
      MultiLineEditText templateEdit = rootView.findViewById(id);
      if (templateEdit == null) {
        break missingId;
      }

      return new FragmentBattextDetailBinding((LinearLayout) rootView, copyResultButton,
          copyTemplateButton, resultEdit, templateEdit);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
