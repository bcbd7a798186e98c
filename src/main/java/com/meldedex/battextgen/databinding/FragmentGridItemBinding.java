/*
 * Wraps the grid-item layout, which exposes no child views, only its LinearLayout root. inflate
 * builds the tree detached, attaches it on request and then calls bind, which only checks that the
 * root is not null before wrapping it.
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

public final class FragmentGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGridItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridItemBinding bind(@NonNull View rootView) {
    // With no child ids to look up, null is the only failure this bind can report, and it names
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new FragmentGridItemBinding((LinearLayout) rootView);
  }
}
