/*
 * Shows a list of BatText records, one row per record, with its formatted time, numeric id and
 * template text. Each getView call inflates a new row from the layout resource given to the
 * constructor and sets the row's view id to the record id.
 */
package com.meldedex.battextgen.adapter.battext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.model.battext.BatText;
import com.meldedex.battextgen.model.battext.BatTextListCallback;
import com.meldedex.battextgen.utils.MyUtil;

import java.util.List;

public class BatTextListAdapter extends ArrayAdapter<BatText> {
    private int layoutResId;
    private BatTextListCallback callback;

    public BatTextListAdapter(@NonNull Context context, int resource, @NonNull List<BatText> list) {
        super(context, resource, list);
        // Kept so getView can inflate the same layout that the base adapter was given.
        this.layoutResId = resource;
    }

    public void setCallback(BatTextListCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final BatText batText=getItem(position);       //当前实例
        View view = LayoutInflater.from(getContext()).inflate(layoutResId,parent,false);
        view.setId(batText.getId());
        TextView tv_time=view.findViewById(R.id.tv_time);
        // The record's millisecond timestamp is turned into display text by MyUtil.formatTime.
        tv_time.setText(MyUtil.formatTime(batText.getTimemillis()));
        TextView tv_id=view.findViewById(R.id.tv_id);
        tv_id.setText(String.valueOf(batText.getId()));
        TextView tv_template=view.findViewById(R.id.tv_template);
        tv_template.setText(batText.getTemplate());

        return view;
    }
}
