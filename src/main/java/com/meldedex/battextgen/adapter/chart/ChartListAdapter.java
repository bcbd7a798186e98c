/*
 * Lists saved charts with their id, position, name, unit and save time, and routes row actions.
 * Taps on the name, the icon or the edit controls go to the ChartCallBack given to setCallback,
 * which must be set before any such tap. The delete controls call deleteChart, which removes the
 * chart's items and the chart itself from SQLite, drops it from the shown list, stores a refresh
 * flag in MMKV and adjusts the stored chart index.
 */
package com.meldedex.battextgen.adapter.chart;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.fragment.chart.EChartsAndroidFragment;
import com.meldedex.battextgen.model.chart.Chart;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChartListAdapter extends ArrayAdapter<Chart> {

    private int layoutResId;
    private ChartCallBack callback;
    /**
     * The same list that the base adapter reads; deleteChart removes from it before calling
     * notifyDataSetChanged.
     */
    private List<Chart> charts;

    public ChartListAdapter(@NonNull Context context, int resource, @NonNull List<Chart> list) {
        super(context, resource, list);
        this.layoutResId = resource;
        this.charts = list;
    }

    /**
     * Formats epoch milliseconds as year-month-day hour:minute:second in the default time zone,
     * building a new formatter on each call.
     */
    public String formatTime(Long time_ms) {
        Date date = new Date(time_ms);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化时间
        String time_f = format.format(date);//取出格式化的时间
        return time_f;
    }


    /**
     * id is the chart's database id, and position is its index in the shown list.
     */
    public void deleteChart(int id,int position){

        deleteFromDatabase(id);
        charts.remove(position);   //删除显示

        ChartListAdapter.this.notifyDataSetChanged();
        MMKVUtils.put(EChartsAndroidFragment.needRefreshKey,true);  //开启运行刷新

        // The stored index is lowered by one only when it is greater than the deleted position: a
        // stored 3 becomes 2 when position 1 is deleted, stays 3 when position 3 is deleted, and a
        // stored 0 never changes.
        int chart_num=  MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey,0);
        if (chart_num>0){
            if (chart_num>position) {
                MMKVUtils.put(EChartsAndroidFragment.chartNameIndexKey, chart_num - 1);
            }
        }
        XToastUtils.success("数据已删除！");
    }


    /**
     * Deletes the chart's items first, then the chart row. Each delete has its own try, so a
     * failure in one shows an error toast without skipping the other. The helper opens
     * user_record.db at version 1, and the database is closed at the end.
     */
    public void deleteFromDatabase(int id) {
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.execSQL("delete from t_chart_item where d_chart_id = " + id);
        } catch (SQLException e) {
            XToastUtils.error("错误：删除表t_chart_item数据失败！");
        }
        try {
            db.execSQL("delete from t_chart where id = " + id);
        } catch (SQLException e) {
            XToastUtils.error("错误：删除表t_chart数据失败！");
        }
        db.close();
    }

    public void setCallback(ChartCallBack callback) {
        this.callback = callback;
    }

    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Chart item = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        view.setId(item.getId());

        TextView textView_id = view.findViewById(R.id.textview_chart_db_id);
        textView_id.setText("数据ID：" + item.getId() + "");

        TextView textView_num = view.findViewById(R.id.textview_chart_position);
        // One-based display number, so position 0 shows 1.
        textView_num.setText((position + 1) + "");

        TextView textView_name = view.findViewById(R.id.textview_chart_name);
        textView_name.setText(item.getName());

        TextView textView_unit = view.findViewById(R.id.textview_chart_item_unit);
        textView_unit.setText("数值单位：" + item.getItemUnit());

        TextView textView_time = view.findViewById(R.id.textview_time);
        textView_time.setText(formatTime(item.getTime()));

        // Name and icon taps both report the row position, not the database id.
        textView_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position);
            }
        });
        RadiusImageView image_icon = view.findViewById(R.id.image_app_icon);
        image_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position);
            }
        });

        AppCompatImageView imageView_del = view.findViewById(R.id.image_chart_del);
        imageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteChart(item.getId(),position);
            }
        });

        TextView textView_del = view.findViewById(R.id.textview_del);
        textView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteChart(item.getId(),position);
            }
        });

        // The edit controls pass the database id rather than the position.
        AppCompatImageView image_view_xiugai = view.findViewById(R.id.image_chart_xiugai);
        image_view_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemEdit(item.getId());
            }
        });

        TextView textView_xiugai = view.findViewById(R.id.textview_xiugai);
        textView_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemEdit(item.getId());
            }
        });


        return view;
    }
}
