/*
 * Builds one list row for each weight tip, showing its id, title and subtitle. The row's view id
 * is set to the tip id. Taps on the title, the subtitle and the icon all report that id to the
 * same callback. setCallback must be called before any tap, since the click handlers use the
 * callback without a null check.
 */
package com.meldedex.battextgen.adapter.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.model.weight.WeightTip;
import com.meldedex.battextgen.model.weight.WeightTipCallback;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class WeightTipListAdapter extends ArrayAdapter<WeightTip> {

    private int layoutId;
    /**
     * Listener for tip taps; stays null until setCallback is called.
     */
    private WeightTipCallback callback;

    public WeightTipListAdapter(@NonNull Context context, int resource, @NonNull List<WeightTip> objects) {
        super(context, resource, objects);
        layoutId=resource;
    }
    public void setCallback(WeightTipCallback mycallback)
    {
        callback=mycallback;
    }

    @Override
    public View getView(int position, @androidx.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
        WeightTip tip = getItem(position);
        // Each row is freshly inflated; convertView is not reused.
        View view= LayoutInflater.from(getContext()).inflate(layoutId,parent,false);
        // Click handlers read this id back, so it must stay equal to the tip id.
        view.setId(tip.getId());
        //显示id
        TextView tipIdTextView=view.findViewById(R.id.textview_tip_id);
        // Prefixing with "" turns the int into text, so setText takes it as a string and not as a
        // resource id.
        tipIdTextView.setText(""+tip.getId());
        ///设置标题
        TextView tipTitleTextView=view.findViewById(R.id.textview_tip_title);
        tipTitleTextView.setText(tip.getTitle());

        ///设置内容
        TextView tipSubTitleTextView=view.findViewById(R.id.textview_tip_subtitle);
        tipSubTitleTextView.setText(tip.getSubtitle());
        //点击标题或内容时回调
        tipTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view.getId() is the tip id assigned when the row was built.
                callback.onTipClick(view.getId());
            }
        });
        tipSubTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTipClick(view.getId());

            }
        });
        //点击图标时回调
        RadiusImageView radiusImageView=view.findViewById(R.id.image_app_icon);
        radiusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTipClick(view.getId());
            }
        });
        return view;
    }
}
