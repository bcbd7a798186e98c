/*
 * Shows piecework income per unit-price category as a bar, pie or funnel chart, drawn by a local
 * HTML page inside an AgentWeb view. refreshChart reads the date range from the two text views,
 * loads the records for that range and groups them by unit-price id into chartDataMap, summing
 * money (price × quantity, rounded) and hours per group. It then calls the page's loadChartView
 * JavaScript function with an ECharts option JSON built by ChartInterface. ChartInterface reads
 * chartDataMap and is also registered with the page under the name "Android". initViews must
 * create the web view before the first refreshChart, and later refreshes come from tag selection,
 * date picking and a persisted flag checked on resume.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Position;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Funnel;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.github.abel533.echarts.style.itemstyle.Normal;
import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.base.tag.FlowTagAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.webview.MiddlewareWebViewClient;
import com.meldedex.battextgen.databinding.FragmentPieceworkChartBinding;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.PieceworkChartData;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "图表")
public class PieceworkChartFragment extends BaseFragment<FragmentPieceworkChartBinding> {
    /**
     * The order in which these three tags are added gives positions 0, 1 and 2, and refreshChart
     * maps those positions to bar, pie and funnel.
     */
    public static String barChartTag = "柱状图";
    public static String pieChartTag = "饼图";
    public static String funnelChartTag = "漏斗图";
    /**
     * MMKV key read in onResume; the static chartNeedRefresh below is only the default used when
     * the key has no stored value.
     */
    public static String chartRefreshKey = "piecework_chart_is_need_refresh";
    public static boolean chartNeedRefresh = false;
    FrameLayout webContainer;
    FlowTagLayout chartTypeLayout;
    /**
     * Tag position of the chosen chart: 0 bar, 1 pie, 2 funnel; refreshChart draws nothing for any
     * other value.
     */
    int selectedChartType;
    List<Piecework> pieceworks = new ArrayList<>();
    /**
     * Keyed by unit-price id and replaced by a new map on every refreshChart; the ChartInterface
     * builders read it.
     */
    Map<Integer, PieceworkChartData> chartDataMap = new HashMap<>(); // 图表数据
    protected AgentWeb agentWeb;
    private ChartInterface chartInterface;

    /**
     * Attaches a web view to container with match-parent layout params (-1, -1) and loads url; the
     * caller owns the returned instance and must destroy it.
     */
    public static AgentWeb createAgentWeb(Fragment fragment, ViewGroup container, String url) {
        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(fragment)
                .setAgentWebParent(container, -1, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3);
        commonBuilder.setWebViewClient(new MiddlewareWebViewClient());
        commonBuilder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);
        AgentWeb.PreAgentWeb ready = commonBuilder.createAgentWeb();

        // ready() has to run before go(), which starts loading the page.
        ready.ready();
        return ready.go(url);

    }

    private void showBarChart() {
        // Builds the bar option JSON on the UI thread and passes it, with the element id "chart",
        // to the page's loadChartView function.
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makeBarChartOptions());
    }

    private void showFunnelChart() {
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makeFunnelChartOptions());
    }

    private void showPieChart() {
        agentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", this.chartInterface.makePieChartOptions());
    }

    /**
     * Sets up the chart-type tags so that picking one stores its position and redraws the chart
     * with the current data.
     */
    private void setupChartTypeTags() {
        chartTypeLayout = (FlowTagLayout) findViewById(R.id.flowlayout_single_select_chart_type);
        FlowTagAdapter chartTypeAdapter = new FlowTagAdapter(getContext());
        chartTypeLayout.setAdapter(chartTypeAdapter);
        chartTypeLayout.setTagCheckedMode(1);
        chartTypeLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                selectedChartType = position;
                refreshChart();
            }
        });
        chartTypeAdapter.addTag(barChartTag);
        chartTypeAdapter.addTag(pieChartTag);
        chartTypeAdapter.addTag(funnelChartTag);
        // selectedChartType is set by hand to match the preselected bar tag, so the first
        // refreshChart in initViews draws a bar chart.
        chartTypeAdapter.setSelectedPositions(0);
        selectedChartType = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the key to the web view first; the result is false when there is no web view or it
        // did not consume the key.
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    protected AgentWeb initAgentWeb() {
        // Template page bundled in the app assets; it supplies the loadChartView function called
        // by the show methods.
        String localChartFilePath = "file:///android_asset/chart/src/template_piecework.html";
        AgentWeb a = createAgentWeb(this, this.webContainer, localChartFilePath);
        chartInterface = new ChartInterface();
        // chartInterface is created here, before any show method dereferences it. Registering it
        // as "Android" lets page scripts call its @JavascriptInterface methods.
        a.getJsInterfaceHolder().addJavaObject("Android", chartInterface);
        return a;
    }

    /**
     * 统计项目工时
     */

    public void refreshChart() {
        // Dates are taken as displayed, in the year-month-day text written by showDatePicker or
        // the defaults set in initViews.
        String tvDateStart = binding.tvDateStart.getText().toString();
        String tvDateEnd = binding.tvDateEnd.getText().toString();
        pieceworks = PieceworkDbUtil.getPieceworkListByDate(getContext(), tvDateStart, tvDateEnd);

        // A fresh map means categories with no records in the new range disappear from the chart.
        chartDataMap = new HashMap<Integer, PieceworkChartData>();
        for (Piecework piecework : pieceworks) {
            Unitprice unitprice = piecework.getUnitprice();
            Integer classes_id = unitprice.getId();
            String classes_name = unitprice.getName();
            float unit_price = Float.valueOf(unitprice.getPrice());
            float work_hours = Float.valueOf(piecework.getNum());
            float subsidy = Float.valueOf(piecework.getDayAddMoney());
            float deduction = Float.valueOf(piecework.getDayDelMoney());

            // Money per record is price × quantity; for example, price 12.5 and quantity 8 give
            // 100.
            float work_money = unit_price * work_hours;
            // Records with the same unit-price id merge. For example, 100 and 50 yuan with 8 hours
            // each become one entry of 150 yuan and 16 hours, with money rounded after each
            // addition.
            if (chartDataMap.containsKey(classes_id)) {
                PieceworkChartData pieceworkChartData = chartDataMap.get(classes_id);
                pieceworkChartData.setMoney(MyUtil.roundMoney(pieceworkChartData.getMoney() + work_money));
                pieceworkChartData.setHours(pieceworkChartData.getHours() + work_hours);
            } else {
                PieceworkChartData pieceworkChartData = new PieceworkChartData(classes_name, MyUtil.roundMoney(work_money), work_hours);
                chartDataMap.put(classes_id, pieceworkChartData);
            }
        }
        if (selectedChartType == 0) {
            showBarChart();
        } else if (1 == selectedChartType) {
            showPieChart();
        } else if (2 == selectedChartType) {
            showFunnelChart();
        }
    }

    public void showDatePicker(Context context, int style, final TextView dateView, Calendar c) {
        DatePickerDialog dpDialog = new DatePickerDialog(context, style, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1; month 2 and day 7 give a text
                // ending in "-03-07".
                String dateStr = String.format("%d-%s-%s", year, MyUtil.padZero(month + 1), MyUtil.padZero(dayOfMonth));
                dateView.setText(dateStr);
                refreshChart();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpDialog.show();
    }

    /**
     * ================ Lifecycle Functions Start ================
     */

    @NonNull
    @Override
    protected FragmentPieceworkChartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkChartBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down before the fragment view goes away, so it does not outlive its
        // container.
        if (agentWeb != null) agentWeb.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        // The persisted flag falls back to chartNeedRefresh when unset. It is cleared after one
        // redraw, so each set triggers a single refresh, and that refresh runs before the web view
        // is resumed.
        if(MMKVUtils.getBoolean(chartRefreshKey, chartNeedRefresh)) {
            refreshChart();
            MMKVUtils.put(chartRefreshKey, false);
        }

        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * ================ Lifecycle Functions End ================
     */

    /**
     * ================ Override Functions Start ================
     */
    @Override
    protected TitleBar createTitleBar() {
        // Returning null leaves this page without a title bar.
        return null;
    }

    @Override
    protected void initListeners() {
        binding.tvDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start date is read at 00:00:00 and the end date at 23:59:59, but only year,
                // month and day seed the dialog.
                showDatePicker(getContext(), 4, (TextView) v, MyUtil.toCalendar(binding.tvDateStart.getText().toString(), "00:00:00"));
            }
        });
        binding.tvDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(getContext(), 4, (TextView) v, MyUtil.toCalendar(binding.tvDateEnd.getText().toString(), "23:59:59"));
            }
        });

    }

    @Override
    protected void initViews() {
        this.webContainer = this.binding.flContainer;
        // The web view must exist before refreshChart, which calls into it at the end of initViews.
        agentWeb = initAgentWeb();
        // Default dates must be in place before refreshChart reads them at the end of initViews.
        binding.tvDateStart.setText(MyUtil.getDefaultStartDate());
        binding.tvDateEnd.setText(MyUtil.getDefaultEndDate());

        // setupChartTypeTags sets selectedChartType, which the following refreshChart uses to
        // choose the chart.
        setupChartTypeTags();
        refreshChart();
    }


    /**
     * Builds ECharts option JSON from the enclosing fragment's chartDataMap. The builders are
     * called from refreshChart and also from page scripts through the "Android" bridge.
     */
    public class ChartInterface {
        @JavascriptInterface
        public String makeChartOptions() {
            // Entry point for the page script; it always returns the bar chart options.
            return makeBarChartOptions();
        }

        @JavascriptInterface
        public String makeBarChartOptions() {

            GsonOption option = new GsonOption();
            option.tooltip().show(true);
            // {b} is the category name and {c} its value, shown with a yuan suffix.
            option.tooltip().trigger(Trigger.item).formatter("{b} : {c}元 ");
            option.calculable(true);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);

            Grid grid = new Grid();
            // Percentages of the chart area kept free on each side of the plot.
            grid.x("15%");
            grid.y("15%");
            grid.x2("5%");
            grid.y2("5%");
            option.setGrid(grid);
            // 标题
            Title title = new Title();
            title.setText("工时收入统计图");
            // The subtitle matches the data: money is price × quantity only, with subsidies and
            // deductions left out.
            title.setSubtext("不包含补贴和扣款");
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);
            // x轴
            CategoryAxis xAxis = new CategoryAxis();
            // Axis names and bar values iterate the same map's values in the same order, so each
            // bar lines up with its name; HashMap order is not sorted.
            for (PieceworkChartData data : chartDataMap.values()) {
                xAxis.data(data.getName());
            }
            option.xAxis(xAxis);
            option.yAxis(new ValueAxis());
            // 数据
            Bar bar = new Bar();
            for (PieceworkChartData data : chartDataMap.values()) {
                bar.data(data.getMoney());
                // 标签
                TextStyle textStyle = new TextStyle();
                textStyle.setFontSize(12);
                textStyle.setColor("#000000");
                Label label = new Label();
                label.setTextStyle(textStyle);
                label.show(true);
                label.position(Position.top);
                Normal normal = new Normal();
                normal.setLabel(label);
                ItemStyle itemStyle = new ItemStyle();
                itemStyle.setNormal(normal);
                bar.setItemStyle(itemStyle);
            }
            option.series(bar);
            return option.toString();
        }


        @JavascriptInterface
        public String makePieChartOptions() {
            GsonOption option = new GsonOption();
            // {d} is the slice's percentage of the pie total.
            option.tooltip().trigger(Trigger.item).formatter("{b} : {c}元 ({d}%)");
            option.calculable(true);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);
            // 标题
            Title title = new Title();
            title.setText("工时收入统计图");
            title.setSubtext("不包含补贴和扣款");
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            Legend legend = new Legend();
            legend.setY(Y.bottom);
            legend.setPadding(1);
            for (PieceworkChartData data : chartDataMap.values()) {
                legend.data(data.getName());
            }
            option.setLegend(legend);
            // 数据
            Pie pie = new Pie();
            for (PieceworkChartData data : chartDataMap.values()) {
                pie.data(new PieData(data.getName(), data.getMoney()));
                // The series name is overwritten on each pass, so it ends as the hours of the last
                // entry in map order and stays unset when the map is empty.
                pie.setName(String.valueOf(data.getHours()));
            }
            // Shifts the pie slightly above centre, leaving room for the legend at the bottom.
            pie.center("50%", "45%");
            pie.radius("65%");

            option.series(pie);
            return option.toString();
        }

        @JavascriptInterface
        public String makeFunnelChartOptions() {
            GsonOption option = new GsonOption();
            option.tooltip().show(true);
            option.tooltip().trigger(Trigger.item).formatter("{b} : {c}元");
            option.calculable(true);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);
            // 标题
            Title title = new Title();
            title.setText("工时收入统计图");
            title.setSubtext("不包含补贴和扣款");
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            // 图例
            Legend legend = new Legend();
            legend.setY(Y.bottom);
            legend.setPadding(1);
            for (PieceworkChartData data : chartDataMap.values()) {
                legend.data(data.getName());
            }
            option.setLegend(legend);
            // 数据
            Funnel funnel = new Funnel();
            List<Double> valueList = new ArrayList<>();
            for (PieceworkChartData data : chartDataMap.values()) {
                funnel.data(new PieData(data.getName(), data.getMoney()));
                valueList.add(Double.valueOf(data.getMoney()));
            }
            // The maximum is only set when there is data. For example, a largest value of 150.6
            // gives intValue 150 + 1 = 151, so the largest entry stays just under the scale limit.
            if (valueList.size() > 0) {
                funnel.setMax(Double.valueOf(Collections.max(valueList)).intValue() + 1);
            }
            funnel.width("60%");
            option.series(funnel);

            return option.toString();
        }
    }

}
