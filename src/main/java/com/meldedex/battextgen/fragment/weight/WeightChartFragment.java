/*
 * Draws a weight trend line in a local HTML page. The page is filtered by a time window and by
 * record types. queryWeights reads matching t_weight rows into weightList using selectedTimeIndex
 * and selectedTypes. ChartInterface turns weightList into ECharts option JSON, which the page can
 * fetch as window.Android and which refreshChart pushes into the page's loadChartView. The filter
 * listeners and onResume all go through reloadChart, which queries again and redraws. initViews
 * must set up the filters before the first query, and it must set webContainer before the web view
 * is built.
 */
package com.meldedex.battextgen.fragment.weight;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.base.tag.FlowTagAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.webview.MiddlewareWebViewClient;
import com.meldedex.battextgen.databinding.FragmentWeightChartBinding;
import com.meldedex.battextgen.model.weight.Weight;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Page(name = "体重分析")
public class WeightChartFragment extends BaseFragment<FragmentWeightChartBinding> {
    FlowTagLayout timeFilterLayout;
    /**
     * Gates the error-level logging of the generated SQL, the option JSON and the refresh flag.
     */
    public static Boolean debugLog = false;
    /**
     * The add page sets this key to true after each save, and onResume reads it.
     * defaultNeedRefresh is the value used when the key is absent.
     */
    public static String needRefreshKey = "weight_chart_is_need_refresh";
    public static boolean defaultNeedRefresh = false;

    public static String range30Days = "30天";
    public static String range90Days = "90天";
    public static String range180Days = "180天";
    public static String rangeAll = "所有";
    /**
     * Position 0–3 chosen in the time filter. queryWeights maps 0, 1 and 2 to day windows and
     * applies no time bound for 3.
     */
    int selectedTimeIndex;
    public static String typeNone = "无";
    public static String typeBeforeMeal = "进餐前";
    public static String typeAfterMeal = "进餐后";
    public static String typeBeforeExercise = "运动前";
    public static String typeAfterExercise = "运动后";
    public static String typeBeforeSleep = "睡觉前";
    public static String typeAfterWake = "起床后";
    FlowTagLayout typeFilterLayout;
    /**
     * Positions of the checked type tags, used directly as type_index values in the query.
     */
    List<Integer> selectedTypes;
    /**
     * Starts empty so options can be built before the first query. reloadChart replaces the whole
     * list.
     */
    List<Weight> weightList = new ArrayList<Weight>();

    FrameLayout webContainer;
    protected AgentWeb agentWeb;
    private ChartInterface chartInterface;

    /**
     * Builds an AgentWeb that fills container (-1 means MATCH_PARENT) and routes page handling
     * through MiddlewareWebViewClient. It asks before handing links to other apps, starts
     * initialisation and then loads url.
     */
    public static AgentWeb createAgentWeb(Fragment fragment, ViewGroup container, String url) {
        AgentWeb.CommonBuilder builder = AgentWeb.with(fragment)
                .setAgentWebParent(container, -1, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, //进度线条的颜色
                        3); //进度线条的高度
        //设置中间件
        builder.setWebViewClient(new MiddlewareWebViewClient());
        //打开其他应用方式
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);
        //构建 AgentWeb
        AgentWeb.PreAgentWeb preAgentWeb = builder.createAgentWeb();
        preAgentWeb.ready(); //开启异步初始化 AgentWeb
        return preAgentWeb.go(url); // 传入Url 到webview
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false while the web view has not been built, so the key falls through to the
        // default handling.
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Needs webContainer set first. The ChartInterface created here is also kept in
     * chartInterface, which refreshChart uses.
     */
    protected AgentWeb initAgentWeb() {
        AgentWeb agentWeb = createAgentWeb(this, webContainer, "file:///android_asset/chart/src/template_weight.html"); //传入Url
        //给web页面添加交互交流 ，在web页面可以使用window.Android直接调用JavaScriptInterface里的方法
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", chartInterface = new ChartInterface());
        return agentWeb;
    }

    public class ChartInterface {
        @JavascriptInterface
        public String makeChartOptions() {
            return makeLineChartOptions();
        }

