/*
 * Drives the weight pages under Robolectric: the log list, the add form, the detail page and the
 * personal settings page, each hosted in XPageActivity. Tests put records straight into the
 * t_weight table and settings straight into MMKV, open a page, then check its views, toasts,
 * dialogs, started intents and stored rows. Pages talk through MMKV refresh flags that saving,
 * deleting and the settings page raise. A test makes an already open list pick up such a change by
 * pausing and resuming its kept activity controller.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.db;
import static com.meldedex.battextgen.TestSupport.findText;
import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.text;
import static com.meldedex.battextgen.TestSupport.underDecimalComma;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldedex.battextgen.fragment.weight.WeightAddFragment;
import com.meldedex.battextgen.fragment.weight.WeightChartFragment;
import com.meldedex.battextgen.fragment.weight.WeightDetailFragment;
import com.meldedex.battextgen.fragment.weight.WeightListFragment;
import com.meldedex.battextgen.fragment.weight.WeightTargetSetFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeightTest {
    /**
     * One day in milliseconds, 86,400,000, used to turn a possibly fractional day count into a
     * time offset.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Type names by type_index: weight() stores TYPES[type] beside the index so the two columns
     * agree, and index 6 is the one the add test picks in the spinner and expects back.
     */
    private static final String[] TYPES = {"无", "进餐前", "进餐后", "运动前", "运动后", "睡觉前", "起床后"};

    // ---------- helpers ----------

    /** A stored weight of the type, daysAgo days before now; returns its id. */
    private static int weight(String kg, int type, double daysAgo, String note) {
        ContentValues values = new ContentValues();
        values.put("type_index", type);
        values.put("type_name", TYPES[type]);
        values.put("weight", kg);
        // daysAgo may be fractional; the cast truncates the offset to whole milliseconds, so 1.5
        // days gives now minus 129,600,000 ms.
        values.put("write_time", System.currentTimeMillis() - (long) (daysAgo * DAY));
        values.put("bei_zhu", note);
        // Each call takes its own handle from db() and closes it after the insert.
        SQLiteDatabase db = db();
        // The insert's row id becomes the record id the detail page is opened with;
        // SQLiteDatabase.insert gives -1 when the row could not be written.
        int id = (int) db.insert("t_weight", null, values);
        db.close();
        return id;
    }

    /**
     * Sex and age go in as ints and height and target as strings; an empty target leaves the
     * summary at its unset text, as the first test shows.
     */
    private static void settings(int sex, int age, String tall, String target) {
        MMKVUtils.put(WeightTargetSetFragment.KEY_SEX, sex);
        MMKVUtils.put(WeightTargetSetFragment.KEY_AGE, age);
        MMKVUtils.put(WeightTargetSetFragment.KEY_TALL, tall);
        MMKVUtils.put(WeightTargetSetFragment.KEY_TARGET_WEIGHT, target);
    }

    /**
     * setup() takes the activity through create, start and resume, and idle() runs before
     * returning; the controller is returned so a caller can later pause and resume the page to
     * make it reload.
     */
    private static ActivityController<XPageActivity> open(Class<? extends Fragment> page, Bundle args) {
        ActivityController<XPageActivity> controller = Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, args)).setup();
        idle();
        return controller;
    }

    /**
     * Launches an intent a page has started, as captured from its shadow, so a test can follow
     * navigation into the new page.
     */
    private static XPageActivity start(Intent intent) {
        XPageActivity activity = Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Sets the text directly on the view; no key events are sent.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /**
     * Searches the whole window so fields of the fragment currently shown are found.
     */
    private static void type(XPageActivity page, int id, String value) {
        type(page.getWindow().getDecorView(), id, value);
    }

    /** The visible rows as "weight change" pairs, top first. */
    private static List<String> rows(XPageActivity list) {
        // Reads only the row views now laid out (getChildCount), not every adapter item; the
        // paging test uses getCount for that.
        ListView listView = list.findViewById(R.id.list_view);
        List<String> rows = new ArrayList<>();
        // The oldest row has empty change text, which leaves a trailing space, as in "72.4 ".
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            rows.add(text(row, R.id.textview_weight) + " " + text(row, R.id.textview_recent_change));
        }
        return rows;
    }

    /**
     * Clicks the chip at that position in a FlowTagLayout, then calls idle() before the caller
     * checks the refiltered list.
     */
    private static void clickTag(XPageActivity activity, int layoutId, int position) {
        ((FlowTagLayout) activity.findViewById(layoutId)).getChildAt(position).performClick();
        idle();
    }

    /** A drag on the list that stops with no fling. */
    private static void drag(ListView listView) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px above the list's bottom edge and moves up, pulling older rows
        // into view.
        int x = listView.getWidth() / 2, y = listView.getHeight() - 10;
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long gaps keep the speed near zero: the last move is 1 px over 1500 ms, so the lift
        // at t + 3000 starts no fling and the list stops where the finger stops.
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y - 151, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 151, 0));
        idle();
    }

    /** Drags the list up until more rows arrive or nothing more comes. */
    private static void scrollForMore(ListView listView) {
        // Returns after the first drag that changes getCount, and gives up after 60 drags when
        // nothing more arrives, so a list at its end still ends the loop.
        int before = listView.getCount();
        for (int i = 0; i < 60 && listView.getCount() == before; i++) {
            drag(listView);
        }
    }

    /**
     * Keeps only XUICommonListItemView children, skipping any other child views, so indexes 0 to 5
     * are time, type, weight, BMI, body fat and note, in that order.
     */
    private static List<XUICommonListItemView> detailRows(XPageActivity detail) {
        ViewGroup group = detail.findViewById(R.id.groupListView);
        List<XUICommonListItemView> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof XUICommonListItemView) {
                rows.add((XUICommonListItemView) group.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * weightId is the key the detail page keeps in its arguments; the detail test reads it back
     * after returning from settings.
     */
    private static XPageActivity openDetail(int weightId) {
        Bundle args = new Bundle();
        args.putInt("weightId", weightId);
        return open(WeightDetailFragment.class, args).get();
    }

    /** The band text and its background colour of a detail row. */
    private static String band(XUICommonListItemView row) {
        // Joins title, trimmed detail text and the detail background as hex ARGB; the background
        // must be a ColorDrawable or the cast fails.
        TextView detail = row.getDetailTextView();
        return row.getTextView().getText() + "|" + detail.getText().toString().trim() + "|"
                + Integer.toHexString(((ColorDrawable) detail.getBackground()).getColor());
    }

    /**
     * Formats a resource colour the same way as band(), so the hex strings compare equal.
     */
    private static String color(int res) {
        return Integer.toHexString(RuntimeEnvironment.getApplication().getColor(res));
    }

    // ---------- pages ----------

    @Test
    public void logShowsNewestFirstWithChangesSummaryAndExplanations() {
        settings(0, 30, "175", "");
        // Three records of different types at 20, 2 and 1 days ago; the list shows them newest
        // first.
        weight("72.4", 0, 20, "");
        weight("70.8", 1, 2, "");
        weight("70.3", 2, 1, "");
        XPageActivity list = open(WeightListFragment.class, null).get();

        // Each change is a record minus the next older one: 70.3 - 70.8 = -0.5 and 70.8 - 72.4 =
        // -1.6; the oldest row has nothing to compare with.
        assertEquals(Arrays.asList("70.3 -0.5", "70.8 -1.6", "72.4 "), rows(list));
        View top = ((ListView) list.findViewById(R.id.list_view)).getChildAt(0);
        // A drop is coloured with the green button colour, compared as hex ARGB.
        assertEquals(color(R.color.xui_btn_green_select_color),
                Integer.toHexString(((TextView) top.findViewById(R.id.textview_recent_change)).getCurrentTextColor()));
        assertEquals("70.3", text(list, R.id.textview_top_weight));
        assertEquals("(公斤)", text(list, R.id.textview_top_unit));
        // The summary repeats the latest change, 0.5 kg down, and reports the target unset because
        // the stored target is empty.
        assertEquals("新减重0.5公斤，目标未设置", text(list, R.id.textview_top_change));
        // 23.0 matches BMI as weight over height squared: 70.3 / 1.75² = 70.3 / 3.0625 ≈ 22.96,
        // rounded to one place.
        assertEquals("23.0", text(list, R.id.textview_top_bmi_value));
        assertEquals("18.2%", text(list, R.id.textview_top_tizhilv_value));

        // Tapping the body-fat title opens an explanation dialog, read back as the latest
        // AlertDialog.
        list.findViewById(R.id.textview_top_tizhilv_title).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("体脂率是指脂肪与体重之百分比。"));

        // The settings icon starts a new activity whose KEY_PAGE extra names the settings
        // fragment.
        list.findViewById(R.id.image_top_set).performClick();
        assertEquals(WeightTargetSetFragment.class.getName(),
                shadowOf(list).getNextStartedActivity().getStringExtra(XPageActivity.KEY_PAGE));
    }

    @Test
    public void addingAWeightStoresItClearsTheFormAndTheFlaggedListReloads() {
        // One older record, so the saved one has something to compare with in the list.
        weight("71.0", 0, 3, "");
        // The list is opened first and kept behind the add page so the test can later check that
        // it reloads on resume.
        ActivityController<XPageActivity> listController = open(WeightListFragment.class, null);
        XPageActivity add = open(WeightAddFragment.class, null).get();
        Calendar now = Calendar.getInstance();
        // The form starts on today's date as yyyy-MM-dd and a HH:mm time.
        assertEquals(String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)), text(add, R.id.edittext_date));
        assertTrue(text(add, R.id.edittext_time).matches("\\d\\d:\\d\\d"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Seconds and milliseconds are zeroed because the pickers set only date, hour and minute,
        // and the stored write_time must equal this instant exactly.
        yesterday.set(Calendar.HOUR_OF_DAY, 8);
        yesterday.set(Calendar.MINUTE, 7);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        add.findViewById(R.id.edittext_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        add.findViewById(R.id.edittext_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(8, 7);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("08:07", text(add, R.id.edittext_time));

        ((Spinner) add.findViewById(R.id.spinner_weight_type)).setSelection(6);
        // Spinner position 6 was chosen just above, so the stored row must carry type 6 and its
        // name.
        type(add, R.id.edittext_weight, "70.50");
        type(add, R.id.multiline_edittext_beizhu, "晨起");
        add.findViewById(R.id.btn_save).performClick();

        assertEquals("数据已保存！", ShadowToast.getTextOfLatestToast());
        // The row is looked up by the typed value "70.50", while the list later shows it as 70.5.
        try (Cursor c = db().rawQuery("select type_index, type_name, weight, write_time, bei_zhu from t_weight where weight = ?",
                new String[]{"70.50"})) {
            assertTrue(c.moveToFirst());
            assertEquals(6, c.getInt(0));
            assertEquals("起床后", c.getString(1));
            assertEquals(yesterday.getTimeInMillis(), c.getLong(3));
            assertEquals("晨起", c.getString(4));
        }
        assertEquals("", text(add, R.id.edittext_weight));
        assertEquals("", text(add, R.id.multiline_edittext_beizhu));
        // Saving raises the chart's refresh flag in MMKV.
        assertTrue(MMKVUtils.getBoolean(WeightChartFragment.needRefreshKey, false));

        // Pausing and resuming the kept list is what reloads it: 70.5 - 71.0 = -0.5 now heads the
        // list.
        listController.pause().resume();
        idle();
        assertEquals(Arrays.asList("70.5 -0.5", "71.0 "), rows(listController.get()));
        // Read with default true, so false shows the flag is stored as false after the reload.
        assertFalse(MMKVUtils.getBoolean(WeightListFragment.refreshKey, true));
    }

    @Test
    public void detailShowsTheRecordAndItsSettingsRowOpensTheSettings() {
        // Target 68 kg, so the 70.3 record is 70.3 - 68 = 2.3 kg from it.
        settings(0, 30, "175", "68");
        weight("72.0", 0, 3, "");
        // The newest record, type 2 with a note; its id is checked against the detail page's
        // arguments at the end.
        int id = weight("70.3", 2, 1, "午饭后");
        XPageActivity list = open(WeightListFragment.class, null).get();
        ((ListView) list.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.textview_detail).performClick();
        // The detail link of the top row starts a separate activity, which start() then launches.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WeightDetailFragment.class.getName(), intent.getStringExtra(XPageActivity.KEY_PAGE));
        XPageActivity detail = start(intent);

        List<XUICommonListItemView> rows = detailRows(detail);
        assertEquals(6, rows.size());
        // The expected time is formatted from the stored write_time with the default time zone, to
        // the minute.
        String time;
        try (Cursor c = db().rawQuery("select write_time from t_weight where id = ?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.getLong(0)));
        }
        assertEquals(time, rows.get(0).getTextView().getText().toString());
        assertEquals("进餐后", rows.get(1).getTextView().getText().toString());
        assertEquals("70.3", rows.get(2).getTextView().getText().toString());
        assertEquals("距目标2.3公斤", rows.get(2).getDetailTextView().getText().toString());
        // laid out: the number whole, its target text and the added （公斤） beside them
        TextView number = rows.get(2).getTextView(), target = rows.get(2).getDetailTextView();
        // The weight text must be laid out at least one line tall and with width, and the target
        // text and the （公斤） label must get space too.
        assertTrue(number.getWidth() > 0 && number.getHeight() >= number.getLineHeight());
        assertTrue(target.getWidth() > 0 && target.getHeight() > 0 && findText(rows.get(2), "（公斤）").getWidth() > 0);
        // BMI 23.0 and body fat 18.2% both fall in the normal band with a green background.
        assertEquals("BMI : 23.0|正常|" + color(R.color.xui_btn_green_select_color), band(rows.get(3)));
        assertEquals("体脂率 : 18.2%|正常|" + color(R.color.xui_btn_green_select_color), band(rows.get(4)));
        assertEquals("午饭后", rows.get(5).getTextView().getText().toString());
        // Tapping the BMI row opens its explanation dialog.
        rows.get(3).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("BMI是身体质量指数"));

        // The settings row swaps the content fragment inside the same detail activity, so the
        // settings page is looked up there, not through a started intent.
        findText(detail.getWindow().getDecorView(), "个人设置").performClick();
        idle();
        Fragment settings = detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(settings instanceof WeightTargetSetFragment);
        // Target 71 is above 70.3; saving and then going back returns to the detail page, which
        // rebuilds its rows.
        type(settings.getView(), R.id.edittext_target_weight, "71");
        settings.getView().findViewById(R.id.btn_save_current).performClick();
        findText(settings.getView(), "返回").performClick();
        idle();
        rows = detailRows(detail);
        // With 70.3 under the 71 target, the weight row now reports the target reached.
        assertEquals("目标已达成", rows.get(2).getDetailTextView().getText().toString());
        // The detail page shown after going back still holds weightId, so it shows the same
        // record.
        assertEquals(id, detail.getSupportFragmentManager().findFragmentById(android.R.id.content).getArguments().getInt("weightId"));
    }

    @Test
    public void settingsAreStoredShownAgainAndFlagListAndDetail() throws Exception {
        XPageActivity page = open(WeightTargetSetFragment.class, null).get();
        Spinner sex = page.findViewById(R.id.spinner_sex);
        Spinner age = page.findViewById(R.id.spinner_age);
        // Defaults: the first sex entry, age 30 and no height.
        assertEquals("男", sex.getSelectedItem());
        assertEquals("30", age.getSelectedItem());
        assertEquals("", text(page, R.id.edittext_tall));

        sex.setSelection(1);
        // Position 40 shows "40" and is stored as the int 40, so the age spinner's positions and
        // ages line up.
        age.setSelection(40);
        type(page, R.id.edittext_tall, "160");
        type(page, R.id.edittext_target_weight, "55");
        page.findViewById(R.id.btn_save_current).performClick();

        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
        // Sex is stored as its spinner index, 1 for the second entry.
        assertEquals(1, MMKVUtils.getInt(WeightTargetSetFragment.KEY_SEX, -1));
        assertEquals(40, MMKVUtils.getInt(WeightTargetSetFragment.KEY_AGE, -1));
        assertEquals("160", MMKVUtils.getString(WeightTargetSetFragment.KEY_TALL, null));
        assertEquals("55", MMKVUtils.getString(WeightTargetSetFragment.KEY_TARGET_WEIGHT, null));
        // One save raises both the list's and the detail page's refresh flags.
        assertTrue(MMKVUtils.getBoolean(WeightListFragment.refreshKey, false));
        assertTrue(MMKVUtils.getBoolean(WeightDetailFragment.needRefreshKey, false));

        XPageActivity again = open(WeightTargetSetFragment.class, null).get();
        assertEquals("女", ((Spinner) again.findViewById(R.id.spinner_sex)).getSelectedItem());
        assertEquals("40", ((Spinner) again.findViewById(R.id.spinner_age)).getSelectedItem());
        // Height and target are stored as typed, "160" and "55", but shown again as decimals.
        assertEquals("160.0", text(again, R.id.edittext_tall));
        assertEquals("55.0", text(again, R.id.edittext_target_weight));

        // under a locale with a decimal comma the shown values save again unchanged
        underDecimalComma(() -> open(WeightTargetSetFragment.class, null).get()
                .findViewById(R.id.btn_save_current).performClick());
        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
        // After that save the stored height is still "160.0", not a comma form of it.
        assertEquals("160.0", MMKVUtils.getString(WeightTargetSetFragment.KEY_TALL, null));
    }

    @Test
    public void deletingARowRemovesItAndRecomputesSummaryAndChanges() {
        weight("72.0", 0, 3, "");
        int middle = weight("71.0", 0, 2, "");
        weight("70.4", 0, 1, "");
        XPageActivity list = open(WeightListFragment.class, null).get();
        // Changes before deleting: 70.4 - 71.0 = -0.6 and 71.0 - 72.0 = -1.0.
        assertEquals(Arrays.asList("70.4 -0.6", "71.0 -1.0", "72.0 "), rows(list));

        ((ListView) list.findViewById(R.id.list_view)).getChildAt(1).findViewById(R.id.image_del).performClick();
        // The delete icon clicked just above is on row 1, the middle record of 71.0; idle() lets
        // the list reload.
        idle();

        assertEquals("数据已删除！", ShadowToast.getTextOfLatestToast());
        // Changes are recomputed across the gap, 70.4 - 72.0 = -1.6, and the summary follows the
        // new top change.
        assertEquals(Arrays.asList("70.4 -1.6", "72.0 "), rows(list));
        assertEquals("新减重1.6公斤，目标未设置", text(list, R.id.textview_top_change));
        assertTrue(MMKVUtils.getBoolean(WeightChartFragment.needRefreshKey, false));
        // sum(id = ?) counts rows still holding the deleted id, since SQLite gives 1 or 0 for a
        // comparison; two rows remain and none of them is the deleted one.
        try (Cursor c = db().rawQuery("select count(*), sum(id = ?) from t_weight", new String[]{String.valueOf(middle)})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals(0, c.getInt(1));
        }
    }

    // ---------- rules ----------

    @Test
    public void rangeChipsAndTypeChipsFilterTheLog() {
        // Records at 10, 60, 120 and 200 days ago; each range chip further right takes in one more
        // of them.
        weight("70.0", 0, 10, "");
        weight("71.0", 1, 60, "");
        weight("72.0", 0, 120, "");
        weight("73.0", 6, 200, "");
        XPageActivity list = open(WeightListFragment.class, null).get();
        ListView listView = list.findViewById(R.id.list_view);
        // The default range covers only the 10-day-old record.
        assertEquals(1, listView.getCount());
        clickTag(list, R.id.flowlayout_single_select, 1);
        assertEquals(2, listView.getCount());
        clickTag(list, R.id.flowlayout_single_select, 2);
        assertEquals(3, listView.getCount());
        clickTag(list, R.id.flowlayout_single_select, 3);
        assertEquals(4, listView.getCount());

        // types: leaving only 无 shows its two records
        for (int type = 1; type < 7; type++) {
            // Every type starts chosen, so clicking tags 1 to 6 turns those off and leaves only
            // type 0.
            clickTag(list, R.id.flowlayout_multi_select, type);
        }
        // Changes are taken between shown rows: 70.0 - 72.0 = -2.0, with the 71.0 record of type 1
        // hidden.
        assertEquals(Arrays.asList("70.0 -2.0", "72.0 "), rows(list));
        // Turning type 6 back on adds the 200-day-old record, giving 3 rows.
        clickTag(list, R.id.flowlayout_multi_select, 6);
        assertEquals(3, listView.getCount());

        // none chosen
        clickTag(list, R.id.flowlayout_multi_select, 0);
        // With type 0 turned off just before, turning off 6 leaves no type: a toast asks for one,
        // the list empties and the summary shows no data.
        clickTag(list, R.id.flowlayout_multi_select, 6);
        assertEquals("请至少选择一种体重状态！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, listView.getCount());
        assertEquals("无数据", text(list, R.id.textview_top_weight));
    }

    @Test
    public void logLoadsThirtyRowsAPageAndMoreAtTheEnd() {
        // Record i is (i + 1) hours old, that is (i + 1) / 24 days, and weighs 60 + i, so the top
        // row is 60 kg and each older row is 1 kg heavier.
        for (int i = 0; i < 65; i++) {
            weight(String.valueOf(60 + i), 0, (i + 1) / 24.0, "");
        }
        XPageActivity list = open(WeightListFragment.class, null).get();
        ListView listView = list.findViewById(R.id.list_view);
        // Thirty rows a page, so 65 records come as 30, 30 and 5.
        assertEquals(30, listView.getCount());
        // the last row of a page has nothing older to compare with yet
        assertNull(changeOf(listView, 29));

        scrollForMore(listView);
        assertEquals(60, listView.getCount());
        // With the second page loaded, row 29 (89 kg) compares with row 30 (90 kg): 89 - 90 = -1.
        assertEquals(-1f, changeOf(listView, 29), 0.01f);
        scrollForMore(listView);
        assertEquals(65, listView.getCount());
        // A further call at the end loads nothing and gives up after its 60 drags.
        scrollForMore(listView);
        assertEquals(65, listView.getCount());
    }

    /**
     * Treats a missing change and a zero change alike as null, so a page's last row counts as
     * having none either way; a null here would make the float assertEquals throw when unboxing.
     */
    private static Float changeOf(ListView listView, int position) {
        Float change = ((com.meldedex.battextgen.model.weight.Weight) listView.getItemAtPosition(position)).getWeightChange();
        return change == null || change == 0f ? null : change;
    }

    @Test
    public void summaryTellsTheLatestChangeAndTheTargetState() {
        // The target is stored before any record exists.
        MMKVUtils.put(WeightTargetSetFragment.KEY_TARGET_WEIGHT, "65");
        ActivityController<XPageActivity> controller = open(WeightListFragment.class, null);
        XPageActivity list = controller.get();
        // With no records, weight, summary, BMI and body fat show placeholders.
        assertEquals("无数据", text(list, R.id.textview_top_weight));
        assertEquals("---", text(list, R.id.textview_top_change));
        assertEquals("---", text(list, R.id.textview_top_bmi_value));
        assertEquals("---", text(list, R.id.textview_top_tizhilv_value));

        // Step 1 has one record and no target, so only the unset target shows; step 2: 70.4 - 70.0
        // = +0.4, and equal to the 70.4 target counts as reached; step 3: no change, 70.4 - 69 =
        // 1.4 to go; step 4: 69.9 - 70.4 = -0.5, under the 70 target, reached.
        String[][] steps = {
                // weight added, target, summary
                {"70.0", "", "目标未设置"},
                {"70.4", "70.4", "新增重0.4公斤，目标已达成"},
                {"70.4", "69", "最近无变化，距目标1.4公斤"},
                {"69.9", "70", "新减重0.5公斤，目标已达成"},
        };
        // Records at 5, 4, 3 and 2 days ago; the post-decrement makes each step's record the
        // newest.
        double daysAgo = 5;
        for (String[] step : steps) {
            weight(step[0], 0, daysAgo--, "");
            MMKVUtils.put(WeightTargetSetFragment.KEY_TARGET_WEIGHT, step[1]);
            // The flag is raised before each resume so the list reloads, as the settings page does
            // on save.
            MMKVUtils.put(WeightListFragment.refreshKey, true);
            controller.pause().resume();
            idle();
            assertEquals(step[2], text(list, R.id.textview_top_change));
        }
    }

    @Test
    public void bmiAndBodyFatBandsAndColours() {
        // Five records all one day old, each opened on its own detail page by id.
        int light = weight("49", 0, 1, "");
        int normal = weight("70.3", 0, 1, "");
        int high = weight("80", 0, 1, "");
        int heavier = weight("82.7", 0, 1, "");
        int obese = weight("90", 0, 1, "");
        String blue = color(R.color.xui_btn_blue_select_color), green = color(R.color.xui_btn_green_select_color);
        // The orange band is compared against a literal colour, the others against colour
        // resources.
        String orange = Integer.toHexString(Color.parseColor("#FE6D4B")), red = color(R.color.xui_config_color_red);

        // no height: nothing to compute
        List<XUICommonListItemView> rows = detailRows(openDetail(normal));
        // With no height stored, both figures show --- on a white background.
        assertEquals("BMI : ---|缺少计算数据|" + color(R.color.white), band(rows.get(3)));
        assertEquals("体脂率 : ---|缺少计算数据|" + color(R.color.white), band(rows.get(4)));

        // male, 30, 175 cm
        settings(WeightTargetSetFragment.INDEX_MALE, 30, "175", "");
        rows = detailRows(openDetail(light));
        // 175 cm gives 1.75² = 3.0625: 49 / 3.0625 = 16.0 (low, blue), 80 / 3.0625 ≈ 26.1 (high,
        // orange), 90 / 3.0625 ≈ 29.4 (obese, red).
        assertEquals("BMI : 16.0|过低|" + blue, band(rows.get(3)));
        assertEquals("体脂率 : 9.9%|过低|" + blue, band(rows.get(4)));
        rows = detailRows(openDetail(high));
        assertEquals("BMI : 26.1|过高|" + orange, band(rows.get(3)));
        assertEquals("体脂率 : 22.0%|过高|" + orange, band(rows.get(4)));
        rows = detailRows(openDetail(heavier));
        // The 82.7 kg record is checked for body fat only.
        assertEquals("体脂率 : 23.1%|过高|" + orange, band(rows.get(4)));
        rows = detailRows(openDetail(obese));
        assertEquals("BMI : 29.4|肥胖|" + red, band(rows.get(3)));
        assertEquals("体脂率 : 26.0%|肥胖|" + red, band(rows.get(4)));

        // female bands for the same people
        settings(WeightTargetSetFragment.INDEX_FEMALE, 30, "175", "");
        rows = detailRows(openDetail(light));
        assertEquals("体脂率 : 20.7%|正常|" + green, band(rows.get(4)));
        rows = detailRows(openDetail(heavier));
        assertEquals("体脂率 : 33.9%|肥胖|" + red, band(rows.get(4)));
        rows = detailRows(openDetail(high));
        assertEquals("体脂率 : 32.8%|过高|" + orange, band(rows.get(4)));
    }

    @Test
    public void addRejectsMissingNonNumericAndOutOfRangeWeights() {
        XPageActivity add = open(WeightAddFragment.class, null).get();
        // Checked in order: empty text, a lone dot that is no number, and 1000.5 above the 1000
        // limit; each case shows its own toast.
        String[][] cases = {{"", "请输入体重！"}, {".", "体重不是有效数字！"}, {"1000.5", "体重范围应在0-1000之间！"}};
        for (String[] c : cases) {
            type(add, R.id.edittext_weight, c[0]);
            add.findViewById(R.id.btn_save).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No case may store a row.
        try (Cursor c = db().rawQuery("select count(*) from t_weight", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        // Nor may any case raise the list's refresh flag.
        assertFalse(MMKVUtils.getBoolean(WeightListFragment.refreshKey, false));
    }

    @Test
    public void settingsRejectBadHeightAndTargetAndStoreNothing() {
        XPageActivity page = open(WeightTargetSetFragment.class, null).get();
        // Height is checked before target: the first three cases fail on height alone, the last
        // three pass 170 and fail on the target; the limits are 300 and 1000.
        String[][] cases = {
                {"", "", "请输入身高！"},
                {".", "", "身高不是有效数字！"},
                {"301", "", "身高范围应在0-300之间！"},
                {"170", "", "请输入目标体重！"},
                {"170", ".", "目标体重不是有效数字！"},
                {"170", "1001", "目标体重范围应在0-1000之间！"},
        };
        for (String[] c : cases) {
            type(page, R.id.edittext_tall, c[0]);
            type(page, R.id.edittext_target_weight, c[1]);
            page.findViewById(R.id.btn_save_current).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Read with an empty default, so the empty result shows that no case kept a height.
        assertEquals("", MMKVUtils.getString(WeightTargetSetFragment.KEY_TALL, ""));
        assertFalse(MMKVUtils.getBoolean(WeightListFragment.refreshKey, false));
    }

    @Test
    public void aReopenedLogScalesItsHeaderLikeItsRows() {
        weight("70.0", 0, 1, "");
        // Opens a fresh list twice, so the second page must end with the same widths as the first.
        for (int i = 0; i < 2; i++) {
            XPageActivity list = open(WeightListFragment.class, null).get();
            View row = ((ListView) list.findViewById(R.id.list_view)).getChildAt(0);
            // Header and row columns must carry equal layout widths: column 1, and the weight
            // column against header column 3.
            assertEquals(row.findViewById(R.id.linearlayout_item_col_1).getLayoutParams().width,
                    list.findViewById(R.id.linearlayout_header_col_1).getLayoutParams().width);
            assertEquals(row.findViewById(R.id.textview_weight).getLayoutParams().width,
                    list.findViewById(R.id.textView_header_col_3).getLayoutParams().width);
        }
    }
}
