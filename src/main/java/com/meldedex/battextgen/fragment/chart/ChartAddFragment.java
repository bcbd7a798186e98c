/*
 * Lets the user enter a new chart, made of a subject name, a value unit and a list of at least two
 * name/value rows, and writes it to the local SQLite database. initViews seeds the items list with
 * two blank ChartItem rows and binds that list to a ChartItemAdapter. addItem and resetItems
 * change the same list and then notify the adapter, so the ListView redraws from it. saveChart
 * validates the input and inserts one t_chart row, then one t_chart_item row per entry keyed by
 * the new row's id. On success it sets MMKV flags that the list and chart pages read to decide
 * whether to reload.
 */
package com.meldedex.battextgen.fragment.chart;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.chart.ChartItemAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentChartAddBinding;
import com.meldedex.battextgen.model.chart.ChartItem;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 数据录入
 */
@Page(name = "数据录入")
public class ChartAddFragment extends BaseFragment<FragmentChartAddBinding> {
    /**
     * Created in initViews over the items list; it must exist before addItem or resetItems run,
     * since both call notifyDataSetChanged on it.
     */
    ChartItemAdapter adapter;
    /**
     * The adapter is built with this list object in initViews; addItem and resetItems change it in
     * place rather than replacing it.
     */
    List<ChartItem> items = new ArrayList<>();

    private void goBack(View view) { // 导航栏返回事件
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() { // 标题栏配置
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> goBack(view));
    }

    /* 添加一个项目 */
    public void addItem(){
        // The zero id and chart id are never written, because saveChart stores only each row's
        // name and value string.
        ChartItem item = new ChartItem(0, 0, "", "");
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    /* 重置所有项目 */
    public void resetItems(){
        // Clears both text fields and rebuilds the list with exactly two blank rows, the same
        // state initViews starts from and the minimum that saveChart accepts.
        binding.editTextChartName.setText("");
        binding.editTextChartItemunit.setText("");

        items.clear();
        ChartItem item1 = new ChartItem(0, 0, "", "");
        ChartItem item2 = new ChartItem(0, 0, "", "");
        items.add(item1);
        items.add(item2);
        adapter.notifyDataSetChanged();
    }

    /* 保存图表 */
    public void saveChart(){
        // check for title and unit
        String subName = binding.editTextChartName.getText().toString();
        // A name of only whitespace, such as "   ", trims to empty and is rejected with a toast,
        // ending the save before any database work.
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
        // Every row needs a non-blank name and a non-blank value string, and the first failing row
        // stops the save, so nothing is written unless all rows pass; the value stays text and is
        // not parsed as a number here.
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
        // Opens user_record.db at version 1 through the helper; the list and update pages use the
        // same file name and version, so all three pages work on one database.
        SQLiteDatabase dbWriter = databaseHelper.getWritableDatabase();

        // insert into t_chart
        ContentValues values_chart = new ContentValues();
        values_chart.put("d_name", subName);
        values_chart.put("d_item_unit", itemUnit);
        // d_time records the save moment in epoch milliseconds.
        values_chart.put("d_time", System.currentTimeMillis());
        // insert returns the new row id, or -1 on failure; that id is what links each item row
        // below through d_chart_id.
        long chart_id = dbWriter.insert("t_chart", null, values_chart);
        if(-1 == chart_id){
            dbWriter.close();
            XToastUtils.error("错误：数据插入表t_chart失败！");
            return;
        }

        // insert into t_chart_item
        for(ChartItem item : items){
            String name_item = item.getName();
            String numstr_item = item.getNumStr();

            ContentValues values_chart_item = new ContentValues();
            values_chart_item.put("d_chart_id", chart_id);
            values_chart_item.put("d_name", name_item);
            values_chart_item.put("d_num_str", numstr_item);
            long chart_item_id = dbWriter.insert("t_chart_item", null, values_chart_item);

            // A failed item insert closes the database and returns, so the success toast and the
            // refresh flags below are skipped.
            if(-1 == chart_item_id){
                dbWriter.close();
                XToastUtils.error("错误：数据插入表t_chart_item失败！");
                return;
            }
        }

        dbWriter.close();
        // ChartListFragment.onResume reads refreshKey and reloads its list when the flag is true,
        // so setting it here makes the list show the new chart on return.
        XToastUtils.success("数据已保存！");
        // 签发首页数据表_列表页面刷新 指令
        MMKVUtils.put(ChartListFragment.refreshKey,true);
        // 签发图表页面刷新指令
        MMKVUtils.put(EChartsAndroidFragment.needRefreshKey,true);
        // 累加图表页面记录的数值
        int k_chartListFreshCount = MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey,0);
        // The new chart takes position 0 of the newest-first list, so the chart page's stored
        // position moves up by one to keep pointing at the same chart.
        MMKVUtils.put(EChartsAndroidFragment.chartNameIndexKey,++k_chartListFreshCount);

        // Leaves the page only after a successful save; every failure path above keeps the user on
        // the form with their input.
        popToBack();  //返回
    }

    @NonNull
    @Override
    protected FragmentChartAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container.
        return FragmentChartAddBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews() {
        // 加载项目列表
        items = new ArrayList<>();
        ChartItem item1 = new ChartItem(0, 0, "", "");
        ChartItem item2 = new ChartItem(0, 0, "", "");
        items.add(item1);
        items.add(item2);

        // Each row uses layout_chart_item, and the adapter works over the same items list that
        // saveChart reads.
        adapter = new ChartItemAdapter(getContext(), R.layout.layout_chart_item, items);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);


        // 添加项目，监听器
        binding.btnAddRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one blank row; there is no upper limit on the number of rows.
                addItem();
            }
        });
        // 重置所有项目，监听器
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards all rows and both text fields without asking for confirmation.
                resetItems();
            }
        });
        // 保存图表，监听器
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation happens inside saveChart, so the button itself has no enabled or
                // disabled state.
                saveChart();
            }
        });
    }

}
