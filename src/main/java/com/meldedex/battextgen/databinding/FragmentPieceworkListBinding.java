/*
 * Binds the fragment_piecework_list layout: a RecyclerView, class-name and unit-name spinners, and
 * text views for the date range and several money and count figures, with a title text view beside
 * some of them. inflate creates the tree and passes its root to bind. bind checks each required id
 * in a fixed order and calls the private constructor only when every lookup is non-null. Otherwise
 * it throws a NullPointerException that names the first id it could not find.
 */
package com.meldedex.battextgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldedex.battextgen.R;

/**
 * A binding is obtainable only through inflate or bind, so each public field is non-null once an
 * instance exists.
 */
public final class FragmentPieceworkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id recycler_view. The add-or-update layout's binding looks up the same id name, so
   * each binding searches only the tree it was given.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerClassesName;

  @NonNull
  public final Spinner spinnerUnitName;

  @NonNull
  public final TextView tvButie;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvKoukuan;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvWorkMoney;

  @NonNull
  public final TextView tvWorkNum;

  /**
   * Parameters are positional and many share the TextView type. If bind's argument order and this
   * list drift apart, values such as tvWorkMoney and tvTotalMoney would be swapped without any
   * compile error.
   */
  private FragmentPieceworkListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerClassesName,
      @NonNull Spinner spinnerUnitName, @NonNull TextView tvButie,
      @NonNull TextView tvButieTitle, @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart,
      @NonNull TextView tvKoukuan, @NonNull TextView tvKoukuanTitle,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvWorkMoney,
      @NonNull TextView tvWorkMoneyTitle, @NonNull TextView tvWorkNum,
      @NonNull TextView tvWorkNumTitle, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.spinnerClassesName = spinnerClassesName;
    this.spinnerUnitName = spinnerUnitName;
    this.tvButie = tvButie;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvKoukuan = tvKoukuan;
    this.tvTotalMoney = tvTotalMoney;
    this.tvWorkMoney = tvWorkMoney;
    this.tvWorkNum = tvWorkNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater give the root layout params that
    // fit that parent, yet return the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_piecework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, and every id listed below must exist somewhere in
   * its subtree.
   */
  @NonNull
  public static FragmentPieceworkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks go from recycler_view down to tv_yuan in this order. For a layout missing both
      // tv_butie_title and tv_work_num, the exception names tv_butie_title.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_classes_name;
      Spinner spinnerClassesName = rootView.findViewById(id);
      if (spinnerClassesName == null) {
        break missingId;
      }

      id = R.id.spinner_unit_name;
      Spinner spinnerUnitName = rootView.findViewById(id);
      if (spinnerUnitName == null) {
        break missingId;
      }

      id = R.id.tv_butie;
      TextView tvButie = rootView.findViewById(id);
      if (tvButie == null) {
        break missingId;
      }

      id = R.id.tv_butie_title;
      TextView tvButieTitle = rootView.findViewById(id);
      if (tvButieTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = rootView.findViewById(id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = rootView.findViewById(id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_koukuan;
      TextView tvKoukuan = rootView.findViewById(id);
      if (tvKoukuan == null) {
        break missingId;
      }

      id = R.id.tv_koukuan_title;
      TextView tvKoukuanTitle = rootView.findViewById(id);
      if (tvKoukuanTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_work_money;
      TextView tvWorkMoney = rootView.findViewById(id);
      if (tvWorkMoney == null) {
        break missingId;
      }

      id = R.id.tv_work_money_title;
      TextView tvWorkMoneyTitle = rootView.findViewById(id);
      if (tvWorkMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_num;
      TextView tvWorkNum = rootView.findViewById(id);
      if (tvWorkNum == null) {
        break missingId;
      }

      id = R.id.tv_work_num_title;
      TextView tvWorkNumTitle = rootView.findViewById(id);
      if (tvWorkNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every argument here is non-null.
      return new FragmentPieceworkListBinding((LinearLayout) rootView, recyclerView,
          spinnerClassesName, spinnerUnitName, tvButie, tvButieTitle, tvDateEnd, tvDateStart,
          tvKoukuan, tvKoukuanTitle, tvTotalMoney, tvWorkMoney, tvWorkMoneyTitle, tvWorkNum,
          tvWorkNumTitle, tvYuan);
    }
    // getResourceName turns the numeric id into its package:id/entry name, which makes the message
    // readable without looking up the R constants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