        @JavascriptInterface
        public String makeLineChartOptions() {
            final Boolean show = true;
            final Boolean notShow = false;
            GsonOption option = new GsonOption();
            // The axis tooltip shows the category, which is the record time, next to the value.
            option.tooltip().trigger(Trigger.axis).formatter("{b} : {c}");
            option.calculable(notShow);
            option.toolbox().show(show).feature(
                    Tool.dataView, Tool.restore);

            Grid grid = new Grid();
            grid.x("10%");
            grid.y("15%");
            grid.x2("5%");
            grid.y2("5%");
            option.setGrid(grid);

            Title title = new Title();
            title.setText("体重趋势");
            title.setSubtext("数值单位：公斤");
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            // One category is added per record, labelled with its time. The labels are hidden on
            // the axis but still feed the tooltip.
            Axis<CategoryAxis> categoryAxis = new CategoryAxis();
            for (Weight weight : weightList) {
                categoryAxis.data(formatTime(weight.getWriteTime()));
            }
            categoryAxis.show(notShow);
            option.xAxis(categoryAxis);
            option.yAxis(new ValueAxis());
            Line line = new Line();
            line.smooth(show);
            // Point markers are forced only up to 30 records. Symbol size shrinks as the count
            // grows: the default up to 15, 1.0 for 16–30, 0.5 for 31–60 and 0.1 beyond. For
            // example, 45 records get no forced markers and size 0.5.
            if (weightList.size() <= 30) {
                line.showAllSymbol(show);
            } else {
                line.showAllSymbol(notShow);
            }
            if (weightList.size() > 15 && weightList.size() <= 30) {
                line.setSymbolSize(1.0f);
            } else if (weightList.size() > 30 && weightList.size() <= 60) {
                line.setSymbolSize(0.5f);
            } else if (weightList.size() > 60) {
                line.setSymbolSize(0.1f);
            }
            for (Weight weight : weightList) {
                // Formatted with Locale.ROOT, so the decimal separator is "." on every device.
                line.data(String.format(Locale.ROOT, "%.1f", Float.valueOf(weight.getWeight())));
            }
            option.series(line);
            if (debugLog) {
                Log.e("WeightChartFragment", "makeLineChartOptions():" + option.toString());
            }
            return option.toString();
        }

    }

    /**
     * Pushes fresh option JSON into the page's loadChartView function for the "chart" target. It
     * relies on agentWeb and chartInterface, which are both set in initAgentWeb.
     */
    private void refreshChart() {
        agentWeb.getJsAccessEntrace().quickCallJs(//调用js中的loadChartView方法，实现刷新图表
                "loadChartView", "chart", chartInterface.makeLineChartOptions()
        );
    }

