/*
 * Drives the weight pages inside the XPageActivity container: the trend chart and its range and
 * type filters, a redraw after saving on the add page, and the tips list and detail page. Rows go
 * straight into the t_weight table with write times counted back from now. weight() returns the
 * x-axis label the chart shows for each row, so expected strings are built from those labels
 * rather than written as literals. A drawn option is read either from the page's "Android"
 * JavaScript interface or from the last evaluated loadChartView call, and points() flattens it to
 * label=kg pairs.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.text;
import static com.meldedex.battextgen.TestSupport.underDecimalComma;
import static com.meldedex.battextgen.TestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldedex.battextgen.fragment.weight.WeightAddFragment;
import com.meldedex.battextgen.fragment.weight.WeightChartFragment;
import com.meldedex.battextgen.fragment.weight.WeightTipDetailFragment;
import com.meldedex.battextgen.fragment.weight.WeightTiplistFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WeightChartTest {
    /**
     * 24 × 3,600,000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * An index here is both the stored type_index and the tag position in the type filter, which
     * lets the tests tap position n to toggle type n.
     */
    private static final String[] TYPES = {"无", "进餐前", "进餐后", "运动前", "运动后", "睡觉前", "起床后"};

    /** A stored weight of the type, daysAgo days before now; returns its label on the chart's axis. */
    private static String weight(String kg, int type, double daysAgo) {
        // daysAgo is a double, so 1.5 would give 129,600,000 ms.
        long time = System.currentTimeMillis() - (long) (daysAgo * DAY);
        ContentValues values = new ContentValues();
        values.put("type_index", type);
        values.put("type_name", TYPES[type]);
        values.put("weight", kg);
        values.put("write_time", time);
        values.put("bei_zhu", "");
        // Uses the same database file and version as the app's helper, and closes the connection
        // after each insert.
        SQLiteDatabase db = new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "user_record.db", null, 1).getWritableDatabase();
        db.insert("t_weight", null, values);
        db.close();
        // Labels have minute precision, so two rows written within one minute get the same label.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static ActivityController<XPageActivity> open(Class<? extends Fragment> page) {
        ActivityController<XPageActivity> controller = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, null)).setup();
        // Idling runs work the page posted during setup before the caller looks at the chart.
        idle();
        return controller;
    }

    /** The option of the last loadChartView('chart', ...) call. */
    private static JsonObject drawn(XPageActivity page) {
        String js = shadowOf(webView(page)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("loadChartView('chart','"));
        // Drops the loadChartView prefix and the last two characters, the closing quote and
        // parenthesis, leaving the option JSON.
        return JsonParser.parseString(js.substring("loadChartView('chart','".length(), js.length() - 2)).getAsJsonObject();
    }

    /** "label=kg" for each point of the line, left to right. */
    private static String points(JsonObject option) {
        // Only the first x axis and the first series are read.
        JsonObject axis = option.getAsJsonArray("xAxis").get(0).getAsJsonObject();
        JsonObject line = option.getAsJsonArray("series").get(0).getAsJsonObject();
        // When no type is selected, the series has no data; the axis must then lack data too, and
        // the result is an empty string.
        if (!line.has("data")) {
            assertFalse(axis.has("data"));
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Pairs axis label i with value i; labels [a, b] with data [71.0, 70.6] give
        // "a=71.0,b=70.6".
        for (int i = 0; i < line.getAsJsonArray("data").size(); i++) {
            out.append(i > 0 ? "," : "").append(axis.getAsJsonArray("data").get(i).getAsString())
                    .append('=').append(line.getAsJsonArray("data").get(i).getAsString());
        }
        return out.toString();
    }

    private static void tag(XPageActivity page, int layout, int position) {
        ((FlowTagLayout) page.findViewById(layout)).getChildAt(position).performClick();
        // The tap's redraw is posted, so idling is needed before drawn() reads it.
        idle();
    }

    // ---------- trend chart ----------

    @Test
    public void chartPageDrawsTheLast30DaysOfAllTypesOldestFirst() throws Exception {
        // At 40 days this row falls outside the 30-day default and is left out. Rows are inserted
        // out of time order, yet the chart lists them oldest first.
        weight("73.0", 0, 40);
        String older = weight("71.0", 3, 20);
        // Drawn as 70.3, one decimal place, as the expected string below shows.
        String newer = weight("70.25", 6, 1);
        String middle = weight("70.6", 1, 5);
        XPageActivity page = open(WeightChartFragment.class).get();
        WebView web = webView(page);
        // Nothing is evaluated yet: the first draw is fetched by the loaded template itself.
        assertEquals("file:///android_asset/chart/src/template_weight.html", shadowOf(web).getLastLoadedUrl());

        // first draw: what template_weight.html asks window.Android for when it loads
        Object android = shadowOf(web).getJavascriptInterface("Android");
        // Calls makeChartOptions by reflection, the same way the template's script calls it on
        // load.
        JsonObject option = JsonParser.parseString(
                (String) android.getClass().getMethod("makeChartOptions").invoke(android)).getAsJsonObject();
        assertEquals("体重趋势", option.getAsJsonObject("title").get("text").getAsString());
        assertEquals("数值单位：公斤", option.getAsJsonObject("title").get("subtext").getAsString());
        assertEquals("value", option.getAsJsonArray("yAxis").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("line", option.getAsJsonArray("series").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(older + "=71.0," + middle + "=70.6," + newer + "=70.3", points(option));

        // under a locale with a decimal comma the values still have a point
        underDecimalComma(() -> assertEquals(older + "=71.0," + middle + "=70.6," + newer + "=70.3",
                points(JsonParser.parseString((String) android.getClass().getMethod("makeChartOptions")
                        .invoke(android)).getAsJsonObject())));
    }

    @Test
    public void rangeAndTypeChoicesRedrawTheLineAndNoTypeAsksForOne() {
        // Rows 200, 100, 60 and 10 days old, so each range tag adds one older row.
        String all = weight("74.0", 0, 200);
        String half = weight("72.0", 2, 100);
        String quarter = weight("71.5", 0, 60);
        String recent = weight("70.0", 2, 10);
        XPageActivity page = open(WeightChartFragment.class).get();

        tag(page, R.id.flowlayout_single_select_time, 1);          // 90天
        assertEquals(quarter + "=71.5," + recent + "=70.0", points(drawn(page)));
        tag(page, R.id.flowlayout_single_select_time, 2);          // 180天
        assertEquals(half + "=72.0," + quarter + "=71.5," + recent + "=70.0", points(drawn(page)));
        tag(page, R.id.flowlayout_single_select_time, 3);          // 所有
        assertEquals(all + "=74.0," + half + "=72.0," + quarter + "=71.5," + recent + "=70.0", points(drawn(page)));

        tag(page, R.id.flowlayout_multi_select_xt_type, 0);        // 无 off: 进餐后 only
        assertEquals(half + "=72.0," + recent + "=70.0", points(drawn(page)));

        // Tapping positions 1 to 6 switches off every type still selected; once none are left, a
        // toast appears and the line is drawn without data.
        for (int type = 1; type < TYPES.length; type++) {
            tag(page, R.id.flowlayout_multi_select_xt_type, type);
        }
        assertEquals("请至少选择一个类型！", ShadowToast.getTextOfLatestToast());
        assertEquals("", points(drawn(page)));
    }

    @Test
    public void savingAWeightRedrawsTheChartOnceOnResume() {
        String old = weight("71.0", 0, 3);
        ActivityController<XPageActivity> chart = open(WeightChartFragment.class);
        // Opening the chart evaluates no script, so any later call comes from a redraw.
        assertNull(shadowOf(webView(chart.get())).getLastEvaluatedJavascript());

        XPageActivity add = open(WeightAddFragment.class).get();
        ((TextView) add.findViewById(R.id.edittext_weight)).setText("70.4");
        View form = add.getWindow().getDecorView();
        // The expected label is the form's date and time joined by a space, matching the format
        // weight() returns.
        String saved = text(form, R.id.edittext_date) + " " + text(form, R.id.edittext_time);
        add.findViewById(R.id.btn_save).performClick();
        // Saving raises the refresh flag that the chart page checks when it resumes.
        assertTrue(MMKVUtils.getBoolean(WeightChartFragment.needRefreshKey, false));

        // The resume sees the flag, redraws with the new row and clears the flag.
        chart.pause().resume();
        idle();
        assertEquals(old + "=71.0," + saved + "=70.4", points(drawn(chart.get())));
        assertFalse(MMKVUtils.getBoolean(WeightChartFragment.needRefreshKey, true));

        // unflagged: a later resume keeps the drawn chart
        weight("69.9", 0, 0);
        // A row added without the flag does not appear: the resume leaves the earlier drawing
        // unchanged.
        chart.pause().resume();
        idle();
        assertEquals(old + "=71.0," + saved + "=70.4", points(drawn(chart.get())));
    }

    // ---------- tips ----------

    private static ListView tipList(XPageActivity page) {
        ListView list = page.findViewById(R.id.list_view);
        // Measuring and laying out at 480 × 4000 makes the ListView create its rows; without this,
        // getChildAt would find no row to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void tappingTip3OpensItsPageAndBackReturnsToTheList() {
        XPageActivity page = open(WeightTiplistFragment.class).get();
        ListView list = tipList(page);
        assertEquals(10, list.getAdapter().getCount());
        // Child 2 is the third row, which shows tip 3.
        View row = list.getChildAt(2);
        assertEquals("3", text(row, R.id.textview_tip_id));
        assertEquals("几种适合懒人的瘦身小贴士", text(row, R.id.textview_tip_title));
        assertEquals("许多超简单的小技巧，只要按照这些步骤去做，就可以让你的减肥效果更好。", text(row, R.id.textview_tip_subtitle));

        // Tapping the title swaps in the detail fragment in the same activity, with tipId 3 as its
        // argument and tip3.html loaded.
        row.findViewById(R.id.textview_tip_title).performClick();
        idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof WeightTipDetailFragment);
        assertEquals(3, shown.getArguments().getInt("tipId"));
        assertEquals("file:///android_asset/weight/tip3.html", shadowOf(webView(page)).getLastLoadedUrl());

        // The first child of the detail view is its title bar: child 1 holds the title and child 0
        // is the back control.
        ViewGroup bar = (ViewGroup) ((ViewGroup) shown.getView()).getChildAt(0);
        assertEquals("小贴士详情", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(0).performClick();
        idle();
        // Going back shows the list fragment again in the same container.
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof WeightTiplistFragment);
    }
}
