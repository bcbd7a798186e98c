// Stand-in for XUI (not served here): a RecyclerView adapter over a list of items; subclasses
// give the item layout and bind each item through a RecyclerViewHolder.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final List<T> data = new ArrayList<>();

    /** The layout of the item at this position (getItemLayoutId). */
    protected abstract int getItemLayoutId(int position);

    /** Fills the holder's views from the item (bindData). */
    protected abstract void bindData(@NonNull RecyclerViewHolder holder, int position, T item);

    /** Replaces all items and redraws the list (refresh). */
    public BaseRecyclerAdapter<T> refresh(Collection<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
