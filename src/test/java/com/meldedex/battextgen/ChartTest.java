/*
 * Drives the chart feature's pages through Robolectric against the app's real database and MMKV
 * store. Data sets are written straight into t_chart and t_chart_item, a page is hosted in
 * XPageActivity, and the test checks its views, toasts, started intents and stored keys. The list,
 * add, edit and delete flows reach the chart page only through MMKV keys: a selected position, a
 * chart type and refresh flags. One page raises a flag and another reads it and writes it back as
 * false. Chart pages are checked through the ECharts option JSON they give their WebView, both
 * through the JavaScript bridge and after each spinner change.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.db;
import static com.meldedex.battextgen.TestSupport.drawnOption;
import static com.meldedex.battextgen.TestSupport.findText;
import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.pageOf;
import static com.meldedex.battextgen.TestSupport.text;
import static com.meldedex.battextgen.TestSupport.texts;
import static com.meldedex.battextgen.TestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldedex.battextgen.fragment.chart.ChartAddFragment;
import com.meldedex.battextgen.fragment.chart.ChartListFragment;
import com.meldedex.battextgen.fragment.chart.ChartUpdateFragment;
import com.meldedex.battextgen.fragment.chart.EChartsAndroidFragment;
import com.meldedex.battextgen.fragment.news.GridItemFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /**
     * Builds and fully starts XPageActivity hosting the given fragment with these arguments. The
     * activity is returned only after idle() has been called, so assertions see the page in the
     * state that call leaves.
     */
    private static XPageActivity open(Class<? extends Fragment> page, Bundle args) {
        XPageActivity activity = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, args)).setup().get();
        idle();
        return activity;
    }

    /**
     * Variant for a prepared intent; it starts the activity and calls idle() in the same way.
     */
    private static XPageActivity open(Intent intent) {
        XPageActivity activity = Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Stores a data set the way the add page does; returns its id. */
    private static long store(String name, String unit, String... items) {
        SQLiteDatabase db = db();
        ContentValues chart = new ContentValues();
        chart.put("d_name", name);
        chart.put("d_item_unit", unit);
        // A fixed timestamp, so the list's formatted time column has a known value to check
        // against.
        chart.put("d_time", 1700000000000L);
        // The new row id becomes d_chart_id of each item, tying the items to this set. The edit
        // page also receives this id as chartId.
        long id = db.insert("t_chart", null, chart);
        // Items are read as name, value pairs, so an odd count makes items[i + 1] run past the
        // end. With no items, only the t_chart row is written, which the no-items funnel test
        // relies on.
        for (int i = 0; i < items.length; i += 2) {
            ContentValues item = new ContentValues();
            item.put("d_chart_id", id);
            item.put("d_name", items[i]);
            item.put("d_num_str", items[i + 1]);
            db.insert("t_chart_item", null, item);
        }
        db.close();
        return id;
    }

    /**
     * The table name is spliced into the SQL, so only the fixed table names used by these tests go
     * in.
     */
    private static int count(String table) {
        SQLiteDatabase db = db();
        try (android.database.Cursor c = db.rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * ListView creates child views only during layout, so the list is first measured and laid out
     * at 480 by 3000 pixels. getChildAt then counts laid-out children, which line up with adapter
     * positions while the list sits at its top and the rows fit.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.getChildAt(position);
    }

    /**
     * The second set stored gets the larger id and is listed first. The row shows its one-based
     * position and its database id in separate columns.
     */
    @Test
    public void listShowsDataSetsNewestFirstAndOpensTheirPages() {
        store("旧", "个", "a", "1", "b", "2");
        long newest = store("新", "元", "c", "3", "d", "4");
        XPageActivity page = open(ChartListFragment.class, null);
        ListView list = page.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("新", text(first, R.id.textview_chart_name));
        // Positions are shown one-based: adapter position 0 reads 1.
        assertEquals("1", text(first, R.id.textview_chart_position));
        assertEquals("数据ID：" + newest, text(first, R.id.textview_chart_db_id));
        assertEquals("数值单位：元", text(first, R.id.textview_chart_item_unit));
        assertTrue(text(first, R.id.textview_time).startsWith("2023-11-1"));

        // The add action is found by its label in the window, not by id, and clicking it must
        // start the add page.
        View add = findText(page.getWindow().getDecorView(), "增加");
        add.performClick();
        assertEquals(ChartAddFragment.class.getName(), pageOf(shadowOf(page).getNextStartedActivity()));

        // the chart page takes the row's position (0), not its database id (2)
        row(list, 0).findViewById(R.id.textview_chart_name).performClick();
        assertEquals(EChartsAndroidFragment.class.getName(), pageOf(shadowOf(page).getNextStartedActivity()));
        assertEquals(0, MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey, -1));
        // Opening the chart page from the list also asks it to show its title bar.
        assertTrue(MMKVUtils.getBoolean(EChartsAndroidFragment.needTitleBarKey, false));

        row(list, 0).findViewById(R.id.textview_xiugai).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(ChartUpdateFragment.class.getName(), pageOf(edit));
        // Unlike the chart page, the edit page receives the database id, as an int argument under
        // chartId.
        assertEquals(newest, edit.getBundleExtra(XPageActivity.KEY_ARGS).getInt("chartId"));
    }

    /**
     * Types into the two fields of a row that is already laid out. The later save and update
     * checks read back what is entered here.
     */
    private static void fillRow(ListView list, int position, String name, String num) {
        View row = row(list, position);
        ((EditText) row.findViewById(R.id.item_name_edittext)).setText(name);
        ((EditText) row.findViewById(R.id.item_num_edittext)).setText(num);
    }

    /**
     * Each save attempt clears only the problem named by the previous toast, which shows the
     * checks run in a fixed order. The order is name, unit, at least two rows, every row name,
     * then every row value, and the first failing check stops the save.
     */
    @Test
    public void addChecksInOrderThenSavesAndRaisesTheFlags() {
        // Seeds the chart page's selected position at 2, so the shift after saving can be seen.
        MMKVUtils.put(EChartsAndroidFragment.chartNameIndexKey, 2);
        XPageActivity page = open(ChartAddFragment.class, null);
        ListView list = page.findViewById(R.id.list_view);
        // The add page starts with two empty item rows.
        assertEquals(2, list.getAdapter().getCount());
        EditText name = page.findViewById(R.id.edittext_chart_name);
        EditText unit = page.findViewById(R.id.edittext_chart_itemunit);

        page.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入主题名称！", ShadowToast.getTextOfLatestToast());
        name.setText("销量");
        page.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入数值单位！", ShadowToast.getTextOfLatestToast());
        unit.setText("台");
        // Deleting a row leaves one, and the two-row minimum is checked before any empty field.
        row(list, 1).findViewById(R.id.btn_del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        page.findViewById(R.id.btn_save).performClick();
        assertEquals("请至少添加两个项目！", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btn_add_row).performClick();
        assertEquals(2, list.getAdapter().getCount());
        page.findViewById(R.id.btn_save).performClick();
        assertEquals("项目列表中有名称未输入！", ShadowToast.getTextOfLatestToast());
        fillRow(list, 0, "一月", "12");
        // An empty value blocks the save even when that row's name is filled.
        fillRow(list, 1, "二月", "");
        page.findViewById(R.id.btn_save).performClick();
        assertEquals("项目列表中有数值未输入！", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts wrote a data set.
        assertEquals(0, count("t_chart"));

        // Clearing empties the name field and leaves the list with two rows, not none.
        page.findViewById(R.id.btn_clear).performClick();
        assertEquals("", name.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        name.setText("销量");
        unit.setText("台");
        fillRow(list, 0, "一月", "12");
        fillRow(list, 1, "二月", "7.5");
        page.findViewById(R.id.btn_save).performClick();
        assertEquals("数据已保存！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("t_chart"));
        assertEquals(2, count("t_chart_item"));
        // A successful save raises both the list's reload flag and the chart page's redraw flag.
        assertTrue(MMKVUtils.getBoolean(ChartListFragment.refreshKey, false));
        assertTrue(MMKVUtils.getBoolean(EChartsAndroidFragment.needRefreshKey, false));
        // the new data set takes position 0, so the chart page's position moves on by one
        assertEquals(3, MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey, 0));
        // A successful save also finishes the add page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void listReloadsOnResumeWhenFlagged() {
        // Built by hand, without open, so the controller can pause and resume the page.
        ActivityController<XPageActivity> controller = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), ChartListFragment.class, null)).setup();
        ListView list = controller.get().findViewById(R.id.list_view);
        // Nothing is stored yet, so the list starts empty.
        assertEquals(0, list.getAdapter().getCount());
        store("新", "元", "c", "3", "d", "4");
        MMKVUtils.put(ChartListFragment.refreshKey, true);
        // The set stored after the page opened appears only once the page resumes with the flag
        // raised. Reading the flag with a default of true then gives false, so the page wrote it
        // back as false rather than leaving it unset.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(MMKVUtils.getBoolean(ChartListFragment.refreshKey, true));
    }

    @Test
    public void editLoadsTheDataSetAndReplacesItsItems() {
        // A second set is stored so the update can be shown to leave other sets' items alone.
        long id = store("销量", "台", "一月", "12", "二月", "7");
        store("其它", "个", "x", "1", "y", "2");
        Bundle args = new Bundle();
        // The id is narrowed to an int, the type the edit page reads from chartId.
        args.putInt("chartId", (int) id);
        XPageActivity page = open(ChartUpdateFragment.class, args);
        EditText name = page.findViewById(R.id.edittext_chart_name);
        assertEquals("销量", name.getText().toString());
        assertEquals("台", ((EditText) page.findViewById(R.id.edittext_chart_itemunit)).getText().toString());
        ListView list = page.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("二月", ((EditText) row(list, 1).findViewById(R.id.item_name_edittext)).getText().toString());

        // A name made only of a space is refused the same way as an empty one.
        name.setText(" ");
        page.findViewById(R.id.btn_update).performClick();
        assertEquals("请输入主题名称！", ShadowToast.getTextOfLatestToast());
        name.setText("销量2");
        // A third row is added after the two loaded ones and then filled.
        page.findViewById(R.id.btn_add_row).performClick();
        fillRow(list, 2, "三月", "9");
        page.findViewById(R.id.btn_update).performClick();
        assertEquals("数据已修改！", ShadowToast.getTextOfLatestToast());
        // Five items in all: the other set's two and this set's three.
        assertEquals(5, count("t_chart_item"));
        SQLiteDatabase db = db();
        // Reading in id order checks that this set's items keep the order of the rows.
        try (android.database.Cursor c = db.rawQuery("select d_name from t_chart_item where d_chart_id = ? order by id",
                new String[]{String.valueOf(id)})) {
            List<String> names = new ArrayList<>();
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
            assertEquals(List.of("一月", "二月", "三月"), names);
        }
        try (android.database.Cursor c = db.rawQuery("select d_name from t_chart where id = ?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            assertEquals("销量2", c.getString(0));
        }
        assertTrue(MMKVUtils.getBoolean(EChartsAndroidFragment.needRefreshKey, false));
    }

    @Test
    public void deleteRemovesTheSetAndKeepsTheChartSelection() {
        // Sets are stored c, b, a, so the newest-first list reads a, b, c.
        store("c", "个", "a", "1", "b", "2");
        store("b", "个", "a", "1", "b", "2");
        store("a", "个", "a", "1", "b", "2");
        // the chart page shows "c", the third of the newest-first list
        MMKVUtils.put(EChartsAndroidFragment.chartNameIndexKey, 2);
        XPageActivity page = open(ChartListFragment.class, null);
        ListView list = page.findViewById(R.id.list_view);
        // Deleting a, which sits above the selected c, removes its row and its two items. It also
        // moves the selected position from 2 to 1, so the selection still points at c.
        row(list, 0).findViewById(R.id.textview_del).performClick();
        assertEquals("数据已删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, count("t_chart"));
        assertEquals(4, count("t_chart_item"));
        assertEquals(1, MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey, 0));
        assertTrue(MMKVUtils.getBoolean(EChartsAndroidFragment.needRefreshKey, false));
        // deleting a later set leaves it alone
        row(list, 1).findViewById(R.id.image_chart_del).performClick();
        assertEquals(1, MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey, 0));
    }

    /**
     * Picks a chart type on the type spinner and checks that the choice was stored under the chart
     * type key. Returns the option drawn into the WebView afterwards.
     */
    private static JsonObject choose(XPageActivity page, int type) {
        ((Spinner) page.findViewById(R.id.spinner_charttype)).setSelection(type);
        idle();
        assertEquals(type, MMKVUtils.getInt(EChartsAndroidFragment.chartTypeIndexKey, -1));
        return drawnOption(webView(page));
    }

    @Test
    public void chartPageDrawsTheStoredDataSetAsEachChartType() throws Exception {
        // The set stored second is the newest, so position 0, the default, draws it.
        store("其它", "个", "x", "1", "y", "2");
        store("销量", "台", "一月", "12", "二月", "7.5", "三月", "3");
        XPageActivity page = open(EChartsAndroidFragment.class, null);
        WebView web = webView(page);
        assertEquals("file:///android_asset/chart/src/template.html", shadowOf(web).getLastLoadedUrl());
        // first draw: what the page asks window.Android for when it loads
        Object android = shadowOf(web).getJavascriptInterface("Android");
        // The bridge object is invoked by reflection, the way the loaded page calls it, since its
        // class is not named here.
        String first = (String) android.getClass().getMethod("makeChartOptions").invoke(android);
        JsonObject bar = JsonParser.parseString(first).getAsJsonObject();
        assertEquals("销量", bar.getAsJsonObject("title").get("text").getAsString());
        assertEquals("数值单位：台", bar.getAsJsonObject("title").get("subtext").getAsString());
        assertEquals("category", bar.getAsJsonArray("xAxis").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("value", bar.getAsJsonArray("yAxis").get(0).getAsJsonObject().get("type").getAsString());
        // Bar values stay the stored strings, in item order.
        assertEquals("[\"12\",\"7.5\",\"3\"]", series(bar).get("data").toString());

        // Type 1 keeps the bar series but swaps the axes: values run along x and item names along
        // y.
        JsonObject barUp = choose(page, 1);
        assertEquals("bar", series(barUp).get("type").getAsString());
        assertEquals("value", barUp.getAsJsonArray("xAxis").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("[\"一月\",\"二月\",\"三月\"]",
                barUp.getAsJsonArray("yAxis").get(0).getAsJsonObject().get("data").toString());

        JsonObject line = choose(page, 2);
        assertEquals("line", series(line).get("type").getAsString());
        assertEquals("value", line.getAsJsonArray("yAxis").get(0).getAsJsonObject().get("type").getAsString());
        // Type 3 swaps type 2's axes the same way and puts the category axis on y.
        assertEquals("category", choose(page, 3).getAsJsonArray("yAxis").get(0).getAsJsonObject().get("type").getAsString());

        // The pie pairs each item name with its value. Type 5 gives it both an inner and an outer
        // radius instead of one.
        JsonObject pie = choose(page, 4);
        assertEquals("pie", series(pie).get("type").getAsString());
        assertEquals("65%", series(pie).get("radius").getAsString());
        JsonObject slice = series(pie).getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("二月", slice.get("name").getAsString());
        assertEquals("7.5", slice.get("value").getAsString());
        assertEquals("[\"40%\",\"65%\"]", series(choose(page, 5)).get("radius").toString());

        JsonObject funnel = choose(page, 6);
        assertEquals("funnel", series(funnel).get("type").getAsString());
        // The funnel maximum is one above the largest value: 12 gives 13.
        assertEquals(13, series(funnel).get("max").getAsInt());

        // the data-set spinner redraws with the other set
        ((Spinner) page.findViewById(R.id.spinner_chartname)).setSelection(1);
        idle();
        assertEquals("其它", drawnOption(web).getAsJsonObject("title").get("text").getAsString());
        assertEquals(1, MMKVUtils.getInt(EChartsAndroidFragment.chartNameIndexKey, -1));
    }

    @Test
    public void funnelOfADataSetWithNoItemsDrawsWithoutAMaximum() {
        // a set whose items were never written, as an add cut short after its t_chart row leaves
        store("新建", "个");
        // The set has a t_chart row and no items, so the funnel has no value to take a maximum
        // from and leaves the max key out.
        JsonObject funnel = choose(open(EChartsAndroidFragment.class, null), 6);
        assertEquals("funnel", series(funnel).get("type").getAsString());
        assertFalse(series(funnel).has("max"));
    }

    /**
     * Each option checked in this file puts its chart in series 0.
     */
    private static JsonObject series(JsonObject option) {
        JsonArray series = option.getAsJsonArray("series");
        return series.get(0).getAsJsonObject();
    }

    @Test
    public void gridItemPageTakesItsTitleFromItsArgument() {
        Bundle args = new Bundle();
        args.putString("title_name", "网格标题");
        XPageActivity page = open(GridItemFragment.class, args);
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("网格标题"));
        // on the theme's coloured bar, so the white title reads
        View title = findText(page.getWindow().getDecorView(), "网格标题");
        assertEquals(page.getColor(R.color.colorPrimary), ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
        assertNull(findText(open(GridItemFragment.class, new Bundle()).getWindow().getDecorView(), "网格标题"));
    }
}
