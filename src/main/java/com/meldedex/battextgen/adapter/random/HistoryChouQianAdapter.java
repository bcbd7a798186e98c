/*
 * Builds one list row for each draw-history record by inflating a new view, tagging it with the
 * record id and filling in the id, list number, mode label, draw count, formatted time, remaining
 * count and result. Every text view gets the same 12sp size. The mode label is chosen by comparing
 * the record's mode with the constants on RandomChouQianFragment.
 */
package com.meldedex.battextgen.adapter.random;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.fragment.random.RandomChouQianFragment;
import com.meldedex.battextgen.model.random.HistoryChouQian;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 抽签记录的适配器类
 */
public class HistoryChouQianAdapter extends ArrayAdapter<HistoryChouQian> {

    /**
     * Layout resource passed to the constructor, kept so getView can inflate it itself.
     */
    private int layoutId;
    /**
     * Size in sp (the unit TextView.setTextSize(float) uses), applied to every TextView in the
     * row.
     */
    private float textSize=12F;

    public HistoryChouQianAdapter(@NonNull Context context, int resource, @NonNull List<HistoryChouQian> objects) {
        super(context, resource, objects);
        layoutId=resource;
    }

    /**
     * 将时间戳转为为标准时间
     */
    public String formatTime(Long timestamp)
    {
        // The formatter uses the device's default time zone and locale, so the same timestamp can
        // show a different clock time on another device.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    @Override
    public View getView(int position, @androidx.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
        // The record comes from the list given to the constructor, indexed by the row position.
        HistoryChouQian oneRecord = getItem(position);
        // convertView is ignored, so each call inflates a fresh row; attachToRoot false lets the
        // parent's layout params apply without adding the view to the parent.
        View view= LayoutInflater.from(getContext()).inflate(layoutId,parent,false);
        // The row's view id becomes the record id, so code holding the row can recover which
        // record it shows.
        view.setId(oneRecord.getId());

        TextView hcIdTextView=view.findViewById(R.id.hc_id);
        hcIdTextView.setText("编号："+oneRecord.getId());
        hcIdTextView.setTextSize(textSize);

        //抽签名单
        TextView mingdanTextView=view.findViewById(R.id.hc_mingdan);
        // The list index is stored zero-based and shown one-based, e.g. index 0 is displayed as
        // "名单1".
        mingdanTextView.setText("名单"+(oneRecord.getListIndex()+1));
        mingdanTextView.setTextSize(textSize);

        //抽签模式
        TextView hcModeTextView=(TextView) view.findViewById(R.id.hc_moshi);
        // A mode equal to neither constant leaves whatever text the inflated layout already had.
        if(RandomChouQianFragment.decreaseMode==oneRecord.getMode())
        {
            hcModeTextView.setText("递减模式");
        }else if(RandomChouQianFragment.refillMode==oneRecord.getMode())
        {
            hcModeTextView.setText("重复模式");
        }
        hcModeTextView.setTextSize(textSize);
        //抽签数量
        TextView hcChouqianNumTextView=(TextView) view.findViewById(R.id.hc_chouqian_num);
        hcChouqianNumTextView.setText("抽签数量："+oneRecord.getChouqianNum());
        hcChouqianNumTextView.setTextSize(textSize);

        //抽签时间
        TextView hcTimeTextView=(TextView) view.findViewById(R.id.hc_time);
        hcTimeTextView.setText(formatTime(oneRecord.getTime()));
        hcTimeTextView.setTextSize(textSize);

        //剩余数量
        TextView hcBelowNumTextView=(TextView) view.findViewById(R.id.hc_below_num);
        hcBelowNumTextView.setText("剩余数量："+oneRecord.getBelowNum());
        hcBelowNumTextView.setTextSize(textSize);
        //抽取结果
        TextView hcResultTextView=(TextView) view.findViewById(R.id.hc_result);
        // The result string is shown exactly as stored in the record.
        hcResultTextView.setText(oneRecord.getResult());
        hcResultTextView.setTextSize(textSize);


        return view;
    }
}
