/*
 * Binds the fragment_about layout, rooted at a LinearLayout, to a group list view and three text
 * views. inflate builds the tree and passes it to bind. bind looks up each child by ID and only
 * then calls the private constructor, so a returned binding has every field set. Any failed lookup
 * makes bind throw instead of returning a partial binding.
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
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final TextView appBeianNumber;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView version;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull XUIGroupListView groupListView, @NonNull TextView appBeianNumber,
      @NonNull TextView copyright, @NonNull TextView version) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.appBeianNumber = appBeianNumber;
    this.copyright = copyright;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the view.
    // Attaching happens below, so the inflated root, not parent, is what gets bound. Passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first missing one ends the search. id is set before each
      // lookup so the code after the block knows which one failed.
      id = R.id.about_list;
      XUIGroupListView groupListView = rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.tv_app_beian_number;
      TextView appBeianNumber = rootView.findViewById(id);
      if (appBeianNumber == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, groupListView, appBeianNumber,
          copyright, version);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
