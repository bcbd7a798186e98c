// Stand-in for XUI (not served here): the items of a FlowTagLayout, each shown by a view inflated
// from the subclass's layout, and which of them are selected.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public abstract class BaseTagAdapter<T, H> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();
    final TreeSet<Integer> selected = new TreeSet<>();

    public BaseTagAdapter(Context context) {
        this.context = context;
    }

    /** Shows the item in the holder. */
    protected abstract void convert(H holder, T item, int position);

    /** The holder of an inflated item view. */
    protected abstract H newViewHolder(View view);

    /** The layout of one item. */
    protected abstract int getLayoutId();

    /** Adds one item. */
    public void addTag(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Marks these positions selected, the others not. */
    public void setSelectedPositions(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        convert(newViewHolder(view), items.get(position), position);
        view.setSelected(selected.contains(position));
        return view;
    }
}
