/*
 * Binds the fragment_piecework_classes_list layout. bind succeeds only if a ListView with id
 * list_view_class is found under a LinearLayout root, and then exposes that root through getRoot.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;

public final class FragmentPieceworkClassesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPieceworkClassesListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewClass) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkClassesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piecework_classes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkClassesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // This is the sole required lookup, so any failure reports list_view_class.
      id = R.id.list_view_class;
      ListView listViewClass = rootView.findViewById(id);
      if (listViewClass == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new FragmentPieceworkClassesListBinding((LinearLayout) rootView, listViewClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
