// Stand-in for XUI (not served here): a vertical list of titled sections of item rows.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** A row showing the title, as tall as its texts and at least 56dp. */
    public XUICommonListItemView createItemView(CharSequence title) {
        XUICommonListItemView item = new XUICommonListItemView(getContext());
        item.setText(title);
        item.setMinimumHeight(DensityUtils.dp2px(getContext(), 56));
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    /** A row with the image, title and detail text, laid out by orientation, with the accessory. */
    public XUICommonListItemView createItemView(Drawable image, CharSequence title, String detail,
                                                int orientation, int accessoryType) {
        XUICommonListItemView item = createItemView(title);
        item.setImageDrawable(image);
        item.setDetailText(detail);
        item.setOrientation(orientation);
        item.setAccessoryType(accessoryType);
        return item;
    }

    public static class Section {
        private final Context context;
        private final List<View> items = new ArrayList<>();
        private CharSequence title;
        private boolean useTitleViewForSpace = true;
        private int leftIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        Section(Context context) {
            this.context = context;
        }

        /** Whether the gap before an untitled section is kept. */
        public Section setUseTitleViewForSectionSpace(boolean useTitleViewForSpace) {
            this.useTitleViewForSpace = useTitleViewForSpace;
            return this;
        }

        /** The section's title. */
        public Section setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** The width of the rows' left part; the padding of the title and rows. */
        public Section setLeftIconSize(int width, int height) {
            this.leftIconWidth = width;
            return this;
        }

        public Section addItemView(View item, OnClickListener listener) {
            item.setOnClickListener(listener);
            items.add(item);
            return this;
        }

        /** Appends the title and the rows to the list. */
        public void addTo(XUIGroupListView list) {
            int padding = leftIconWidth > 0 ? leftIconWidth : DensityUtils.dp2px(context, 16);
            if (title != null || useTitleViewForSpace) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setPadding(padding, DensityUtils.dp2px(context, 12), padding, DensityUtils.dp2px(context, 4));
                list.addView(titleView);
            }
            for (View item : items) {
                item.setPadding(padding, item.getPaddingTop(), padding, item.getPaddingBottom());
                list.addView(item);
            }
        }
    }
}
