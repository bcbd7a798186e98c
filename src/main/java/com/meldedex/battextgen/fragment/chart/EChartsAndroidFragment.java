/*
 * Shows a chart from a local SQLite database as an ECharts view inside an AgentWeb WebView.
 * initViews builds the WebView with a bundled HTML template and exposes a ChartInterface to its
 * JavaScript as "Android", then fills two spinners: chart names from t_chart and seven chart
 * types. Each spinner selection stores the chosen chart and its t_chart_item rows, or the chart
 * type. refreshChart then passes option JSON built by ChartInterface to the page's loadChartView
 * function. MMKV keys hold the saved spinner positions and one-shot flags, which onResume reads to
 * reload names or reapply selections; the first callback of each spinner stores state but does not
 * draw.
 */
package com.meldedex.battextgen.fragment.chart;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Funnel;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Pie;
import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.webview.MiddlewareWebViewClient;
import com.meldedex.battextgen.databinding.FragmentEchartsAndroidBinding;
import com.meldedex.battextgen.model.chart.Chart;
import com.meldedex.battextgen.model.chart.ChartItem;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Echarts.js androidweb fragment
 */
@Page(name = "数据图表")
public class EChartsAndroidFragment extends BaseFragment<FragmentEchartsAndroidBinding> {
    /**
     * Gates every Log.e call in this class, including those that print whole option JSON strings;
     * off by default.
     */
    public static Boolean logEnabled = false;

    /**
     * One-shot flag: createTitleBar clears it after building the bar, so a title bar appears only on
     * the next creation after it is set to true.
     */
    public static String needTitleBarKey = "echarts_android_is_need_title_bar";
    public static boolean needTitleBarDefault = false;

    /**
     * Read and cleared in onResume; when true, the chart list is reloaded from the database before
     * the selections are restored.
     */
    public static String needRefreshKey = "echarts_android_is_need_refresh";
    public static boolean needRefreshDefault = false;

    /**
     * Both spinner listeners set this to true, so the next onResume reapplies the saved name and
     * type positions and then clears it.
     */
    public static String needResetSelectedKey = "echarts_android_is_need_reset_selected";
    public static boolean needResetSelectedDefault = false;

    /**
     * Last spinner positions, written on every selection and read with default 0 by the restore
     * methods.
     */
    public static String chartNameIndexKey = "key_chart_name_index";
    public static String chartTypeIndexKey = "key_chart_type_index";

    /**
     * Each code equals its position in chartTypeNames and in the type spinner, so a selected
     * position is stored straight into chartType. Each bar or line pair shares one builder: the
     * horizontal code puts categories on the x axis, the vertical code puts them on the y axis.
     */
    public static Integer TYPE_BAR_HORIZONTAL = 0;
    public static Integer TYPE_BAR_VERTICAL = 1;
    public static Integer TYPE_LINE_HORIZONTAL = 2;
    public static Integer TYPE_LINE_VERTICAL = 3;
    public static Integer TYPE_PIE = 4;
    public static Integer TYPE_RING = 5;
    public static Integer TYPE_FUNNEL = 6;

    /**
     * Built in initViews; the lifecycle and key methods check for null because they may run before
     * that.
     */
    protected AgentWeb agentWeb;
    FrameLayout webContainer;
    String[] chartNames;
    /**
     * One slot per type code 0–6, filled in initViews in code order.
     */
    String[] chartTypeNames = new String[7];

    /**
     * Index order matches chartNames and the name spinner, so a spinner position maps directly to
     * charts.get(position).
     */
    List<Chart> charts = new ArrayList<>();
    List<ChartItem> chartItems;

    /**
     * selectedChart and chartItems stay null until the first name selection; refreshChart does
     * nothing until both are set.
     */
    Chart selectedChart;
    Integer chartType = 0;

    /**
     * True until each spinner's first onItemSelected, which only records state. This keeps setup
     * from drawing a chart before the user picks one.
     */
    private Boolean chartNameInitCall = true;
    private Boolean chartTypeInitCall = true;

