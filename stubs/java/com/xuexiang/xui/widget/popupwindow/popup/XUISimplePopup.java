// Stand-in for XUI (not served here): a popup menu of text items under an anchor view.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class XUISimplePopup<T> {
    private final XUISimpleAdapter adapter;
    private final ListView listView;
    private PopupWindow popupWindow;

    public XUISimplePopup(Context context, String[] items) {
        List<AdapterItem> list = new ArrayList<>();
        for (String item : items) {
            list.add(new AdapterItem(item));
        }
        adapter = new XUISimpleAdapter(context, list);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
    }

    public XUISimplePopup<T> create(int width, OnPopupItemClickListener listener) {
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onItemClick(adapter, adapter.getItem(position), position);
            }
        });
        return this;
    }

    /** Whether rows are separated by a divider line. */
    public XUISimplePopup<T> setHasDivider(boolean hasDivider) {
        listView.setDividerHeight(hasDivider ? 1 : 0);
        return this;
    }

    /** Shows the menu under the anchor. */
    public void showDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /** Shows the menu at the anchor: below it, or above when there is no room below. */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position);
    }
}
