/*
 * Builds one list row for each random-number history record, showing the id, the range as
 * "start-end", the repeat mode, the count drawn, the time, the sort order and the result. Each
 * call to getView inflates a new view and sets its id to the record id. Mode and sort labels are
 * chosen by comparing the record's values with the constants on RandomNumberFragment. Every text
 * view gets the same 12sp size.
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
import com.meldedex.battextgen.fragment.random.RandomNumberFragment;
import com.meldedex.battextgen.model.random.HistoryNumber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryNumberAdapter extends ArrayAdapter<HistoryNumber> {

    /**
     * Layout resource from the constructor, inflated for each row.
     */
    private int layoutId;
    /**
     * Size in sp applied to every TextView in the row.
     */
    private float textSize=12F;

    public HistoryNumberAdapter(@NonNull Context context, int resource, @NonNull List<HistoryNumber> objects) {
        super(context, resource, objects);
        layoutId=resource;
    }

    /**
     * 将时间戳转为为标准时间
     */
    public String formatTime(Long timestamp)
    {
        // Times use the default time zone and locale, with second precision.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    @Override
    public View getView(int position, @androidx.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
        HistoryNumber oneNumber = getItem(position);
        // convertView is not reused, so each call inflates a new row without attaching it to the
        // parent.
        View view= LayoutInflater.from(getContext()).inflate(layoutId,parent,false);
        // The row's view id is the record id, so the row can be mapped back to its record.
        view.setId(oneNumber.getId());

        TextView hnIdTextView=view.findViewById(R.id.hn_id);
        hnIdTextView.setText("编号："+oneNumber.getId());
        hnIdTextView.setTextSize(textSize);

        //抽取范围
        TextView hnScopeTextView=view.findViewById(R.id.hn_scope);
        // The bounds are joined with a dash, e.g. start 1 and end 100 show as "1-100".
        hnScopeTextView.setText(oneNumber.getStart()+"-"+oneNumber.getEnd());
        hnScopeTextView.setTextSize(textSize);

        //抽取模式
        TextView hcModeTextView=(TextView) view.findViewById(R.id.hn_moshi);
        // A mode matching neither unique nor repeat leaves the inflated layout's text unchanged.
        if(RandomNumberFragment.uniqueMode==oneNumber.getMode())
        {
            hcModeTextView.setText("不可重复");
        }else if(RandomNumberFragment.repeatMode==oneNumber.getMode())
        {
            hcModeTextView.setText("可以重复");
        }
        hcModeTextView.setTextSize(textSize);
        //抽取数目
        TextView hcChouqianNumTextView=(TextView) view.findViewById(R.id.hn_number_num);
        hcChouqianNumTextView.setText("抽取数目："+oneNumber.getNumberNum());
        hcChouqianNumTextView.setTextSize(textSize);

        //抽取时间
        TextView hcTimeTextView=(TextView) view.findViewById(R.id.hn_time);
        hcTimeTextView.setText(formatTime(oneNumber.getTime()));
        hcTimeTextView.setTextSize(textSize);

        //排序类型
        TextView hcBelowNumTextView=(TextView) view.findViewById(R.id.hn_sort_type);
        // Only the no-sort, ascending and descending constants get a label; any other sort value
        // keeps the layout's text.
        if(RandomNumberFragment.noSortMode==oneNumber.getSortType())
        {
            hcBelowNumTextView.setText("不排序");
        }else if(RandomNumberFragment.ascendingMode==oneNumber.getSortType())
        {
            hcBelowNumTextView.setText("升序");
        }
        else if(RandomNumberFragment.descendingMode==oneNumber.getSortType())
        {
            hcBelowNumTextView.setText("降序");
        }
        hcBelowNumTextView.setTextSize(textSize);
        //抽取结果
        TextView hcResultTextView=(TextView) view.findViewById(R.id.hn_result);
        // The result is shown as stored, with no reformatting.
        hcResultTextView.setText(oneNumber.getResult());
        hcResultTextView.setTextSize(textSize);


        return view;
    }
}
