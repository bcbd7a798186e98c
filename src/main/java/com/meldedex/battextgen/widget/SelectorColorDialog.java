/*
 * Shows a four-column grid of fixed color squares in an alert dialog. Tapping a square passes that
 * color to the listener given at construction and closes the dialog; the cancel button closes it
 * without a callback. Each call to showDialog builds a new grid and dialog.
 */
package com.meldedex.battextgen.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.meldedex.battextgen.R;
import com.xuexiang.xutil.display.DensityUtils;

/**
 * 颜色选择弹窗：点选一个色块，把该不透明颜色交给监听器
 */
public class SelectorColorDialog {

    // 可选颜色（ARGB，均不透明）
    private static final int[] COLORS = new int[]{
            0xFF000000, 0xFF555555, 0xFFAAAAAA, 0xFFFFFFFF,
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFEEF3F7};

    private final Context context;
    private final OnColorSelectedListener listener;

    public SelectorColorDialog(Context context, OnColorSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public AlertDialog showDialog() {
        // Swatch row height, 48 dp converted to pixels; the width comes from the grid's column.
        int size = DensityUtils.dp2px(context, 48);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        // One 8 dp gap is used as padding and as both row and column spacing.
        int space = DensityUtils.dp2px(context, 8);
        grid.setPadding(space, space, space, space);
        grid.setVerticalSpacing(space);
        grid.setHorizontalSpacing(space);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Integer getItem(int position) {
                return COLORS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled view when one is given; layout params and color are set again
                // each time, so no old color remains.
                View swatch = convertView != null ? convertView : new View(context);
                swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                swatch.setBackgroundColor(COLORS[position]);
                return swatch;
            }
        });
        // The dialog is built and shown before the click listener is attached, because the
        // listener's lambda needs the dialog in order to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.title_select_color)
                .setView(grid)
                .setNegativeButton(R.string.color_dialog_cancel, null)
                .show();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The listener runs before the dismiss; position indexes COLORS the same way getItem
            // does.
            listener.onColorSelected(COLORS[position]);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Receives an ARGB int with full alpha, e.g. 0xFF1E88E5.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