    /**
     * Assigned in createWebAgent. The load methods call it directly, so they can only run after
     * initViews.
     */
    private ChartInterface chartInterface;

    /**
     * Tapping the dynamic title bar redraws the current chart with the current type.
     */
    private void onTitleBarClick(View view) {
        refreshChart();
    }

    /**
     * 创建AgentWeb
     *
     * @param fragment  fragment容器
     * @param container 承载Web的容器
     * @param url       网址
     * @return 创建AgentWeb
     */
    public static AgentWeb createAgentWeb(Fragment fragment, ViewGroup container, String url) {
        // The -1 values in FrameLayout.LayoutParams are MATCH_PARENT, so the WebView fills the
        // given container.
        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(fragment).setAgentWebParent(container,
                -1, new FrameLayout.LayoutParams(-1, -1)
        ).useDefaultIndicator(-1, 3);

        // Page events go through the app's MiddlewareWebViewClient rather than AgentWeb's default
        // client.
        commonBuilder.setWebViewClient(new MiddlewareWebViewClient());

        // ASK mode makes AgentWeb ask before a link opens another page outside this WebView.
        commonBuilder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);

        // 创建AgentWeb
        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();

        // 准备就绪
        preAgentWeb.ready();

        // 返回创建的AgentWeb
        return preAgentWeb.go(url);
    }

    private void loadBarChart() {
        // quickCallJs calls the page's JavaScript function loadChartView with the string "chart"
        // and the option JSON. The four load methods differ only in which ChartInterface builder
        // makes the JSON.
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makeBarChartOptions());
    }

    private void loadFunnelChart() {
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makeFunnelChartOptions());
    }

    private void loadLineChart() {
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makeLineChartOptions());
    }

    private void loadPieChart() {
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makePieChartOptions());
    }

    // 将按键事件交给 AgentWeb 处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false while the WebView is not built, so the host handles the key; otherwise
        // AgentWeb decides, for example stepping back in web history.
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    protected TitleBar createTitleBar() {
        // The keys and defaults are static and are only reached through this.
        if (MMKVUtils.getBoolean(this.needTitleBarKey, this.needTitleBarDefault)) {
            MMKVUtils.put(this.needTitleBarKey, false);
            // Clearing the flag first makes a later recreation return null unless something sets
            // it to true again.
            return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(),
                    getPageTitle(), view -> onTitleBarClick(view)
            );
        } else {
            // A null title bar means the page is shown without one.
            return null;
        }
    }

    // 创建AgentWeb
    protected AgentWeb createWebAgent() {
        // 创建AgentWeb
        AgentWeb agentWeb = createAgentWeb(this, webContainer, "file:///android_asset/chart/src/template.html");

        // 向Js中注入对象
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", (this.chartInterface = new ChartInterface()));

        // 返回创建的AgentWeb
        return agentWeb;
    }

    /**
     * Opens user_record.db (version 1) for reading and returns every t_chart_item row of the
     * chart, ordered by id ascending. The order matters because the builders use it for axis,
     * legend and series order. A chart with no rows gives an empty list, not null.
     */
    public List<ChartItem> queryChartItems(int chartId) {
        List<ChartItem> chartItems = new ArrayList<>();

        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // chartId is an int, so only digits are joined into the SQL text.
        String sqlPre = "select * from t_chart_item where d_chart_id  = " + chartId;
        String sqlEnd = "  order by id asc";

        String sql = sqlPre + sqlEnd;

        Cursor cursor = db.rawQuery(sql, null);

        // getColumnIndex returns -1 for an absent column; the @SuppressLint("Range") marks only
        // silence the lint check on that.
        while (cursor.moveToNext()) {
            @SuppressLint("Range") int itemId = cursor.getInt(cursor.getColumnIndex("id"));
            @SuppressLint("Range") String itemName = cursor.getString(cursor.getColumnIndex("d_name"));
            @SuppressLint("Range") String itemNumStr = cursor.getString(cursor.getColumnIndex("d_num_str"));

            chartItems.add(new ChartItem(itemId, chartId, itemName, itemNumStr));
        }
        // The cursor is closed before the database, and both are closed before returning, so each
        // call opens its own connection.
        cursor.close();
        db.close();

        return chartItems;
    }

    /**
     * Returns every t_chart row, newest id first, so spinner position 0 is the chart with the
     * highest id.
     */
    public List<Chart> queryCharts() {
        List<Chart> charts = new ArrayList<>();

        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sqlPre = "select * from t_chart ";
        String sqlEnd = "order by id desc ";

        String sql = sqlPre + sqlEnd;

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex("id"));
            @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("d_name"));
            @SuppressLint("Range") String itemUnit = cursor.getString(cursor.getColumnIndex("d_item_unit"));
            // d_time is read as a long and boxed for the Chart constructor.
            @SuppressLint("Range") Long time = cursor.getLong(cursor.getColumnIndex("d_time"));

            charts.add(new Chart(id, name, itemUnit, time));
        }
        cursor.close();
        db.close();

        return charts;
    }

    /**
     * Cuts names over 15 characters to their first 15 and adds "...": a 20-character name becomes
     * 18 characters, and one of exactly 15 is unchanged. null gives "". The subtitle passes the
     * 5-character unit prefix through this too, so only 10 characters of the unit survive before
     * the cut.
     */
    public String ellipsizeName(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > 15 ? name.substring(0, 15) + "..." : name;
    }

    /**
     * Rebuilds charts, chartNames and the name spinner together so their indices stay aligned,
     * then reapplies the saved position.
     */
    public void refreshChartNames() {
        this.charts = queryCharts();

        this.chartNames = new String[this.charts.size()];
        for (int index = 0; index < this.charts.size(); index++) {
            this.chartNames[index] = this.charts.get(index).getName();
        }

        WidgetUtils.initSpinnerStyle(binding.spinnerChartname, this.chartNames);
        restoreChartNameSelection();
    }

    public void restoreChartNameSelection() {
        // Clamps the saved position into the list: a negative value gives 0, and a saved 5 with 3
        // charts gives 2.
        int savedIndex = MMKVUtils.getInt(chartNameIndexKey, 0);
        if (savedIndex < 0) {
            binding.spinnerChartname.setSelection(0);
        } else if (savedIndex >= this.charts.size()) {
            binding.spinnerChartname.setSelection(this.charts.size() - 1);
        } else {
            binding.spinnerChartname.setSelection(savedIndex);
        }
    }

    public void restoreChartTypeSelection() {
        // Not clamped; it depends on the type spinner only ever saving positions 0–6.
        int savedIndex = MMKVUtils.getInt(chartTypeIndexKey, 0);
        binding.spinnerCharttype.setSelection(savedIndex);
    }

    /**
     * Returns early until a chart and its items are loaded. A type outside 0–6 matches no branch
     * and draws nothing.
     */
    public void refreshChart() {
        if (this.selectedChart == null || this.chartItems == null) {
            return;
        }

        // Both codes of a pair use the same loader; the builder reads chartType again to pick the
        // orientation.
        if (TYPE_BAR_VERTICAL == this.chartType || TYPE_BAR_HORIZONTAL == this.chartType) {
            loadBarChart();
        } else if (TYPE_LINE_VERTICAL == this.chartType || TYPE_LINE_HORIZONTAL == this.chartType) {
            loadLineChart();
        } else if (TYPE_PIE == this.chartType || TYPE_RING == this.chartType) {
            loadPieChart();
        } else if (TYPE_FUNNEL == this.chartType) {
            loadFunnelChart();
        }
    }

    @NonNull
    @Override
    protected FragmentEchartsAndroidBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the binding root is not yet added to the container here.
        return FragmentEchartsAndroidBinding.inflate(inflater, container, false);
    }

    /**
     * 当Fragment销毁时执行
     */
    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the fragment view is torn down.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroyView();
    }

    /**
     * 当Fragment暂停时执行
     */
    @Override
    public void onPause() {
        if (agentWeb != null) {
            // Pauses the WebView together with the fragment.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    /**
     * 当Fragment恢复时执行
     */
    @Override
    public void onResume() {
        // Diagnostic trace of the resume step, shown only when logging is on.
        if (this.logEnabled) {
            Log.e("EChartsAndroidFragment", "onResume()");
        }

        // 恢复刷新图表名字
        boolean isNeedRefresh = MMKVUtils.getBoolean(needRefreshKey, needRefreshDefault);
        if (this.logEnabled) {
            Log.e("EChartsAndroidFragment", "onResume() isNeedRefresh:" + isNeedRefresh);
        }
        // Names are reloaded before selections are restored, so the saved index is clamped against
        // the new list.
        if (isNeedRefresh) {
            refreshChartNames();
            // Cleared after use so the reload runs once per request.
            MMKVUtils.put(needRefreshKey, false);
        }

        // 恢复选中 chart
        boolean isNeedResetSelected = MMKVUtils.getBoolean(needResetSelectedKey, needResetSelectedDefault);
        if (this.logEnabled) {
            Log.e("EChartsAndroidFragment", "onResume() isNeedResetSelected:" + isNeedResetSelected);
        }
        // Reapplies the saved positions for both spinners, then clears the flag, so this runs once
        // per selection change.
        if (isNeedResetSelected) {
            restoreChartNameSelection();
            restoreChartTypeSelection();
            MMKVUtils.put(needResetSelectedKey, false);
        }

        // Resumes the WebView after the selections are settled.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    protected void initListeners() {
        // Loads the chosen chart and its items on every selection, and draws on every call except
        // the first.
        binding.spinnerChartname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (EChartsAndroidFragment.this.logEnabled) {
                    Log.e("EChartsAndroidFragment", "spinnerChartname onItemSelected(): " + position);
                    Log.e(
                            "EChartsAndroidFragment",
                            "spinnerChartname onItemSelected() isChartNameSpinnerInitCall: "
                                    + String.valueOf(EChartsAndroidFragment.this.chartNameInitCall)
                    );
                }

                // 设置更新刷新 chart 名字标记
                MMKVUtils.put(chartNameIndexKey, position);
                // Marks the selection so the next onResume reapplies the saved positions.
                MMKVUtils.put(needResetSelectedKey, true);

                // Position indexes into charts, which shares its order with the spinner entries
                // built in refreshChartNames.
                EChartsAndroidFragment.this.selectedChart = EChartsAndroidFragment.this.charts.get(position);

                // Items load even on the first, non-drawing call, so a later type change or title
                // tap has data to draw.
                EChartsAndroidFragment.this.chartItems = queryChartItems(EChartsAndroidFragment.this.selectedChart.getId());

                // 避免启动时进行图表刷新
                if (EChartsAndroidFragment.this.chartNameInitCall) {
                    // The first callback comes from spinner setup, so it only clears the flag.
                    EChartsAndroidFragment.this.chartNameInitCall = false;
                } else {
                    // Later selections redraw with the current chartType.
                    EChartsAndroidFragment.this.refreshChart();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Stores the chosen type code and redraws on every call except the first.
        binding.spinnerCharttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (EChartsAndroidFragment.this.logEnabled) {
                    Log.e("EChartsAndroidFragment", "spinnerCharttype onItemSelected(): " + position);
                    Log.e(
                            "EChartsAndroidFragment",
                            "spinnerCharttype onItemSelected() isChartTypeSpinnerInitCall: "
                                    + String.valueOf(EChartsAndroidFragment.this.chartTypeInitCall)
                    );
                }

                // 设置更新刷新 chart 类型标记
                MMKVUtils.put(chartTypeIndexKey, position);
                // Same mark as the name spinner, so onResume restores both positions.
                MMKVUtils.put(needResetSelectedKey, true);

                // The position is stored directly as the type code, which relies on chartTypeNames
                // matching the TYPE_ constants.
                EChartsAndroidFragment.this.chartType = position;

                // 避免启动时进行图表刷新
                if (EChartsAndroidFragment.this.chartTypeInitCall) {
                    // The first callback from setup only clears the flag.
                    EChartsAndroidFragment.this.chartTypeInitCall = false;
                } else {
                    // Redraws with the loaded chart and the new type.
                    EChartsAndroidFragment.this.refreshChart();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sets up the web container and the WebView, then the name spinner and the type spinner, in
     * that order.
     */
    @Override
    protected void initViews() {
        // 初始化web容器
        this.webContainer = binding.flContainer;

        // 创建AgentWeb
        this.agentWeb = createWebAgent();

        // 刷新chart 名字列表
        refreshChartNames();

        // Entries must stay in TYPE_ constant order, because the spinner position is used as the
        // type code.
        this.chartTypeNames[0] = "柱状图（横向）";
        this.chartTypeNames[1] = "柱状图（纵向）";
        this.chartTypeNames[2] = "折线图（横向）";
        this.chartTypeNames[3] = "折线图（纵向）";
        this.chartTypeNames[4] = "饼图";
        this.chartTypeNames[5] = "环形图";
        this.chartTypeNames[6] = "漏斗图";

        // The type spinner is built after the name spinner and then set to its saved position.
        WidgetUtils.initSpinnerStyle(binding.spinnerCharttype, this.chartTypeNames);
        restoreChartTypeSelection();
    }

    /**
     * Builds ECharts option JSON strings from the outer fragment's selectedChart, chartItems and
     * chartType, using GsonOption.toString(). The instance is exposed to the page's JavaScript as
     * "Android" and is also called from the fragment's load methods. Every builder reads
     * selectedChart without a null check, so a chart must be selected before any builder runs.
     */
    public class ChartInterface {
        @JavascriptInterface
        public String makeChartOptions() {
            String options = "";

            if (TYPE_BAR_VERTICAL == EChartsAndroidFragment.this.chartType ||
                    TYPE_BAR_HORIZONTAL == EChartsAndroidFragment.this.chartType) {
                options = makeBarChartOptions();
            } else if (TYPE_LINE_VERTICAL == EChartsAndroidFragment.this.chartType
                    || TYPE_LINE_HORIZONTAL == EChartsAndroidFragment.this.chartType) {
                options = makeLineChartOptions();
            } else if (TYPE_PIE == EChartsAndroidFragment.this.chartType
                    || TYPE_RING == EChartsAndroidFragment.this.chartType) {
                options = makePieChartOptions();
            } else if (TYPE_FUNNEL == EChartsAndroidFragment.this.chartType) {
                options = makeFunnelChartOptions();
            }

            return options;
        }

        @JavascriptInterface
        public String makeBarChartOptions() {
            // 创建图表配置
            GsonOption option = new GsonOption();
            // 提示框
            option.tooltip().show(true);
            // 拖拽重计算
            option.calculable(true);
            // 工具箱
            option.toolbox().show(true).feature(
                    Tool.dataView,
                    Tool.restore
            );

            // 格子
            Grid grid = new Grid();

            // The horizontal type puts category names on the x axis and gets a 15% left margin.
            // The vertical type lists them down the y axis and gets 20%.
            if (TYPE_BAR_HORIZONTAL == EChartsAndroidFragment.this.chartType) {
                grid.x("15%");
            } else {
                grid.x("20%");
            }
            // The 15% top margin leaves room for the centered title and subtitle.
            grid.y("15%");
            grid.x2("5%");
            grid.y2("5%");
            option.setGrid(grid);

            // 标题
            Title title = new Title();

            // The title is the chart name after ellipsizing.
            title.setText(
                    EChartsAndroidFragment.this.ellipsizeName(
                            EChartsAndroidFragment.this.selectedChart.getName()
                    )
            );
            // The prefix and unit are joined before ellipsizing, so the 15-character cut applies
            // to the whole subtitle.
            title.setSubtext(
                    EChartsAndroidFragment.this.ellipsizeName(
                            "数值单位：" + EChartsAndroidFragment.this.selectedChart.getItemUnit()
                    )
            );
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            // 类目轴
            CategoryAxis categoryValueAxis = new CategoryAxis();
            // Categories follow item order, ascending by id, so each name lines up with the value
            // at the same index in the series.
            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                categoryValueAxis.data(item.getName());
            }

            // Horizontal: categories on x with values on y. Vertical: values on x with categories
            // on y, so the bars run sideways.
            if (TYPE_BAR_HORIZONTAL == EChartsAndroidFragment.this.chartType) {
                option.xAxis(categoryValueAxis);
                option.yAxis(new ValueAxis());
            } else {
                option.xAxis(new ValueAxis());
                option.yAxis(categoryValueAxis);
            }

            // 柱形图
            Bar bar = new Bar();

            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                // Values are passed as the stored strings; the serialized JSON carries them as
                // they are.
                bar.data(item.getNumStr());
            }
            option.series(bar);

            if (EChartsAndroidFragment.this.logEnabled) {
                Log.e("EChartsAndroidFragment", "makeBarChartOptions():" + option.toString());
            }

            return option.toString();
        }

        @JavascriptInterface
        public String makeLineChartOptions() {
            // 创建图表配置
            GsonOption option = new GsonOption();
            // 提示框
            option.tooltip().trigger(Trigger.axis).formatter("{b} : {c}");
            // 拖拽重计算
            option.calculable(true);
            // 工具箱
            option.toolbox().show(true).feature(
                    Tool.dataView,
                    Tool.restore
            );

            // 格子
            Grid grid = new Grid();
            // Same margins as the bar grid: 15% when categories are on x, 20% when they run down
            // y.
            if (TYPE_LINE_HORIZONTAL == EChartsAndroidFragment.this.chartType) {
                grid.x("15%");
            } else {
                grid.x("20%");
            }
            grid.y("15%");
            grid.x2("5%");
            grid.y2("5%");
            option.setGrid(grid);

            // 标题
            Title title = new Title();
            // Title and subtitle are built exactly as in the bar builder.
            title.setText(
                    EChartsAndroidFragment.this.ellipsizeName(
                            EChartsAndroidFragment.this.selectedChart.getName()
                    )
            );
            title.setSubtext(
                    EChartsAndroidFragment.this.ellipsizeName(
                            "数值单位：" + EChartsAndroidFragment.this.selectedChart.getItemUnit()
                    )
            );
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            // 类目轴
            CategoryAxis categoryValueAxis = new CategoryAxis();
            // Category names in item order, matching the line's data order.
            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                categoryValueAxis.data(item.getName());
            }

            // Same axis swap as the bar builder, keyed on the line type codes.
            if (TYPE_LINE_HORIZONTAL == EChartsAndroidFragment.this.chartType) {
                option.xAxis(categoryValueAxis);
                option.yAxis(new ValueAxis());
            } else {
                option.xAxis(new ValueAxis());
                option.yAxis(categoryValueAxis);
            }

            // 折线图
            Line line = new Line();
            // Draws the line as a smoothed curve rather than straight segments.
            line.smooth(true);

            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                line.data(item.getNumStr());
            }
            option.series(line);

            if (EChartsAndroidFragment.this.logEnabled) {
                Log.e("EChartsAndroidFragment", "makeLineChartOptions():" + option.toString());
            }

            return option.toString();
        }

        @JavascriptInterface
        public String makePieChartOptions() {
            // 创建图表配置
            GsonOption option = new GsonOption();
            // 提示框
            option.tooltip().trigger(Trigger.item).formatter("{b} : {c} ({d}%)");
            // 拖拽重计算
            option.calculable(true);
            // 工具箱
            option.toolbox().show(true).feature(
                    Tool.dataView,
                    Tool.restore
            );

            // 标题
            Title title = new Title();
            // Title and subtitle are built as in the other builders.
            title.setText(
                    EChartsAndroidFragment.this.ellipsizeName(
                            EChartsAndroidFragment.this.selectedChart.getName()
                    )
            );
            title.setSubtext(
                    EChartsAndroidFragment.this.ellipsizeName(
                            "数值单位：" + EChartsAndroidFragment.this.selectedChart.getItemUnit()
                    )
            );
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            // 图例
            Legend legend = new Legend();
            // The legend sits at the bottom, and each item is listed and marked selected so every
            // slice shows at first.
            legend.setY(Y.bottom);
            legend.setPadding(1);
            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                legend.data(item.getName());
                legend.selected(item.getName(), true);
            }
            option.setLegend(legend);

            // 饼形图
            Pie pie = new Pie();

            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                // Each slice pairs an item name with its value string, so the legend names match
                // the slices.
                pie.data(new PieData(item.getName(), item.getNumStr()));
            }

            // The center is placed at 45% height, slightly above the middle, which leaves room for
            // the bottom legend.
            pie.center("50%", "45%");
            // A pie uses one 65% radius; a ring uses an inner radius of 40% and an outer radius of
            // 65%, which leaves a hole.
            if (TYPE_PIE == EChartsAndroidFragment.this.chartType) {
                pie.radius("65%");
            } else {
                pie.radius(new String[]{"40%", "65%"});
            }

            option.series(pie);

            if (EChartsAndroidFragment.this.logEnabled) {
                Log.e("EChartsAndroidFragment", "makePieChartOptions():" + option.toString());
            }

            return option.toString();
        }

        @JavascriptInterface
        public String makeFunnelChartOptions() {
            // 创建图表配置
            GsonOption option = new GsonOption();
            // 提示框
            option.tooltip().show(true);
            // 拖拽重计算
            option.calculable(true);
            // 工具箱
            option.toolbox().show(true).feature(
                    Tool.dataView,
                    Tool.restore
            );

            // 标题
            Title title = new Title();
            // Title and subtitle are built as in the other builders.
            title.setText(
                    EChartsAndroidFragment.this.ellipsizeName(
                            EChartsAndroidFragment.this.selectedChart.getName()
                    )
            );
            title.setSubtext(
                    EChartsAndroidFragment.this.ellipsizeName(
                            "数值单位：" + EChartsAndroidFragment.this.selectedChart.getItemUnit()
                    )
            );
            title.setX(X.center);

            title.setPadding(10);
            option.setTitle(title);

            // 图例
            Legend legend = new Legend();
            // Bottom legend with every item selected, as in the pie builder.
            legend.setY(Y.bottom);
            legend.setPadding(1);
            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                legend.data(item.getName());
                legend.selected(item.getName(), true);
            }
            option.setLegend(legend);

            // 漏斗图
            Funnel funnel = new Funnel();

            List<Double> chartItemNums = new ArrayList<>();
            for (ChartItem item : EChartsAndroidFragment.this.chartItems) {
                // Funnel entries reuse PieData for name and value pairs, in item order.
                funnel.data(new PieData(item.getName(), item.getNumStr()));

                // A value string that is not a number makes Double.valueOf throw
                // NumberFormatException, so no options are returned.
                chartItemNums.add(Double.valueOf(item.getNumStr()));
            }

            // The maximum is the largest value truncated to an int, plus one: values of 3.7 and
            // 12.2 give 13. An empty item list sets no maximum.
            if (!chartItemNums.isEmpty()) {
                funnel.setMax(Collections.max(chartItemNums).intValue() + 1);
            }
            // The funnel takes 60% of the chart width.
            funnel.width("60%");

            option.series(funnel);

            if (EChartsAndroidFragment.this.logEnabled) {
                Log.e("EChartsAndroidFragment", "makeFunnelChartOptions():" + option.toString());
            }

            // Returns the whole option as JSON for loadChartView or for a JavaScript caller.
            return option.toString();
        }
    }
}
