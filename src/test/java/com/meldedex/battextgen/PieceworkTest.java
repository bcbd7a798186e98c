/*
 * Robolectric tests for the piecework pages, run in XPageActivity: the day calendar with its
 * per-day hour marks, the add, edit and delete dialogs for daily records, and the lists for hourly
 * rates and shifts. Each test first seeds the database through PieceworkDbUtil (rate, then shift,
 * then record, which points at both by id), opens a page, drives it with clicks, touches and
 * dialog buttons, and then checks both the views and what PieceworkDbUtil reads back. Pages opened
 * from another page are not launched by Robolectric, so next picks up the started intent and
 * backTo replays the lifecycle to bring the first page back.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.text;
import static com.meldedex.battextgen.TestSupport.underDecimalComma;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.battextgen.fragment.piecework.ClassesAddOrUpdateFragment;
import com.meldedex.battextgen.fragment.piecework.ClassesListFragment;
import com.meldedex.battextgen.fragment.piecework.PieceworkAddOrUpdateFragment;
import com.meldedex.battextgen.fragment.piecework.PieceworkChartFragment;
import com.meldedex.battextgen.fragment.piecework.PieceworkListFragment;
import com.meldedex.battextgen.fragment.piecework.UnitpriceAddOrUpdateFragment;
import com.meldedex.battextgen.fragment.piecework.UnitpriceListFragment;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PieceworkTest {
    /**
     * Taken once per test instance, so every expected date in a test refers to the same day.
     */
    private final Calendar today = Calendar.getInstance();
    private final int year = today.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so one is added to get the 1 to 12 month that the page and the
     * database use.
     */
    private final int month = today.get(Calendar.MONTH) + 1;
    private final int day = today.get(Calendar.DAY_OF_MONTH);

    /**
     * setup() runs create, start and resume; idle() then runs work the page posted during those
     * steps, so its views are filled before the test reads them.
     */
    private static ActivityController<XPageActivity> open(Intent intent) {
        ActivityController<XPageActivity> page = Robolectric.buildActivity(XPageActivity.class, intent).setup();
        idle();
        return page;
    }

    /**
     * Opens the page with null as the page's arguments, which gives a fresh add page showing
     * today.
     */
    private static ActivityController<XPageActivity> open(Class<? extends Fragment> page) {
        return open(XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, null));
    }

    /** The page the activity started last, opened in its own container. */
    private static ActivityController<XPageActivity> next(Activity from, Class<? extends Fragment> expected) {
        // Robolectric only records a started activity, so the page's KEY_PAGE extra is checked
        // against the expected fragment and the intent is then launched by hand as its own
        // controller.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getStringExtra(XPageActivity.KEY_PAGE));
        return open(intent);
    }

    /** The page comes to the front again after the one it opened has closed. */
    private static void backTo(ActivityController<XPageActivity> page) {
        // Replays the lifecycle from pause through resume so that work the page does when it
        // becomes visible again, such as reloading its list, runs as it would on a device.
        page.pause().stop().restart().start().resume();
        idle();
    }

    private static void layout(View view) {
        // Neither the RecyclerView nor the list creates its rows until it is measured and laid
        // out; the 4000-pixel height lets every row the tests seed fit on screen at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    private static View row(ViewGroup list, int index) {
        // The list is laid out again on each call, so getChildAt reflects data that changed since
        // the last call.
        layout(list);
        return list.getChildAt(index);
    }

    /** Taps the first row's delete icon where the screen shows it, 编辑 and the icon shown whole. */
    private static void tapDelete(Activity page, ViewGroup list) {
        // A fresh layout pass is requested and run so that the row's current positions are used
        // rather than ones from before the last data change.
        list.requestLayout();
        idle();
        Rect rect = new Rect();
        // Each view must be fully on screen: its visible rectangle has to match its own size, so a
        // clipped or hidden icon fails here. After the loop, rect holds the delete icon's bounds,
        // since it is checked last.
        for (int id : new int[]{R.id.textview_edit, R.id.image_del}) {
            View view = list.getChildAt(0).findViewById(id);
            assertTrue(view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight());
        }
        // The touch goes through the decor view's own hit testing, not performClick, so it reaches
        // the icon only if nothing covers that point; the up event follows 50 ms after the down.
        long t = SystemClock.uptimeMillis();
        View screen = page.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        idle();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static void click(View root, String label) {
        // Takes the first view whose text matches the label; if nothing matches, get(0) throws and
        // the test fails.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        // Returns whichever AlertDialog was shown last, so a call must come after the dialog it
        // means has opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        // Clicks the given button of the latest dialog and then idles so that the button's
        // handler, with its toast and list reload, has run.
        dialog().getButton(button).performClick();
        idle();
    }

    private static String toast() {
        // Robolectric keeps the latest toast across the test, so a check is only meaningful when
        // the step before it shows a new toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static int rate(String name, String price) {
        // Saved with id 0. The id returned is that of the last entry in getAllUnitprices, and the
        // tests use it as the new rate's id.
        PieceworkDbUtil.saveUnitprice(RuntimeEnvironment.getApplication(), new Unitprice(0, name, price));
        List<Unitprice> all = PieceworkDbUtil.getAllUnitprices(RuntimeEnvironment.getApplication());
        return all.get(all.size() - 1).getId();
    }

    private static int shift(String name) {
        // Same approach as rate: save with id 0, then take the id of the last entry that
        // getAllClasses returns.
        PieceworkDbUtil.saveClasses(RuntimeEnvironment.getApplication(), new Classes(0, name));
        List<Classes> all = PieceworkDbUtil.getAllClasses(RuntimeEnvironment.getApplication());
        return all.get(all.size() - 1).getId();
    }

    private static void record(int rateId, int shiftId, String hours, String subsidy, String deduction,
                               int y, int m, int d, String remark) {
        // Only the ids of the rate and the shift are filled in; their names and price are left
        // empty. The time is set to 12:00 of the given day, and the date string is built without
        // zero padding.
        PieceworkDbUtil.savePiecework(RuntimeEnvironment.getApplication(), new Piecework(0,
                new Unitprice(rateId, "", ""), new Classes(shiftId, ""), hours, subsidy, deduction,
                MyUtil.dateTimeToMillis(y + "-" + m + "-" + d, "12:00"), y, m, d, remark));
    }

    private static List<Piecework> recordsOn(int y, int m, int d) {
        return PieceworkDbUtil.getPieceworkListByYearMonthDay(RuntimeEnvironment.getApplication(), y, m, d);
    }

    private static View cell(Activity page, int y, int m, int d) {
        // Day cells are tagged with a zero-padded eight-digit date: a four-digit year, then a
        // two-digit month and a two-digit day.
        return page.findViewById(R.id.calendarView).findViewWithTag(String.format("%04d%02d%02d", y, m, d));
    }

    /** The mark shown on the day cell (its third line), or null when it has none. */
    private static String mark(Activity page, int y, int m, int d) {
        ViewGroup cell = (ViewGroup) cell(page, y, m, d);
        // A cell with only two children, the day number and the lunar text, has no mark.
        return cell.getChildCount() > 2 ? ((TextView) cell.getChildAt(2)).getText().toString() : null;
    }

    /** A quick sideways swipe over the view, from one fraction of its width to another. */
    private static void swipe(View view, float from, float to) {
        // With from 0.1, to 0.9 and a width of 480, the x positions are 48 for the down event,
        // 144, 240 and 336 for the moves, and 432 for the up; each event comes 10 ms after the
        // last.
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * w, 20, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    (from + (to - from) * i / 4) * w, 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to * w, 20, 0));
        idle();
    }

    // ---- calendar ----

    @Test
    public void calendarShowsTodayMarksDaysAndSwitchesYears() {
        // The day's two records add up to 8 + 3.5 = 11.5 hours, which is today's mark. At the
        // rate's 20 per hour they come to 11.5 × 20 = 230, checked as the day total at the end.
        // The record from last June is only used to check the mark in the year view.
        int rateId = rate("白班价", "20");
        int shiftId = shift("白班");
        record(rateId, shiftId, "8", "0", "0", year, month, day, "");
        record(rateId, shiftId, "3.5", "0", "0", year, month, day, "");
        record(rateId, shiftId, "2", "0", "0", year - 1, 6, 15, "");

        XPageActivity page = open(PieceworkAddOrUpdateFragment.class).get();
        assertEquals(month + "月" + day + "日", text(page, R.id.tv_month_day));
        assertEquals(String.valueOf(year), text(page, R.id.tv_year));
        assertEquals("今日", text(page, R.id.tv_lunar));
        assertEquals(String.valueOf(day), text(page, R.id.tv_current_day));
        assertEquals("11.5", mark(page, year, month, day));

        // another day of the month: its date, its lunar text and its (empty) total
        int other = day == 1 ? 2 : 1;
        View otherCell = cell(page, year, month, other);
        otherCell.performClick();
        idle();
        assertEquals(month + "月" + other + "日", text(page, R.id.tv_month_day));
        // The second child of the cell holds its lunar text, which the header must repeat once the
        // day is selected.
        String lunar = ((TextView) ((ViewGroup) otherCell).getChildAt(1)).getText().toString();
        assertFalse(lunar.isEmpty());
        assertEquals(lunar, text(page, R.id.tv_lunar));
        assertEquals("0(元)", text(page, R.id.tv_day_total_money));

        // the month text opens the year view; swiping to last year marks last year's days
        page.findViewById(R.id.tv_month_day).performClick();
        idle();
        assertEquals(String.valueOf(year), text(page, R.id.tv_month_day));
        assertEquals(View.GONE, page.findViewById(R.id.tv_year).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fl_current).getVisibility());
        View calendar = page.findViewById(R.id.calendarView);
        // A swipe from left to right moves the year view back by one year.
        swipe(calendar, 0.1f, 0.9f);
        assertEquals(String.valueOf(year - 1), text(page, R.id.tv_month_day));
        // Month cells in the year view are tagged as year, a dash, then the month without padding.
        TextView june = calendar.findViewWithTag((year - 1) + "-6");
        june.performClick();
        idle();
        assertEquals("6月1日", text(page, R.id.tv_month_day));
        assertEquals(String.valueOf(year - 1), text(page, R.id.tv_year));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_current).getVisibility());
        assertEquals("2", mark(page, year - 1, 6, 15));

        // the current-day button goes back to today
        page.findViewById(R.id.fl_current).performClick();
        idle();
        assertEquals(month + "月" + day + "日", text(page, R.id.tv_month_day));
        assertEquals(String.valueOf(year), text(page, R.id.tv_year));
        assertEquals("11.5", mark(page, year, month, day));
        assertEquals("230(元)", text(page, R.id.tv_day_total_money));
    }

    // ---- records ----

    /** Opens the add dialog and fills it; null leaves a field as it is. */
    private static AlertDialog fillAdd(Activity page, String hours, String subsidy, String deduction, String remark) {
        page.findViewById(R.id.tv_add).performClick();
        idle();
        AlertDialog add = dialog();
        String[] values = {hours, subsidy, deduction, remark};
        int[] ids = {R.id.edittext_num, R.id.edittext_day_addmoney, R.id.edittext_day_delmoney, R.id.multiline_edittext_beizhu};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                ((EditText) add.findViewById(ids[i])).setText(values[i]);
            }
        }
        return add;
    }

    /**
     * The second rate is picked in the spinner, so the total is 8 × 25 + 10 − 5 = 205. After the
     * edit it is 9 × 25 + 10.5 − 5 = 230.5. Saving also sets the refresh flags of the list and
     * chart pages in MMKV.
     */
    @Test
    public void addThenEditARecordUpdatesRowTotalAndMark() throws Exception {
        rate("白班价", "20");
        int nightRate = rate("夜班价", "25");
        shift("白班");
        XPageActivity page = open(PieceworkAddOrUpdateFragment.class).get();

        AlertDialog add = fillAdd(page, "8", "10", "5", "加班");
        assertEquals(year + "年" + month + "月" + day + "日", shadowOf(add).getTitle().toString());
        ((Spinner) add.findViewById(R.id.spinner_unitprice)).setSelection(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("数据已保存", toast());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View added = row(list, 0);
        assertEquals("白班", text(added, R.id.tv_classes));
        assertEquals("8.0(小时)", text(added, R.id.tv_num));
        assertEquals("25元/时(夜班价)", text(added, R.id.tv_unitprice));
        assertEquals("205.00(元)", text(added, R.id.tv_totalmoney));
        assertEquals("205(元)", text(page, R.id.tv_day_total_money));
        assertEquals("8", mark(page, year, month, day));
        assertEquals(nightRate, recordsOn(year, month, day).get(0).getUnitprice().getId());
        assertTrue(MMKVUtils.getBoolean(PieceworkListFragment.recyclerRefreshKey, false));
        assertTrue(MMKVUtils.getBoolean(PieceworkChartFragment.chartRefreshKey, false));

        // the edit dialog comes filled from the record
        added.findViewById(R.id.tv_edit).performClick();
        idle();
        AlertDialog edit = dialog();
        // The edit dialog must be a new dialog and not the add dialog shown again.
        assertNotEquals(add, edit);
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinner_unitprice)).getSelectedItemPosition());
        assertEquals("8.0", ((EditText) edit.findViewById(R.id.edittext_num)).getText().toString());
        assertEquals("10", ((EditText) edit.findViewById(R.id.edittext_day_addmoney)).getText().toString());
        assertEquals("5", ((EditText) edit.findViewById(R.id.edittext_day_delmoney)).getText().toString());
        assertEquals("加班", ((EditText) edit.findViewById(R.id.multiline_edittext_beizhu)).getText().toString());
        ((EditText) edit.findViewById(R.id.edittext_num)).setText("9");
        ((EditText) edit.findViewById(R.id.edittext_day_addmoney)).setText("10.5");
        // under a locale with a decimal comma the amount is still stored with a point
        underDecimalComma(() -> press(DialogInterface.BUTTON_POSITIVE));
        // One record remains after the edit, so saving the edit dialog updated the record instead
        // of adding one.
        assertEquals(1, recordsOn(year, month, day).size());
        assertEquals("10.5", recordsOn(year, month, day).get(0).getDayAddMoney());
        // The list is laid out again, so the row shows the reloaded record rather than the view
        // created before the edit.
        assertEquals("9.0(小时)", text(row(list, 0), R.id.tv_num));
        assertEquals("230.5(元)", text(page, R.id.tv_day_total_money));
        assertEquals("9", mark(page, year, month, day));
    }

    @Test
    public void remarkShowsAndDeleteAfterConfirmEmptiesTheDay() {
        int rateId = rate("白班价", "20");
        int shiftId = shift("白班");
        record(rateId, shiftId, "8", "0", "0", year, month, day, "早到一小时");
        XPageActivity page = open(PieceworkAddOrUpdateFragment.class).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);

        // Tapping the remark shows it in a dialog titled with the remark label, and OK closes it.
        row(list, 0).findViewById(R.id.tv_beizhu).performClick();
        idle();
        assertEquals("备注", shadowOf(dialog()).getTitle().toString());
        assertEquals("早到一小时", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        // cancelling keeps the record
        row(list, 0).findViewById(R.id.tv_del).performClick();
        idle();
        assertEquals("您确定要删除吗？", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, recordsOn(year, month, day).size());

        // The icon opens the same confirm dialog as the text; confirming removes the record.
        row(list, 0).findViewById(R.id.iv_del).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("数据已删除！", toast());
        assertTrue(recordsOn(year, month, day).isEmpty());
        layout(list);
        assertEquals(0, list.getChildCount());
        assertEquals("0(元)", text(page, R.id.tv_day_total_money));
        // Once the day has no records, its mark is PieceworkAddOrUpdateFragment.schemeText rather
        // than an hour count.
        assertEquals(PieceworkAddOrUpdateFragment.schemeText, mark(page, year, month, day));
    }

    // ---- hourly rates ----

    @Test
    public void ratesAreAddedEditedAndDeletedFromTheirList() {
        // The list page is kept as a controller so that backTo can bring it back after each page
        // it opens has saved.
        ActivityController<XPageActivity> listPage = open(UnitpriceListFragment.class);
        XPageActivity rates = listPage.get();
        ViewGroup list = rates.findViewById(R.id.list_view_unitprice);
        click(rates.getWindow().getDecorView(), "增加");
        XPageActivity add = next(rates, UnitpriceAddOrUpdateFragment.class).get();
        type(add.getWindow().getDecorView(), R.id.edittext_name, "白班价");
        type(add.getWindow().getDecorView(), R.id.edittext_unitprice, "20.5");
        add.findViewById(R.id.btn_save_current).performClick();
        idle();
        assertEquals("数据已保存", toast());
        // A successful save finishes the add page.
        assertTrue(add.isFinishing());
        backTo(listPage);
        assertEquals("白班价", text(row(list, 0), R.id.textview_name));
        assertEquals("20.5", text(row(list, 0), R.id.textview_unitprice));

        // edit: confirm, then the page opens on that rate
        row(list, 0).findViewById(R.id.textview_edit).performClick();
        idle();
        // Editing first asks for confirmation; only after OK does the list open the edit page,
        // with the rate filled in.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("您确定要修改吗？"));
        press(DialogInterface.BUTTON_POSITIVE);
        XPageActivity edit = next(rates, UnitpriceAddOrUpdateFragment.class).get();
        assertEquals("白班价", text(edit, R.id.edittext_name));
        assertEquals("20.5", text(edit, R.id.edittext_unitprice));
        type(edit.getWindow().getDecorView(), R.id.edittext_unitprice, "22");
        edit.findViewById(R.id.btn_save_current).performClick();
        idle();
        backTo(listPage);
        assertEquals(1, list.getChildCount());
        // One row remains after the edit, so the rate was updated, not added. The price typed as
        // 22 is shown as 22.0.
        assertEquals("22.0", text(row(list, 0), R.id.textview_unitprice));
        assertTrue(MMKVUtils.getBoolean(PieceworkAddOrUpdateFragment.unitpriceRefreshKey, false));

        // The delete icon is tapped by touch through tapDelete, so the test also checks that the
        // row's edit text and delete icon are fully on screen.
        tapDelete(rates, list);
        assertEquals("您确定要删除吗？如果此小时工资被使用着，将无法删除哦！", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("数据已删除！", toast());
        layout(list);
        assertEquals(0, list.getChildCount());
        assertTrue(PieceworkDbUtil.getAllUnitprices(rates).isEmpty());
    }

    // ---- shifts ----

    @Test
    public void shiftsAreAddedEditedAndDeletedFromTheirList() {
        // Follows the same steps as the rate test: add, edit after confirming, then delete by
        // touch, checking the list and the database after each step.
        ActivityController<XPageActivity> listPage = open(ClassesListFragment.class);
        XPageActivity shifts = listPage.get();
        ViewGroup list = shifts.findViewById(R.id.list_view_class);
        click(shifts.getWindow().getDecorView(), "增加");
        XPageActivity add = next(shifts, ClassesAddOrUpdateFragment.class).get();
        type(add.getWindow().getDecorView(), R.id.edittext_name, "夜班");
        add.findViewById(R.id.btn_save_current).performClick();
        idle();
        assertEquals("数据已保存", toast());
        backTo(listPage);
        assertEquals("夜班", text(row(list, 0), R.id.textview_name));

        row(list, 0).findViewById(R.id.textview_edit).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        XPageActivity edit = next(shifts, ClassesAddOrUpdateFragment.class).get();
        assertEquals("夜班", text(edit, R.id.edittext_name));
        type(edit.getWindow().getDecorView(), R.id.edittext_name, "大夜班");
        edit.findViewById(R.id.btn_save_current).performClick();
        idle();
        backTo(listPage);
        assertEquals(1, list.getChildCount());
        assertEquals("大夜班", text(row(list, 0), R.id.textview_name));
        // Editing a shift sets the add page's flag to reload its shift list.
        assertTrue(MMKVUtils.getBoolean(PieceworkAddOrUpdateFragment.classesRefreshKey, false));

        tapDelete(shifts, list);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("数据已删除！", toast());
        assertTrue(PieceworkDbUtil.getAllClasses(shifts).isEmpty());
    }

    // ---- rules ----

    @Test
    public void addDialogRefusesMissingListsAndBadNumbers() {
        // With no shifts and no rates saved, the first missing list is the shift one, so the shift
        // message comes first. Each later page is opened anew after a shift or rate is added,
        // because a page loads those lists when it opens.
        XPageActivity page = open(PieceworkAddOrUpdateFragment.class).get();
        fillAdd(page, "8", null, null, null);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("无班次数据，请设置班次！", toast());

        shift("白班");
        fillAdd(open(PieceworkAddOrUpdateFragment.class).get(), "8", null, null, null);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("无小时工资数据，请设置小时工资！", toast());

        rate("白班价", "20");
        page = open(PieceworkAddOrUpdateFragment.class).get();
        // Each row gives hours, subsidy, deduction and the toast expected for that input. Each
        // case fails on one field, and none of them is saved.
        String[][] cases = {
                {"", "", "", "请输入工时！"},
                {"八", "", "", "工时不是有效数字！"},
                {"8", "十", "", "补贴不是有效数字！"},
                {"8", "", "五", "扣款不是有效数字！"},
        };
        for (String[] c : cases) {
            fillAdd(page, c[0], c[1], c[2], null);
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(c[3], toast());
        }
        assertTrue(recordsOn(year, month, day).isEmpty());

        // blank subsidy and deduction count as 0
        fillAdd(page, "7.5", " ", "", null);
        press(DialogInterface.BUTTON_POSITIVE);
        Piecework saved = recordsOn(year, month, day).get(0);
        assertEquals("7.5", saved.getNum());
        assertEquals("0", saved.getDayAddMoney());
        assertEquals("0", saved.getDayDelMoney());
    }

    /**
     * A rate and a shift both used by a record cannot be deleted: the failure toast is shown, the
     * row stays in the list, and the record still has its shift name.
     */
    @Test
    public void aRateOrShiftInUseIsNotDeleted() {
        int rateId = rate("白班价", "20");
        int shiftId = shift("白班");
        record(rateId, shiftId, "8", "0", "0", year, month, day, "");

        XPageActivity rates = open(UnitpriceListFragment.class).get();
        ViewGroup rateList = rates.findViewById(R.id.list_view_unitprice);
        row(rateList, 0).findViewById(R.id.image_del).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("数据删除失败！", toast());
        layout(rateList);
        // The rate row is still in the list after it is laid out again.
        assertEquals(1, rateList.getChildCount());

        XPageActivity shifts = open(ClassesListFragment.class).get();
        ViewGroup shiftList = shifts.findViewById(R.id.list_view_class);
        row(shiftList, 0).findViewById(R.id.image_del).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("数据删除失败！", toast());
        assertEquals(1, PieceworkDbUtil.getAllClasses(shifts).size());
        assertEquals(1, PieceworkDbUtil.getAllUnitprices(rates).size());
        assertNotNull(recordsOn(year, month, day).get(0).getClasses().getName());
    }
}
