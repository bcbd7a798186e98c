/*
 * Shows weight records as table rows with alternating backgrounds and column widths scaled to the
 * screen width. Each row shows the entry time, the weight to one decimal, the recent change with
 * sign and colour, and a detail link. Tapping the delete icon removes the record from t_weight in
 * user_record.db, then from the backing list. It then redraws the list, tells the callback, sets
 * an MMKV flag so the chart knows to reload, and shows a toast. setCallback must be called before
 * any delete or detail tap, because both use the callback without a check.
 */
package com.meldedex.battextgen.adapter.weight;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.ad.UIUtils;
import com.meldedex.battextgen.fragment.weight.WeightChartFragment;
import com.meldedex.battextgen.model.weight.Weight;
import com.meldedex.battextgen.model.weight.WeightListCallback;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeightListAdapter extends ArrayAdapter<Weight> {

    private int layoutId;
    //字体大小
    private float textSize=13F;
    /**
     * Receives delete and detail events; set through setCallback.
     */
    private WeightListCallback callback;
    /**
     * Same list passed to super, kept so deleteWeight can remove the deleted entry by position.
     */
    private List<Weight> weights;

    public WeightListAdapter(@NonNull Context context, int resource, @NonNull List<Weight> _weights) {
        super(context, resource, _weights);
        layoutId=resource;
        weights=_weights;
    }

    /**
     * dp转换为像素值
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 40dp at density 2.75
        // gives 110.5, which becomes 110.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取视图尺寸zoom比例
     */
    public float getScale()
    {
        // Screen width in dp, used to scale column widths against a fixed reference width.
        float  width = UIUtils.getScreenWidthDp(getContext());

        // A screen exactly 393.22726dp wide gives scale 1.0, and one twice as wide gives 2.0; a
        // width of zero or less falls back to 1 so columns never collapse.
        float scale=width*1.0f/393.22726F;
        if(scale<=0){
            scale=1f;
        }
        return scale;
    }

    /**
     * 将时间戳转为为标准时间
     */
    public String formatTime(Long timestamp)
    {
        Date date = new Date(timestamp);
        // Minute precision only, unlike the history adapters that include seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    /**
     * 四舍五入保留一位小数
     */
    public Float roundToOneDecimal(Float value)
    {
        // Math.round rounds halves toward positive infinity, e.g. 1.26 becomes 12.6, rounds to 13
        // and gives 1.3; -1.26 becomes -12.6, rounds to -13 and gives -1.3.
        float roundedValue = Math.round(value * 10.0F) / 10.0F;
        return  roundedValue;
    }

    /**
     * 删除体重数据
     * @param wid 记录id
     * @param position 列表中的位置
     */
    public void deleteWeight(int wid,int position)
    {
       // The list, the callback, the chart flag and the toast are touched only after the database
       // delete reports success.
       boolean flag= deleteRecord(wid);
       if(flag)
       {
           // position must still match the record's index in weights; notifyDataSetChanged rebinds
           // rows so later taps capture updated positions.
           weights.remove(position);
           notifyDataSetChanged();
           callback.onItemDeleted(wid);
           // Marks the chart's stored data as stale so WeightChartFragment can reload it.
           MMKVUtils.put(WeightChartFragment.needRefreshKey,true);
           XToastUtils.success("数据已删除！");
       }

    }

    /*
    *从SQLite表t_weight中删除体重数据
    *
    * */
    public boolean deleteRecord(int id)
    {

        //创建数据库
        MyDatabaseHelper dbHelper=new MyDatabaseHelper(getContext(),"user_record.db",null,1);
        //获取数据库对象
        SQLiteDatabase db=dbHelper.getWritableDatabase();


        //删除表中体重数据
        try{
            // id is an int, so the concatenated statement contains only digits after "id = ".
            String sql="delete from t_weight where id = "+id;
            db.execSQL(sql);
        }catch (SQLException e)
        {
            // On failure the user sees an error toast and false keeps deleteWeight from changing
            // the list.
            XToastUtils.error("错误：删除表t_weight数据失败！");
            return false;
        }finally {
            // Runs on both the success and the failure path, so the database is closed before
            // either return completes.
            db.close();
        }

        return true;

    }

    @Override
    public View getView(int position, @androidx.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
        Weight weight = getItem(position);
        View view= LayoutInflater.from(getContext()).inflate(layoutId,parent,false);
        view.setId(weight.getId());
        TableLayout tableLayout=view.findViewById(R.id.row_tablelayout);
        // Rows alternate colours: position 0 (odd when counted from 1) is light grey and position
        // 1 is white.
        if((position+1)%2==0)
        {
            tableLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            tableLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        LinearLayout linearLayout=view.findViewById(R.id.linearlayout_item_col_1);
        //列宽，需要转换为像素
        linearLayout.getLayoutParams().width=dpToPx( getContext(),40.0f*getScale());
        //点击图标删除记录
        AppCompatImageView image_del=view.findViewById(R.id.image_del);
        image_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //删除数据
                deleteWeight(weight.getId(),position);
            }
        });
        //体重记录
        //记录时间
        TextView writeTimeTextView=view.findViewById(R.id.textview_writetime);

        writeTimeTextView.setText(formatTime(weight.getWriteTime()));
        writeTimeTextView.setTextSize(textSize);

        //体重
        TextView weightTextView=view.findViewById(R.id.textview_weight);
        // The weight is formatted with one decimal using the default locale, so the decimal
        // separator follows the device setting.
        weightTextView.setText(String.format("%.1f",Float.valueOf(weight.getWeight())));
        weightTextView.setTextSize(textSize);
        weightTextView.getLayoutParams().width=dpToPx( getContext(),70.0f*getScale());

        //最近变化
        TextView textViewRecentChange=view.findViewById(R.id.textview_recent_change);
        // A null change shows nothing; otherwise the value is rounded first, so a change that
        // rounds to 0.0 also shows blank.
        if(weight.getWeightChange()==null)
        {
            textViewRecentChange.setText("");
        }else{
            Float recentChange=roundToOneDecimal(weight.getWeightChange());
            // A positive change gets an explicit "+" and red text; a negative one keeps its own
            // minus sign and gets green text.
            if(recentChange>0)
            {
                textViewRecentChange.setText("+"+recentChange);
                textViewRecentChange.setTextColor(ContextCompat.getColor(getContext(),R.color.xui_config_color_red));
            }else if(recentChange<0)
            {
                textViewRecentChange.setText(""+recentChange);
                textViewRecentChange.setTextColor(ContextCompat.getColor(getContext(),R.color.xui_btn_green_select_color));
            }else {
                textViewRecentChange.setText("");
            }
        }
        textViewRecentChange.setTextSize(textSize);
        textViewRecentChange.getLayoutParams().width=dpToPx( getContext(),60.0f*getScale());


        //详情
        TextView textViewDetail=view.findViewById(R.id.textview_detail);
        textViewDetail.setTextSize(textSize);
        textViewDetail.setTextColor(ContextCompat.getColor(getContext(),R.color.app_color_theme_3));
        textViewDetail.getLayoutParams().width=dpToPx( getContext(),60.0f*getScale());
        //点击详情时回调
        textViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the record id so the listener can open that record's details.
                callback.onShowDetail(weight.getId());

            }
        });

        return view;
    }

    public void setCallback(WeightListCallback mycallback)
    {
        callback=mycallback;
    }
}
