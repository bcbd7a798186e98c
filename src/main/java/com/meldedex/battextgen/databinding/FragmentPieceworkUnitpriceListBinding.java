/*
 * Binds the fragment_piecework_unitprice_list layout. bind succeeds only if a ListView with id
 * list_view_unitprice exists under a LinearLayout root. inflate creates the tree and delegates to
 * bind.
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

public final class FragmentPieceworkUnitpriceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPieceworkUnitpriceListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewUnitprice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkUnitpriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piecework_unitprice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkUnitpriceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      // As the only lookup, any failure here produces a message naming list_view_unitprice.
      id = R.id.list_view_unitprice;
      ListView listViewUnitprice = rootView.findViewById(id);
      if (listViewUnitprice == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException at this cast.
      return new FragmentPieceworkUnitpriceListBinding((LinearLayout) rootView,
          listViewUnitprice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
