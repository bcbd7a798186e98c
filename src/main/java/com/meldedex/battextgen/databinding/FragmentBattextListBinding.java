/*
 * Binds the fragment_battext_list layout, exposing the clear-all image and the clear-all text.
 * bind requires all four of image_clear_all, list_view_battext, rl_top_tool and tv_clear_all to be
 * present, and checks them in that order. It throws naming the first absent one.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;

/**
 * 自动生成文本列表展示
 */
public final class FragmentBattextListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearAllImage;

  @NonNull
  public final TextView clearAllText;

  private FragmentBattextListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearAllImage, @NonNull ListView listViewBattext,
      @NonNull RelativeLayout rlTopTool, @NonNull TextView clearAllText) {
    this.rootView = rootView;
    this.clearAllImage = clearAllImage;
    this.clearAllText = clearAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_battext_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattextListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_clear_all;
      AppCompatImageView clearAllImage = rootView.findViewById(id);
      if (clearAllImage == null) {
        break missingId;
      }

      // If the list view is absent, the search stops here, so rl_top_tool and tv_clear_all are not
      // checked and the list view's name is reported.
      id = R.id.list_view_battext;
      ListView listViewBattext = rootView.findViewById(id);
      if (listViewBattext == null) {
        break missingId;
      }

      id = R.id.rl_top_tool;
      RelativeLayout rlTopTool = rootView.findViewById(id);
      if (rlTopTool == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView clearAllText = rootView.findViewById(id);
      if (clearAllText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentBattextListBinding((LinearLayout) rootView, clearAllImage, listViewBattext,
          rlTopTool, clearAllText);
    }
    // id still holds the failing lookup's ID when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
