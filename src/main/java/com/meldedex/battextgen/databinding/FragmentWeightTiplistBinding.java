/*
 * Binds the tip-list layout. inflate creates R.layout.fragment_weight_tiplist, and bind checks
 * that a ListView with id list_view is present before wrapping the LinearLayout root. A missing
 * list aborts with a NullPointerException naming that id.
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

public final class FragmentWeightTiplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentWeightTiplistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightTiplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because inflation does not attach. Manual attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weight_tiplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightTiplistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentWeightTiplistBinding((LinearLayout) rootView, listView);
    }
    // Reached only when list_view could not be found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