    /**
     * Uses the same minute-level pattern as the add page, in the default time zone.
     */
    public String formatTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }


    /**
     * Returns the last millisecond of today in the default time zone. The day windows in
     * queryWeights count back from this moment.
     */
    public Long getTodayEndMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();

    }

    /**
     * Builds one SQL string from the current filters and reads every matching row into a Weight
     * object. The cursor and the database are closed before the list is returned.
     */
    public List<Weight> queryWeights() {
        List<Weight> result = new ArrayList<Weight>();
        // With no type selected, a toast is shown and an empty list is returned without opening
        // the database.
        if (selectedTypes == null || selectedTypes.size() == 0) {
            XToastUtils.error("请至少选择一个类型！");
            return result;
        }
        //查询数据
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        String sql = "select * from t_weight where 1=1 ";
        if (selectedTimeIndex == 0) {
            //30天
            Long timeOfRequire = getTodayEndMillis() - 31 * 24 * 60 * 60 * 1000L;
            sql += " and write_time >= " + timeOfRequire;
        } else if (selectedTimeIndex == 1) {
            //90天
            Long timeOfRequire = getTodayEndMillis() - 91 * 24 * 60 * 60 * 1000L;
            sql += " and write_time >= " + timeOfRequire;
        } else if (selectedTimeIndex == 2) {
            //180天
            Long timeOfRequire = getTodayEndMillis() - 181 * 24 * 60 * 60 * 1000L;
            sql += " and write_time >= " + timeOfRequire;
        }
        // Index 3 matches none of the branches above, so no time bound applies. Types are OR-ed
        // inside parentheses, e.g. [1, 3] gives "and ( type_index = 1 or type_index = 3 )", which
        // keeps them from binding with the time condition.
        sql += " and (";
        for (int i = 0; i < selectedTypes.size(); i++) {
            int typeIndex = selectedTypes.get(i);
            if (i == 0) {
                sql += " type_index = " + typeIndex;
            } else {
                sql += " or type_index = " + typeIndex;
            }
        }
        sql += " )";
        // Rows run oldest first, with ties broken by insertion id, so the line goes left to right
        // in time.
        sql += " order by write_time asc,id asc";
        if (debugLog) {
            Log.e("WeightChartFragment", "sql:" + sql);
        }
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the column order returned by select * does not
            // matter.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int type_index = cursor.getInt(cursor.getColumnIndex("type_index"));
            String type_name = cursor.getString(cursor.getColumnIndex("type_name"));
            String weight = cursor.getString(cursor.getColumnIndex("weight"));
            Long write_time = cursor.getLong(cursor.getColumnIndex("write_time"));
            String bei_zhu = cursor.getString(cursor.getColumnIndex("bei_zhu"));
            result.add(
                    new Weight(id, type_index, type_name, weight, write_time, bei_zhu)
            );
        }
        // The cursor is closed before the database.
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Called by both filter listeners and by onResume. It queries again with the current filters
     * and then redraws.
     */
    public void reloadChart() {
        weightList = queryWeights();
        refreshChart();
    }

    private void initTypeFilter() {
        typeFilterLayout = (FlowTagLayout) findViewById(R.id.flowlayout_multi_select_xt_type);
        BaseTagAdapter<String, TextView> typeAdapter = new FlowTagAdapter(getContext());
        typeFilterLayout.setAdapter(typeAdapter);
        // Mode 2 allows several tags to be checked. The listener replaces selectedTypes with the
        // library's list of checked positions.
        typeFilterLayout.setTagCheckedMode(2);//多选
        typeFilterLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                selectedTypes = selectedList;
                reloadChart();
            }
        });

        //适配器加标签
        typeAdapter.addTag(WeightChartFragment.typeNone);
        typeAdapter.addTag(WeightChartFragment.typeBeforeMeal);
        typeAdapter.addTag(WeightChartFragment.typeAfterMeal);
        typeAdapter.addTag(WeightChartFragment.typeBeforeExercise);
        typeAdapter.addTag(WeightChartFragment.typeAfterExercise);
        typeAdapter.addTag(WeightChartFragment.typeBeforeSleep);
        typeAdapter.addTag(WeightChartFragment.typeAfterWake);
        //适配器设置默认选中全部类型
        typeAdapter.setSelectedPositions(0, 1, 2, 3, 4, 5, 6);
        //默认选中全部类型
        selectedTypes = new ArrayList<>();
        selectedTypes.add(0);
        selectedTypes.add(1);
        selectedTypes.add(2);
        selectedTypes.add(3);
        selectedTypes.add(4);
        selectedTypes.add(5);
        selectedTypes.add(6);
    }

    private void initTimeFilter() {
        timeFilterLayout = (FlowTagLayout) findViewById(R.id.flowlayout_single_select_time);
        BaseTagAdapter<String, TextView> timeAdapter = new FlowTagAdapter(getContext());
        timeFilterLayout.setAdapter(timeAdapter);
        // Mode 1 allows a single tag. The chosen position goes straight into selectedTimeIndex.
        timeFilterLayout.setTagCheckedMode(1); //单选
        timeFilterLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int selectedIndex, List<Integer> deSelectedIndexes) {
                selectedTimeIndex = selectedIndex;
                reloadChart();
            }
        });
        timeAdapter.addTag(range30Days);
        timeAdapter.addTag(range90Days);
        timeAdapter.addTag(range180Days);
        timeAdapter.addTag(rangeAll);
        //设置默认选中索引
        timeAdapter.setSelectedPositions(0);
        // Mirrors the default tag, so the first query uses the 30-day window.
        selectedTimeIndex = 0;
    }

    @NonNull
    @Override
    protected FragmentWeightChartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightChartBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // Both filters must exist before queryWeights reads their selections, and webContainer
        // must be set before initAgentWeb uses it.
        initTimeFilter();
        initTypeFilter();
        weightList = queryWeights();
        webContainer = binding.flContainer;
        agentWeb = initAgentWeb();
    }

    @Override
    public void onDestroyView() {
        // Releases the web view before the fragment's view is torn down.
        if (agentWeb != null)
            agentWeb.destroy();
        super.onDestroyView();
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onPause() {
        // Forwards the pause to the web view before the fragment pauses.
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The flag is cleared right after reloading, so the chart reloads at most once per flagged
        // change. An absent key reads as defaultNeedRefresh.
        boolean isNeedRefresh = MMKVUtils.getBoolean(needRefreshKey, defaultNeedRefresh);
        if (debugLog) {
            Log.e("WeightChartFragment", "onResume() isNeedRefresh:" + isNeedRefresh);
        }
        if (isNeedRefresh) {
            reloadChart();
            MMKVUtils.put(needRefreshKey, false);//将刷新标志位置为false
        }

        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
