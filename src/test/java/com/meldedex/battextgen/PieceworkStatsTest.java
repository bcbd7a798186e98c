/*
 * Tests the piecework statistics list and the per-rate income chart against records saved through
 * PieceworkDbUtil. Each test starts from the same seed: two rates, two shifts and five records
 * placed around the current month. The default range holds three of them, and widening the dates
 * brings in the other two. Both pages are read back through their totals, rows and dialogs, or
 * through the ECharts option drawn in the WebView. Each page reloads on resume only when its MMKV
 * refresh flag is raised, and it writes the flag back as false afterwards.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.drawnOption;
import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.text;
import static com.meldedex.battextgen.TestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldedex.battextgen.fragment.piecework.PieceworkChartFragment;
import com.meldedex.battextgen.fragment.piecework.PieceworkListFragment;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Piecework statistics list (统计) and chart by rate (图表). */
@RunWith(RobolectricTestRunner.class)
public class PieceworkStatsTest {
    /**
     * Captured once per test, so every date built by day() is relative to the same moment.
     */
    private final Calendar now = Calendar.getInstance();
    private Calendar before;
    private Calendar after;
    /**
     * Ids of the two seeded rates, kept for records added later in a test.
     */
    private int dayRate;
    private int nightRate;

    /**
     * Returns the controller rather than the activity, so tests can pause and resume the page.
     */
    private static ActivityController<XPageActivity> open(Class<? extends Fragment> page) {
        ActivityController<XPageActivity> controller = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, null)).setup();
        idle();
        return controller;
    }

    /**
     * Takes the id of the last entry, relying on the list ending with the one just saved. The cast
     * chooses Unitprice or else Classes, so any other element type throws.
     */
    private static int idOfLast(List<?> all) {
        Object last = all.get(all.size() - 1);
        return last instanceof Unitprice ? ((Unitprice) last).getId() : ((Classes) last).getId();
    }

    /** Stores a record the way the add page does. */
    private static void record(int rateId, int shiftId, String hours, String subsidy, String deduction,
                               Calendar on, String remark) {
        // Calendar months count from 0, so 1 is added to get the month number the record stores.
        int y = on.get(Calendar.YEAR), m = on.get(Calendar.MONTH) + 1, d = on.get(Calendar.DAY_OF_MONTH);
        // The record id is 0 and only the rate and shift ids are set, with empty names. The time
        // is noon of the given day.
        PieceworkDbUtil.savePiecework(RuntimeEnvironment.getApplication(), new Piecework(0,
                new Unitprice(rateId, "", ""), new Classes(shiftId, ""), hours, subsidy, deduction,
                MyUtil.dateTimeToMillis(y + "-" + m + "-" + d, "12:00"), y, m, d, remark));
    }

    private Calendar day(int monthsOn, int dayOfMonth) {
        Calendar c = (Calendar) now.clone();
        // Starting from the 1st keeps the month step independent of today's day; the wanted day is
        // set last.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsOn);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return c;
    }

    /**
     * Two rates and two shifts; three records this month (the default range), one the month
     * before and one the month after.
     */
    @Before
    public void seed() {
        Context app = RuntimeEnvironment.getApplication();
        PieceworkDbUtil.saveUnitprice(app, new Unitprice(0, "白班价", "20"));
        dayRate = idOfLast(PieceworkDbUtil.getAllUnitprices(app));
        PieceworkDbUtil.saveUnitprice(app, new Unitprice(0, "夜班价", "25.5"));
        nightRate = idOfLast(PieceworkDbUtil.getAllUnitprices(app));
        PieceworkDbUtil.saveClasses(app, new Classes(0, "早班"));
        int early = idOfLast(PieceworkDbUtil.getAllClasses(app));
        PieceworkDbUtil.saveClasses(app, new Classes(0, "夜班"));
        int night = idOfLast(PieceworkDbUtil.getAllClasses(app));
        // before is the 15th of last month and after is the 1st of next month, both outside the
        // default range.
        before = day(-1, 15);
        after = day(1, 1);
        // This month's three records total 170 + 97 + 40 = 307. That comes from 14 hours giving
        // 302, plus a subsidy of 10, minus a deduction of 5.
        record(dayRate, early, "8", "10", "0", day(0, 1), "");       // 160 + 10 = 170
        record(nightRate, night, "4", "0", "5", day(0, 2), "迟到");   // 102 - 5 = 97
        record(dayRate, night, "2", "0", "0", day(0, 3), null);      // 40
        record(nightRate, early, "6", "0", "0", before, "上月");       // 153
        record(dayRate, early, "1", "0", "0", after, "");             // 20
    }

    /**
     * RecyclerView binds rows only during layout, so it is measured and laid out at 480 by 4000
     * pixels before a child is taken.
     */
    private static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(index);
    }

    /**
     * Calls idle() after the selection, before the caller reads the page.
     */
    private static void select(XPageActivity page, int spinner, int position) {
        ((Spinner) page.findViewById(spinner)).setSelection(position);
        idle();
    }

    /** Picks a date in the picker the date view opens. */
    private static void pickDate(XPageActivity page, int dateView, Calendar date) {
        page.findViewById(dateView).performClick();
        idle();
        // The click must have opened a DatePickerDialog as the latest dialog. Setting its date and
        // pressing the positive button applies the date as a user would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String ymd(Calendar c) {
        // Formats with the same helper the pages use, so shown dates compare directly.
        return MyUtil.formatDate(c.getTimeInMillis());
    }

    /** Row count and amount due (应发) the list shows. */
    private static String shown(XPageActivity page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Count and total are joined into one string, for example "3 307.00", so a single assert
        // checks both.
        return list.getAdapter().getItemCount() + " " + text(page.getWindow().getDecorView(), R.id.tv_total_money);
    }

    @Test
    public void statisticsListShowsThisMonthsRecordsWithTotalsAndRemarks() {
        ActivityController<XPageActivity> controller = open(PieceworkListFragment.class);
        XPageActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        // The default range comes from MyUtil, so these checks follow whatever it returns.
        assertEquals(MyUtil.getDefaultStartDate(), text(root, R.id.tv_date_start));
        assertEquals(MyUtil.getDefaultEndDate(), text(root, R.id.tv_date_end));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows here run in date order, so index 1 is the record of the 2nd.
        View second = row(list, 1);
        assertEquals(ymd(day(0, 2)), text(second, R.id.tv_date));
        assertEquals("夜班", text(second, R.id.tv_classes));
        assertEquals("4(小时)", text(second, R.id.tv_num));
        assertEquals("0(元)", text(second, R.id.tv_butie));
        assertEquals("5(元)", text(second, R.id.tv_koukuan));
        assertEquals("25.5元/时(夜班价)", text(second, R.id.tv_unitprice));
        // 4 hours at 25.5 give 102, minus the deduction of 5.
        assertEquals("97.00(元)", text(second, R.id.tv_totalmoney));
        // no subsidy, deduction or remark: the second line is hidden
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.fl_row2).getVisibility());

        // The amount due, 307, is the 302 earned from hours times rate, plus 10 subsidy, minus 5
        // deduction.
        assertEquals("307.00", text(root, R.id.tv_total_money));
        assertEquals("14.0小时", text(root, R.id.tv_work_num));
        assertEquals("302.00元", text(root, R.id.tv_work_money));
        assertEquals("10.00元", text(root, R.id.tv_butie));
        assertEquals("5.00元", text(root, R.id.tv_koukuan));

        // A row with a remark offers to view it, and clicking shows the remark in an alert.
        assertEquals("查看备注", text(second, R.id.tv_beizhu));
        second.findViewById(R.id.tv_beizhu).performClick();
        idle();
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("备注", shadowOf(remark).getTitle().toString());
        assertEquals("迟到", shadowOf(remark).getMessage().toString());

        // a record added elsewhere shows when the page comes back with the flag raised
        record(nightRate, idOfLast(PieceworkDbUtil.getAllClasses(page)), "1", "0", "0", day(0, 4), "");
        // Without the flag, the resume keeps the old rows and total even though a record was
        // added.
        controller.pause().resume();
        assertEquals("3 307.00", shown(page));
        MMKVUtils.put(PieceworkListFragment.recyclerRefreshKey, true);
        controller.pause().resume();
        // With the flag raised, the new hour at 25.5 adds one row: 307 + 25.5 = 332.50.
        assertEquals("4 332.50", shown(page));
        assertFalse(MMKVUtils.getBoolean(PieceworkListFragment.recyclerRefreshKey, true));
    }

    @Test
    public void listFiltersByRateShiftBothAndDateRange() {
        XPageActivity page = open(PieceworkListFragment.class).get();
        assertEquals("3 307.00", shown(page));
        // Spinner position 0 means no filter. The other positions follow the order in which seed
        // saved the rates and shifts.
        select(page, R.id.spinner_unit_name, 1);      // 白班价
        assertEquals("2 210.00", shown(page));
        select(page, R.id.spinner_unit_name, 2);      // 夜班价
        assertEquals("1 97.00", shown(page));
        select(page, R.id.spinner_unit_name, 0);      // 不限
        select(page, R.id.spinner_classes_name, 2);   // 夜班
        // The night shift this month is the records of the 2nd and 3rd: 97 + 40 = 137.
        assertEquals("2 137.00", shown(page));
        select(page, R.id.spinner_unit_name, 1);      // 白班价 and 夜班
        assertEquals("1 40.00", shown(page));
        select(page, R.id.spinner_unit_name, 2);      // 夜班价 and 夜班
        select(page, R.id.spinner_classes_name, 1);   // 夜班价 and 早班: none this month
        // Filters combine, so a pair with no match shows zero rows and 0.00.
        assertEquals("0 0.00", shown(page));

        pickDate(page, R.id.tv_date_start, before);
        assertEquals(ymd(before), text(page.getWindow().getDecorView(), R.id.tv_date_start));
        // Starting from last month's 15th brings in the one night-rate, early-shift record there,
        // worth 153.
        assertEquals("1 153.00", shown(page));
        select(page, R.id.spinner_unit_name, 0);
        select(page, R.id.spinner_classes_name, 0);
        // With both filters cleared, 307 + 153 = 460 over four rows.
        assertEquals("4 460.00", shown(page));
        // the end date counts its whole day
        pickDate(page, R.id.tv_date_end, after);
        // The record at noon on next month's 1st counts once that day is the end date: 460 + 20 =
        // 480.
        assertEquals("5 480.00", shown(page));
        pickDate(page, R.id.tv_date_start, after);
        // Starting and ending on the same day leaves only that day's record.
        assertEquals("1 20.00", shown(page));
    }

    @Test
    public void aRecycledRowWithoutRemarkOpensNoRemark() {
        XPageActivity page = open(PieceworkListFragment.class).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The day-rate filter later rebinds row 0 to the record of the 1st, whose remark is an
        // empty string. That row must then show the no-remark text and open no dialog, so the
        // earlier remark is not carried over.
        select(page, R.id.spinner_unit_name, 2);      // only the record with the remark
        assertEquals("查看备注", text(row(list, 0), R.id.tv_beizhu));
        select(page, R.id.spinner_unit_name, 1);      // its row now shows a record without one
        View first = row(list, 0);
        assertEquals("无", text(first, R.id.tv_beizhu));
        first.findViewById(R.id.tv_beizhu).performClick();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static JsonObject series(JsonObject option, String type) {
        JsonObject series = option.getAsJsonArray("series").get(0).getAsJsonObject();
        // Fails if series 0 is of another chart type.
        assertEquals(type, series.get("type").getAsString());
        return series;
    }

    /** Money per rate name in a pie or funnel series. */
    private static Map<String, Double> perRate(JsonObject series) {
        // Sorted by name; a repeated name keeps the last value.
        Map<String, Double> totals = new TreeMap<>();
        for (JsonElement item : series.getAsJsonArray("data")) {
            totals.put(item.getAsJsonObject().get("name").getAsString(), item.getAsJsonObject().get("value").getAsDouble());
        }
        return totals;
    }

    /** Money per rate name in a bar option: category axis names against the bar values. */
    private static Map<String, Double> barPerRate(JsonObject option) {
        // Names come from the first x axis and values from the bar series, paired by index, so
        // both must have the same length.
        JsonArray names = option.getAsJsonArray("xAxis").get(0).getAsJsonObject().getAsJsonArray("data");
        JsonArray values = series(option, "bar").getAsJsonArray("data");
        assertEquals(names.size(), values.size());
        Map<String, Double> totals = new TreeMap<>();
        for (int i = 0; i < names.size(); i++) {
            totals.put(names.get(i).getAsString(), values.get(i).getAsDouble());
        }
        return totals;
    }

    /**
     * Chart type tags are picked by position (0 bar, 1 pie, 2 funnel as used here), and the
     * clicked tag must end up selected.
     */
    private static JsonObject chooseType(XPageActivity page, int position) {
        ViewGroup tags = page.findViewById(R.id.flowlayout_single_select_chart_type);
        tags.getChildAt(position).performClick();
        idle();
        assertTrue(tags.getChildAt(position).isSelected());
        return drawnOption(webView(page));
    }

    @Test
    public void chartDrawsMoneyPerRateAsBarPieAndFunnel() throws Exception {
        ActivityController<XPageActivity> controller = open(PieceworkChartFragment.class);
        XPageActivity page = controller.get();
        assertEquals(MyUtil.getDefaultStartDate(), text(page.getWindow().getDecorView(), R.id.tv_date_start));
        WebView web = webView(page);
        assertEquals("file:///android_asset/chart/src/template_piecework.html", shadowOf(web).getLastLoadedUrl());
        ViewGroup tags = page.findViewById(R.id.flowlayout_single_select_chart_type);
        assertEquals("柱状图", text(tags.getChildAt(0), R.id.tv_tag));
        // The bar tag is selected when the page opens.
        assertTrue(tags.getChildAt(0).isSelected());

        // first draw: what the page asks window.Android for when it loads
        Object android = shadowOf(web).getJavascriptInterface("Android");
        // Invoked by reflection, the way the loaded page calls the bridge.
        JsonObject bar = JsonParser.parseString((String) android.getClass().getMethod("makeChartOptions").invoke(android)).getAsJsonObject();
        assertEquals("工时收入统计图", bar.getAsJsonObject("title").get("text").getAsString());
        assertEquals("value", bar.getAsJsonArray("yAxis").get(0).getAsJsonObject().get("type").getAsString());
        // this month's hours times rate, subsidy and deduction left out
        Map<String, Double> thisMonth = Map.of("白班价", 200.0, "夜班价", 102.0);
        // 8 + 2 hours at 20 give 200, and 4 hours at 25.5 give 102. The records of last month and
        // next month fall outside the range.
        assertEquals(thisMonth, barPerRate(bar));
        // The option drawn into the WebView matches the one the bridge returned.
        assertEquals(thisMonth, barPerRate(drawnOption(webView(page))));

        JsonObject pie = chooseType(page, 1);
        assertEquals(thisMonth, perRate(series(pie, "pie")));
        // One legend entry per rate.
        assertEquals(2, pie.getAsJsonObject("legend").getAsJsonArray("data").size());
        JsonObject funnel = series(chooseType(page, 2), "funnel");
        assertEquals(thisMonth, perRate(funnel));
        // The funnel maximum is one above the largest amount: 200 gives 201.
        assertEquals(201, funnel.get("max").getAsInt());

        // a wider range redraws the chosen type
        pickDate(page, R.id.tv_date_start, before);
        funnel = series(drawnOption(webView(page)), "funnel");
        // Last month's 6 hours at 25.5 add 153 to the night rate, making 102 + 153 = 255, so the
        // maximum becomes 256.
        assertEquals(Map.of("白班价", 200.0, "夜班价", 255.0), perRate(funnel));
        assertEquals(256, funnel.get("max").getAsInt());
        assertEquals(Map.of("白班价", 200.0, "夜班价", 255.0), barPerRate(chooseType(page, 0)));

        // a record added elsewhere is drawn when the page comes back with the flag raised
        record(dayRate, idOfLast(PieceworkDbUtil.getAllClasses(page)), "0.5", "0", "0", day(0, 5), "");
        MMKVUtils.put(PieceworkChartFragment.chartRefreshKey, true);
        controller.pause().resume();
        // Half an hour at 20 adds 10 to the day rate, and the flag is then written back as false.
        assertEquals(Map.of("白班价", 210.0, "夜班价", 255.0), barPerRate(drawnOption(webView(page))));
        assertFalse(MMKVUtils.getBoolean(PieceworkChartFragment.chartRefreshKey, true));
    }
}
