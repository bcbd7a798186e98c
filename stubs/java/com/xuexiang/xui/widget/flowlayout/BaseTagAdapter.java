// Stand-in for XUI (not served here): the items of a FlowTagLayout, each shown in a view from the
// subclass's layout, and the positions selected at first.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, V> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<Integer> initialSelected = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        this.context = context;
    }

    /** Shows the item in its view (convert). */
    protected abstract void g(V holder, T item, int position);

    /** The holder of an inflated item view (newViewHolder). */
    protected abstract V i(View view);

    /** The item layout (getLayoutId). */
    protected abstract int h();

    /** Adds one tag (addTag). */
    public void j(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Sets the positions that start selected (setSelectedPositions). */
    public void t(Integer... positions) {
        initialSelected.clear();
        for (Integer position : positions) {
            initialSelected.add(position);
        }
        notifyDataSetChanged();
    }

    List<Integer> getInitialSelected() {
        return initialSelected;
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
        View view = LayoutInflater.from(context).inflate(h(), parent, false);
        g(i(view), items.get(position), position);
        return view;
    }
}
