/*
 * Edits an existing chart chosen by id: it loads the chart's name, unit and item rows from SQLite,
 * lets the user change them and add rows, then writes them back. initArgs injects chartId from the
 * page arguments before initViews reads the chart and its items with that id. initViews then binds
 * the items list to a ChartItemAdapter. saveChanges applies the same checks as the add page and
 * updates the t_chart row, then replaces all of the chart's t_chart_item rows with the current
 * list. Finally it sets the MMKV refresh flags read by the list and chart pages.
 */
package com.meldedex.battextgen.fragment.chart;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.chart.ChartItemAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentChartUpdateBinding;
import com.meldedex.battextgen.model.chart.Chart;
import com.meldedex.battextgen.model.chart.ChartItem;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图表修改
 */
@Page(name = "数据修改")
public class ChartUpdateFragment extends BaseFragment<FragmentChartUpdateBinding> {
    ChartItemAdapter adapter;
    /**
     * Replaced in initViews by the result of loadItems before the adapter is created; after that
     * it is changed only in place by addItem.
     */
    List<ChartItem> items = new ArrayList<>();

    /* 输入参数-chartId */
    @AutoWired
    int chartId;

    private void goBack(View view) { // 导航栏返回事件
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() { // 标题栏配置
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> goBack(view));
    }

    /* 添加一个项目 */
    public void addItem(){
        // New rows carry a zero id and chart id, which does not matter because saveChanges
        // reinserts every row using the chartId field.
        ChartItem item = new ChartItem(0, 0, "", "");
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    /* 读取图表 */
    public Chart loadChart(int _chartId){

        // Starts from a Chart with the requested id and empty fields, so when no row matches, the
        // caller gets a blank name and unit and a time of 0 instead of null.
        Chart item = new Chart(_chartId,"","",0l);

        MyDatabaseHelper databaseHelper = new MyDatabaseHelper(getContext(),"user_record.db",null,1);
        SQLiteDatabase dbReader = databaseHelper.getReadableDatabase();
        String sql = "select * from t_chart where id  = "+_chartId;

        Cursor cursor = dbReader.rawQuery(sql + "  order by id asc",null);
        // Only the first matching row is read.
        if (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex("d_name"));
            String unitName = cursor.getString(cursor.getColumnIndex("d_item_unit"));
            Long timeValue_long = cursor.getLong(cursor.getColumnIndex("d_time"));

            item.setName(name);
            item.setItemUnit(unitName);
            item.setTime(timeValue_long);
        }
        cursor.close();
        dbReader.close();

        return item;
    }

    /* 读取项目 */
    public List<ChartItem> loadItems(int _chartId){
        // This local list shadows the items field; initViews assigns the returned list to the
        // field.
        List<ChartItem> items = new ArrayList<>();

        MyDatabaseHelper databaseHelper = new MyDatabaseHelper(getContext(),"user_record.db",null,1);
        SQLiteDatabase dbReader = databaseHelper.getReadableDatabase();
        String sql = "select * from t_chart_item where d_chart_id  = "+_chartId;

        // Rows come back in ascending id order, and the list keeps that order for display.
        Cursor cursor = dbReader.rawQuery(sql + "  order by id asc",null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("d_name"));
            String numStr = cursor.getString(cursor.getColumnIndex("d_num_str"));

            // Loaded rows keep their database id and chart id, although saveChanges writes only
            // the name and value of each row.
            ChartItem item = new ChartItem(id, _chartId, name, numStr);
            items.add(item);
        }
        cursor.close();
        dbReader.close();

