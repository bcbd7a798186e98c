/*
 * Binds the fragment_piecework_add_or_update layout to typed widget references. inflate builds the
 * view tree and passes its root to bind, which looks up each required descendant by id and, once
 * every lookup succeeds, hands them to the private constructor. Because the constructor is private
 * and bind checks every lookup, a binding that is returned has a non-null reference in every
 * field. A layout that lacks any required id makes bind throw instead of returning a partial
 * binding.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.meldedex.battextgen.R;

/**
 * Its fields are final and set once in the constructor, so a view tree that is inflated again
 * needs a new binding.
 */
public final class FragmentPieceworkAddOrUpdateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that type; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each widget field below holds the descendant whose layout id matches its name, as found by
   * bind's findViewById search of the root's subtree.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final AppCompatImageView imageAdd;

  @NonNull
  public final AppCompatImageView imageClassesSet;

  @NonNull
  public final AppCompatImageView imageUnitpriceSet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvClassesSet;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvDayTotalMoney;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvUnitpriceSet;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. Arguments are
   * positional, so reordering bind's call without this list would silently swap views of the same
   * type, such as two TextViews.
   */
  private FragmentPieceworkAddOrUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull AppCompatImageView imageAdd, @NonNull AppCompatImageView imageClassesSet,
      @NonNull AppCompatImageView imageUnitpriceSet, @NonNull LinearLayout llYearLunar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTool,
      @NonNull RelativeLayout rlTopTool, @NonNull TextView tvAdd, @NonNull TextView tvClassesSet,
      @NonNull TextView tvCurrentDay, @NonNull TextView tvDayTotalMoney, @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay, @NonNull TextView tvUnitpriceSet, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.imageAdd = imageAdd;
    this.imageClassesSet = imageClassesSet;
    this.imageUnitpriceSet = imageUnitpriceSet;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvClassesSet = tvClassesSet;
    this.tvCurrentDay = tvCurrentDay;
    this.tvDayTotalMoney = tvDayTotalMoney;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvUnitpriceSet = tvUnitpriceSet;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   * When it is false, parent may be null and the caller places the returned root itself.
   */
  @NonNull
  public static FragmentPieceworkAddOrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, rather
    // than the parent. Passing the parent still lets the inflater build layout params of the
    // parent's type for that root.
    View root = inflater.inflate(R.layout.fragment_piecework_add_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. If that view is not a LinearLayout, the
   * cast at the constructor call throws ClassCastException, and only after every lookup has
   * passed.
   */
  @NonNull
  public static FragmentPieceworkAddOrUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the message names
      // the earliest one. For example, with both tv_lunar and tv_year absent, it names tv_lunar.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = rootView.findViewById(id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = rootView.findViewById(id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.image_add;
      AppCompatImageView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_classes_set;
      AppCompatImageView imageClassesSet = rootView.findViewById(id);
      if (imageClassesSet == null) {
        break missingId;
      }

      id = R.id.image_unitprice_set;
      AppCompatImageView imageUnitpriceSet = rootView.findViewById(id);
      if (imageUnitpriceSet == null) {
        break missingId;
      }

      id = R.id.ll_year_lunar;
      LinearLayout llYearLunar = rootView.findViewById(id);
      if (llYearLunar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = rootView.findViewById(id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.rl_top_tool;
      RelativeLayout rlTopTool = rootView.findViewById(id);
      if (rlTopTool == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_classes_set;
      TextView tvClassesSet = rootView.findViewById(id);
      if (tvClassesSet == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = rootView.findViewById(id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_day_total_money;
      TextView tvDayTotalMoney = rootView.findViewById(id);
      if (tvDayTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = rootView.findViewById(id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_unitprice_set;
      TextView tvUnitpriceSet = rootView.findViewById(id);
      if (tvUnitpriceSet == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      return new FragmentPieceworkAddOrUpdateBinding((LinearLayout) rootView, calendarLayout,
          calendarView, flCurrent, ibCalendar, imageAdd, imageClassesSet, imageUnitpriceSet,
          llYearLunar, recyclerView, rlTool, rlTopTool, tvAdd, tvClassesSet, tvCurrentDay,
          tvDayTotalMoney, tvLunar, tvMonthDay, tvUnitpriceSet, tvYear);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // message ends in something like ":id/tv_year".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
