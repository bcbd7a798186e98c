/*
 * Binds the fragment_battext_gen layout to three buttons (clear, copy, generate) and the result
 * and template edit texts. inflate builds the tree and passes it to bind. bind resolves the five
 * children by ID in a fixed order and builds the binding only when all of them are found. The
 * first missing child ends the search, and bind throws a NullPointerException carrying that
 * resource's name.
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
 * 批量文本生成工具
 */
public final class FragmentBattextGenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView clearButton;

  @NonNull
  public final ButtonView copyButton;

  @NonNull
  public final ButtonView generateButton;

  @NonNull
  public final MultiLineEditText resultEdit;

  @NonNull
  public final MultiLineEditText templateEdit;

  private FragmentBattextGenBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView clearButton, @NonNull ButtonView copyButton,
      @NonNull ButtonView generateButton, @NonNull MultiLineEditText resultEdit,
      @NonNull MultiLineEditText templateEdit) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.copyButton = copyButton;
    this.generateButton = generateButton;
    this.resultEdit = resultEdit;
    this.templateEdit = templateEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattextGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate keeps the inflated root, rather than parent, as the view handed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_battext_gen, parent, false);
    // This branch runs only when attachToParent is true; a null parent then throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattextGenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it names the failed view. For
      // example, with btn_clear present and btn_copy absent, the message names btn_copy, and
      // btn_gen is never searched.
      id = R.id.btn_clear;
      ButtonView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ButtonView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btn_gen;
      ButtonView generateButton = rootView.findViewById(id);
      if (generateButton == null) {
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

      // The root must be a LinearLayout or this cast throws.
      return new FragmentBattextGenBinding((LinearLayout) rootView, clearButton, copyButton,
          generateButton, resultEdit, templateEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