        return items;
    }

    /* 保存图表 */
    public void saveChanges(){
        // check for title and unit
        String subName = binding.editTextChartName.getText().toString();
        // These checks match saveChart on the add page: non-blank name and unit, at least two
        // rows, and a name and value on every row; any failure returns before the database is
        // opened.
        if(subName == null || "".equals(subName.trim())) {
            XToastUtils.error("请输入主题名称！");
            return;
        }
        String itemUnit = binding.editTextChartItemunit.getText().toString();
        if(itemUnit == null || "".equals(itemUnit.trim())) {
            XToastUtils.error("请输入数值单位！");
            return;
        }

        // check for items
        if(items == null || items.size() < 2){
            XToastUtils.error("请至少添加两个项目！");
            return;
        }
        for(ChartItem item : items){
            String name = item.getName();
            if(name == null || "".equals(name.trim())) {
                XToastUtils.error("项目列表中有名称未输入！");
                return;
            }
            String numstr = item.getNumStr();
            if(numstr == null || "".equals(numstr.trim())) {
                XToastUtils.error("项目列表中有数值未输入！");
                return;
            }
        }

        // Connect to database
        MyDatabaseHelper databaseHelper = new MyDatabaseHelper(getContext(),"user_record.db",null,1);
        SQLiteDatabase dbWriter = databaseHelper.getWritableDatabase();

        // update t_chart
        ContentValues values_chart = new ContentValues();
        values_chart.put("d_name", subName);
        values_chart.put("d_item_unit", itemUnit);
        // d_time is overwritten with the edit time, so after an edit it holds the time of the last
        // change.
        values_chart.put("d_time", System.currentTimeMillis());

        // update returns the number of rows changed; 0 means no t_chart row has this id (for
        // example, chartId is 0 because the argument was absent), and the method stops before
        // touching any items.
        int chart_row = dbWriter.update("t_chart", values_chart,
                "id = ?", new String[]{ String.valueOf(chartId) });
        if(chart_row <= 0){
            dbWriter.close();
            XToastUtils.error("错误：更新表t_chart失败！");
            return;
        }

        // delete old data of t_chart_item and insert new data
        try {
            // Deleting all of the chart's items and reinserting the whole list handles edited and
            // added rows in one pass, with no matching of old ids.
            dbWriter.execSQL("delete from t_chart_item where d_chart_id = " + chartId);
        }catch (SQLException ex) {
            dbWriter.close();
            XToastUtils.error("错误：删除表t_chart_item旧数据失败！");
            return;
        }

        long chart_item_id;

        for(ChartItem item : items){
            String name_item = item.getName();
            String numstr_item = item.getNumStr();

            ContentValues values_chart_item = new ContentValues();
            // Each row is linked through the chartId field, not through the chart id stored inside
            // the loaded ChartItem.
            values_chart_item.put("d_chart_id", chartId);
            values_chart_item.put("d_name", name_item);
            values_chart_item.put("d_num_str", numstr_item);
            chart_item_id = dbWriter.insert("t_chart_item", null, values_chart_item);

            if(-1 == chart_item_id){
                dbWriter.close();
                XToastUtils.error("错误：数据插入表t_chart_item失败！");
                return;
            }
        }
        dbWriter.close();

        // Reached only when the update, the delete and every insert succeeded.
        XToastUtils.success("数据已修改！");

        // 签发首页数据表_列表页面刷新 指令
        MMKVUtils.put(ChartListFragment.refreshKey,true);
        // 签发图表页面刷新指令
        MMKVUtils.put(EChartsAndroidFragment.needRefreshKey,true);

        // Unlike saveChart, this does not increment the chartNameIndexKey value.
        popToBack();  //返回
    }

    @NonNull
    @Override
    protected FragmentChartUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChartUpdateBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initArgs() {
        // Must run before initViews, so that chartId holds the routed value when loadChart and
        // loadItems use it.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        // 查询并加载图表
        Chart chart = loadChart(chartId);
        // When no row matched, both fields are set to the empty strings of the blank Chart
        // returned by loadChart.
        binding.editTextChartName.setText(chart.getName());
        binding.editTextChartItemunit.setText(chart.getItemUnit());

        // 查询并加载项目
        items = loadItems(chartId);
        // The adapter is built on the list just loaded, so addItem's changes to items appear in
        // this ListView.
        adapter = new ChartItemAdapter(getContext(), R.layout.layout_chart_item, items);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);


        // 添加项目，监听器
        binding.btnAddRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows can only be added on this page; every row present when saving is written
                // back.
                addItem();
            }
        });
        // 保存图表修改，并返回，监听器
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success saveChanges also leaves the page; on any failure the user stays here
                // with their edits.
                saveChanges();
            }
        });
    }

}
