/*
 * Shows every saved chart from the t_chart table, newest first, and routes the user to the add,
 * view and edit pages. initViews loads the list once and wires a ChartListAdapter whose callback
 * opens the chart page or the update page for a clicked id. onResume reloads the list only when
 * the add or update page has set the refreshKey flag in MMKV. It then clears the flag, so later
 * resumes skip the query.
 */
package com.meldedex.battextgen.fragment.chart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.chart.ChartCallBack;
import com.meldedex.battextgen.adapter.chart.ChartListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentChartListBinding;
import com.meldedex.battextgen.model.chart.Chart;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 数据列表
 */
@Page(name = "数据列表")
public class ChartListFragment extends BaseFragment<FragmentChartListBinding> {
    ChartListAdapter adapter;
    /**
     * Replaced in initViews before the adapter is created; after that, reloadCharts refills this
     * same list.
     */
    List<Chart> charts = new ArrayList<>();

    /* 刷新标识，静态变量 作为跨页面变量，传递 key=refreshKey，value=临时变量 needRefresh */
    public static String refreshKey = "chartlist_is_need_refresh";
    /**
     * Serves only as the default for MMKVUtils.getBoolean when refreshKey has never been stored;
     * because it is false, a first resume with no stored flag does not reload.
     */
    public static boolean needRefresh = false;

    private void goBack(View view) { // 导航栏返回事件
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() { // 标题栏配置
        TitleBar bar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> goBack(view));
        // Hides the left view, so the back action wired through goBack is not shown on this page.
        bar.disableLeftView();
        bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_config_color_gray_9));
        bar.setTitleColor(ContextCompat.getColor(getContext(), R.color.xui_config_color_gray_2));
        bar.setActionTextColor(Color.parseColor("#1296DB"));

        // 右侧- 增加数据
        bar.addAction(new TitleBar.TextAction("增加") {
            @Override
            public void performAction(View view1) {
                // 跳转数据录入页面
                ChartListFragment.this.openNewPage(ChartAddFragment.class);
            }
        });
        return bar;
    }

     /* query from database t_chart  */
    public List<Chart> queryCharts(){

        List<Chart> items = new ArrayList<>();

        MyDatabaseHelper databaseHelper = new MyDatabaseHelper(getContext(),"user_record.db",null,1);
        SQLiteDatabase dbReader = databaseHelper.getReadableDatabase();
        // Descending id order puts the most recently inserted chart at index 0.
        Cursor cursor = dbReader.rawQuery("select * from t_chart order by id desc ",null);
        while (cursor.moveToNext()){
            // Columns are looked up by name, so the column order of select * does not matter.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("d_name"));
            String itemunit = cursor.getString(cursor.getColumnIndex("d_item_unit"));
            Long timeValue_long = cursor.getLong(cursor.getColumnIndex("d_time"));

            Chart item = new Chart(id,name,itemunit,timeValue_long);
            items.add(item);
        }
        // The cursor is closed, then the database.
        cursor.close();
        dbReader.close();

        // Returns an empty list when t_chart has no rows.
        return items;
    }

    public void reloadCharts() {
        // Clears and refills the existing list instead of assigning the query result, so the
        // adapter built on this list in initViews sees the new rows.
        charts.clear();
        List<Chart> tmpList = queryCharts();
        charts.addAll(tmpList);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    protected FragmentChartListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChartListBinding.inflate(inflater,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 按需刷新列表
        if (MMKVUtils.getBoolean(refreshKey, needRefresh)) {
            // The flag is reset only after the reload, so the next resume skips the query until
            // another save sets it again.
            reloadCharts();
            MMKVUtils.put(refreshKey,false);
        }
    }

    @Override
    protected void initViews() {
        // Loading happens before the adapter exists, so the adapter is created directly on the
        // loaded list.
        charts = queryCharts();

        adapter = new ChartListAdapter(getContext(), R.layout.layout_chart, charts);
        adapter.setCallback(new ChartCallBack() {
            @Override
            public void onItemClick(int chartId) {
                // go to see chart
                MMKVUtils.put(EChartsAndroidFragment.chartNameIndexKey, chartId);
                // Along with the clicked chart's id stored under chartNameIndexKey just above,
                // this sets needTitleBarKey before the chart page opens, so both values are
                // already in MMKV when that page starts.
                MMKVUtils.put(EChartsAndroidFragment.needTitleBarKey, true);
                ChartListFragment.this.openNewPage(EChartsAndroidFragment.class);
            }

            // The id is passed as the "chartId" page argument, which ChartUpdateFragment's
            // injector copies into its chartId field.
            @Override
            public void onItemEdit(int chartId) {
                // open the page to update chart
                ChartListFragment.this.openNewPage(ChartUpdateFragment.class, "chartId", chartId);
            }
        });
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }
}
