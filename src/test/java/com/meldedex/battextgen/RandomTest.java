/*
 * Robolectric tests for the random-number draw page, its settings and its history. The class also
 * holds the static helpers that RandomLotsTest reuses. Settings live in MMKV and the draw page
 * reads them when it opens, on restart and, per these tests, on resume. Each stopped draw adds a
 * row to `t_number`, which the history page lists newest first, while `column` reads rows oldest
 * first. Several helpers take Robolectric's latest popup, dialog or toast. They must run straight
 * after the action that shows it, or they will act on an older one.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.clipboard;
import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldedex.battextgen.fragment.random.HistoryRandomNumberFragment;
import com.meldedex.battextgen.fragment.random.RandomChouQianFragment;
import com.meldedex.battextgen.fragment.random.RandomNumberFragment;
import com.meldedex.battextgen.fragment.random.SetRandomNumberFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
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
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {

    /**
     * Builds XPageActivity with an intent naming the fragment to host, and `setup()` drives it to
     * the resumed state. The controller is returned so a test can pause, resume or destroy the
     * page later.
     */
    static ActivityController<XPageActivity> page(Class<? extends Fragment> page) {
        return Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, null)).setup();
    }

    /**
     * For tests that never need to drive the lifecycle after opening.
     */
    static XPageActivity open(Class<? extends Fragment> page) {
        return page(page).get();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** 开始后停止，返回显示的结果 */
    static String draw(Activity activity) {
        View button = activity.findViewById(R.id.btn_start_or_stop);
        button.performClick();
        button.performClick();
        // The result comes from the static view; the rolling view is hidden once stopped.
        return text(activity, R.id.text_view);
    }

    /** 打开“更多”菜单并点第position项 */
    static void menu(Activity activity, int position) {
        // The operate button opens a popup list whose item is then clicked by position.
        activity.findViewById(R.id.btn_operate).performClick();
        popupItem(position);
    }

    /**
     * Takes the application's most recent popup window and expects its content to be a ListView.
     * The position doubles as the item id. Idling afterwards lets any work the item posted finish
     * before assertions.
     */
    static void popupItem(int position) {
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
        idle();
    }

    static void longPressRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // Idles first so the list has laid out its row views before one is taken by child index.
        idle();
        View row = list.getChildAt(position);
        // Calls the long-click listener directly instead of simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
    }

    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text matches. Taking element 0 throws when nothing matched, so a
        // bare call also asserts that the text is on screen.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static AlertDialog latestDialog() {
        // Robolectric tracks the most recently created AlertDialog; this is only the latest one,
        // not necessarily a showing one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void clickDialog(int which) {
        latestDialog().getButton(which).performClick();
        // Idles so the button's handler and any posted work finish before the caller checks the
        // result.
        idle();
    }

    /** 查询表中的一列，按id升序 */
    static List<String> column(String table, String column) {
        // Opens the app database by its file name and version. Each call opens and closes its own
        // connection, so it sees rows committed by the page.
        SQLiteDatabase db = new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "user_record.db", null, 1).getReadableDatabase();
        // Ordering by id returns the oldest row first, the reverse of the history list.
        Cursor cursor = db.rawQuery("select " + column + " from " + table + " order by id", null);
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            // `getString` turns integer columns into text, which is why callers compare counts as
            // strings such as "11".
            values.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return values;
    }

    static String rowText(Activity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.list_view);
        // Reads a TextView inside the row child at that index.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Throws ClassCastException if the background is not a plain colour drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    // ---------------- 随机数字 ----------------

    /** 按设置页保存时的类型写入抽取参数 */
    static void numberSettings(long min, long max, int count, int mode, int sort, int separator) {
        // Min and max go in as longs and the rest as ints; the reset test reads min and max back
        // with `getLong`.
        MMKVUtils.put(SetRandomNumberFragment.minKey, min);
        MMKVUtils.put(SetRandomNumberFragment.maxKey, max);
        MMKVUtils.put(SetRandomNumberFragment.numKey, count);
        MMKVUtils.put(SetRandomNumberFragment.modeIndexKey, mode);
        MMKVUtils.put(SetRandomNumberFragment.sortTypeIndexKey, sort);
        MMKVUtils.put(SetRandomNumberFragment.showSplitIndexKey, separator);
    }

    @Test
    public void drawShowsNumbersInRangeStoresThemAndMenuRestartsCopiesAndOpensHistory() {
        XPageActivity activity = open(RandomNumberFragment.class);
        TextView result = activity.findViewById(R.id.text_view);
        assertEquals("准备就绪", result.getText().toString());
        assertEquals(50f, result.getTextSize(), 0.01f);
        // Default text is black, and the default background sits on the result view's grandparent.
        assertEquals(0xFF000000, result.getCurrentTextColor());
        assertEquals(0xFFEEF3F7, background((View) result.getParent().getParent()));

        TextView button = activity.findViewById(R.id.btn_start_or_stop);
        button.performClick();
        assertEquals("停止", button.getText().toString());
        // While rolling, the result view hides and the rolling view shows; stopping reverses both.
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.roll_text_view).getVisibility());
        button.performClick();
        assertEquals("开始", button.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.roll_text_view).getVisibility());
        long number = Long.parseLong(result.getText().toString());
        // The default range is 1 to 100 inclusive.
        assertTrue(number >= 1 && number <= 100);
        assertEquals(Arrays.asList(result.getText().toString()), column("t_number", "d_result"));
        assertEquals(Arrays.asList("1"), column("t_number", "d_min_num"));
        assertEquals(Arrays.asList("100"), column("t_number", "d_max_num"));

        // Shared check of the overflow menu's copy, restart and history items.
        menuCopiesRestartsAndOpens(activity, String.valueOf(number), HistoryRandomNumberFragment.class);
    }

    /** 两个抽取页：滚动的文字在主线程上变化，页面销毁时计时器线程结束 */
    @Test
    public void rollingTextChangesOnTheMainThreadAndItsTimerEndsWithThePage() throws Exception {
        for (Class<? extends Fragment> page : Arrays.asList(RandomNumberFragment.class, RandomChouQianFragment.class)) {
            ActivityController<XPageActivity> controller = page(page);
            // Snapshot of existing threads, so only threads created by the start click are
            // counted. A `java.util.Timer` names its thread "Timer-" by default.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            controller.get().findViewById(R.id.btn_start_or_stop).performClick();
            List<Thread> timers = new ArrayList<>();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                    timers.add(thread);
                }
            }
            // Starting must create exactly one timer thread per page.
            assertEquals(1, timers.size());
            // the timer's ticks reach the view only through the main thread's queue
            TextView roll = controller.get().findViewById(R.id.roll_text_view);
            // After 300 ms the timer has had time to fire, yet the rolling text stays empty. It
            // only changes once idle runs the queued main-thread work.
            Thread.sleep(300);
            assertEquals(page.getSimpleName(), 0, roll.getText().length());
            idle();
            assertTrue(page.getSimpleName(), roll.getText().length() > 0);

            // Destroying the page must end the timer thread. The 2-second bound on join turns a
            // timer that keeps running into a failed assertion instead of a hang.
            controller.pause().stop().destroy();
            timers.get(0).join(2000);
            assertFalse(page.getSimpleName(), timers.get(0).isAlive());
        }
    }

    /** 菜单：复制显示的结果，重新开始，打开历史记录页（两个抽取页的菜单次序相同） */
    static void menuCopiesRestartsAndOpens(Activity activity, String shown, Class<? extends Fragment> history) {
        // The clipboard gets exactly the shown text, and the toast prefixes it.
        menu(activity, RandomNumberFragment.copyIndex);
        assertEquals(shown, clipboard());
        assertEquals("已复制到剪贴板：" + shown, ShadowToast.getTextOfLatestToast());

        // Restart puts back the ready text.
        menu(activity, RandomNumberFragment.restartIndex);
        assertEquals("准备就绪", text(activity, R.id.text_view));

        menu(activity, RandomNumberFragment.historyIndex);
        // The history page is only requested, not run. The started intent's page key names the
        // history fragment class.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(history.getName(), next.getStringExtra(XPageActivity.KEY_PAGE));
    }

    @Test
    public void drawRulesCapUniqueDrawsToTheRangeSortAndJoinWithTheSeparator() {
        // Unique mode asks for 9 numbers from the 5 in 1 to 5, so it is capped at 5, sorted
        // descending and joined with spaces.
        numberSettings(1, 5, 9, RandomNumberFragment.uniqueMode, RandomNumberFragment.descendingMode,
                RandomNumberFragment.spaceSeparatorMode);
        XPageActivity activity = open(RandomNumberFragment.class);
        assertEquals("5 4 3 2 1", draw(activity));

        // The range -4 to -3 holds 2 values, so a count of 5 yields both, in ascending order on
        // separate lines.
        numberSettings(-4, -3, 5, RandomNumberFragment.uniqueMode, RandomNumberFragment.ascendingMode,
                RandomNumberFragment.newlineSeparatorMode);
        // Restart makes the page read the new settings.
        menu(activity, RandomNumberFragment.restartIndex);
        assertEquals("-4\n-3", draw(activity));

        // Repeat mode on the single value 7 gives 7 three times, joined with full-width commas.
        numberSettings(7, 7, 3, RandomNumberFragment.repeatMode, RandomNumberFragment.noSortMode,
                RandomNumberFragment.commaSeparatorMode);
        menu(activity, RandomNumberFragment.restartIndex);
        assertEquals("7，7，7", draw(activity));
    }

    @Test
    public void maxBelowMinShowsTheTipAndDrawsNothing() {
        // A max of 10 above a min of 5 triggers the tip dialog.
        numberSettings(10, 5, 1, RandomNumberFragment.uniqueMode, RandomNumberFragment.noSortMode,
                RandomNumberFragment.newlineSeparatorMode);
        XPageActivity activity = open(RandomNumberFragment.class);
        TextView button = activity.findViewById(R.id.btn_start_or_stop);
        button.performClick();
        assertEquals("最大值不能小于最小值，请到设置中修改！", shadowOf(latestDialog()).getMessage().toString());
        // The button keeps its start label, the result stays at ready, and no row is written.
        assertEquals("开始", button.getText().toString());
        assertEquals("准备就绪", text(activity, R.id.text_view));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(latestDialog().isShowing());
        assertTrue(column("t_number", "d_result").isEmpty());
    }

    @Test
    public void settingsShowStoredValuesSaveChangesAndTheDrawPageAppliesThem() {
        ActivityController<XPageActivity> drawPage = page(RandomNumberFragment.class);
        // The settings button starts another activity. The test builds it from the captured intent
        // instead of running it.
        drawPage.get().findViewById(R.id.btn_setting).performClick();
        Intent next = shadowOf(drawPage.get()).getNextStartedActivity();
        assertEquals(SetRandomNumberFragment.class.getName(), next.getStringExtra(XPageActivity.KEY_PAGE));
        XPageActivity settings = Robolectric.buildActivity(XPageActivity.class, next).setup().get();
        assertEquals("1", text(settings, R.id.edittext_min_num));
        assertEquals("100", text(settings, R.id.edittext_max_num));
        assertEquals("1", text(settings, R.id.edittext_number_num));
        assertTrue(((RadioButton) settings.findViewById(R.id.radiobtn_not_allow)).isChecked());
        SeekBar textSize = settings.findViewById(R.id.textsize_seekbar);
        assertEquals(50, textSize.getProgress());

        // Seek bar progress becomes the text size, so 30 shows as size 30 just as the default 50
        // does.
        textSize.setProgress(30);
        pickColor(settings, R.id.text_color_imageview, 4);
        assertEquals(0xFFE53935, background(settings.findViewById(R.id.text_color_imageview)));
        // Swatch position 3 becomes the draw page background checked below.
        pickColor(settings, R.id.background_color_imageview, 3);
        type(settings, R.id.edittext_min_num, "-5");
        type(settings, R.id.edittext_max_num, "5");
        type(settings, R.id.edittext_number_num, "3");
        settings.findViewById(R.id.radiobtn_allow).performClick();
        assertFalse(((RadioButton) settings.findViewById(R.id.radiobtn_not_allow)).isChecked());
        ((Spinner) settings.findViewById(R.id.spinner_sort_type)).setSelection(RandomNumberFragment.ascendingMode);
        ((Spinner) settings.findViewById(R.id.spinner_show_split)).setSelection(RandomNumberFragment.spaceSeparatorMode);
        settings.findViewById(R.id.btn_save_current).performClick();
        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming lets the draw page reread the saved settings without being
        // recreated.
        drawPage.pause().resume();
        TextView result = drawPage.get().findViewById(R.id.text_view);
        assertEquals(30f, result.getTextSize(), 0.01f);
        assertEquals(0xFFE53935, result.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, background((View) result.getParent().getParent()));
        // Three numbers within -5 to 5. Repeat is allowed, so the ascending sort is checked as
        // non-decreasing.
        String[] numbers = draw(drawPage.get()).split(" ");
        assertEquals(3, numbers.length);
        for (int i = 0; i < numbers.length; i++) {
            long number = Long.parseLong(numbers[i]);
            assertTrue(number >= -5 && number <= 5);
            assertTrue(i == 0 || Long.parseLong(numbers[i - 1]) <= number);
        }

        // Reopening settings shows the values just saved.
        XPageActivity again = open(SetRandomNumberFragment.class);
        assertEquals("-5", text(again, R.id.edittext_min_num));
        assertEquals("5", text(again, R.id.edittext_max_num));
        assertEquals("3", text(again, R.id.edittext_number_num));
        assertTrue(((RadioButton) again.findViewById(R.id.radiobtn_allow)).isChecked());
        assertEquals(RandomNumberFragment.ascendingMode, ((Spinner) again.findViewById(R.id.spinner_sort_type)).getSelectedItemPosition());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.textsize_seekbar)).getProgress());
    }

    /**
     * Clicks a colour swatch and picks from the dialog's grid by position; picking must close the
     * dialog.
     */
    static void pickColor(Activity activity, int swatch, int position) {
        activity.findViewById(swatch).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("选择颜色", shadowOf(dialog).getTitle().toString());
        GridView colors = (GridView) shadowOf(dialog).getView();
        colors.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveRejectsInvalidMinMaxAndCountWithTheirToasts() {
        XPageActivity settings = open(SetRandomNumberFragment.class);
        // A decimal min is rejected.
        type(settings, R.id.edittext_min_num, "1.5");
        settings.findViewById(R.id.btn_save_current).performClick();
        assertEquals("随机数最小值无效！", ShadowToast.getTextOfLatestToast());

        type(settings, R.id.edittext_min_num, "-3");
        // An empty max is rejected.
        type(settings, R.id.edittext_max_num, "");
        settings.findViewById(R.id.btn_save_current).performClick();
        assertEquals("随机数最大值无效！", ShadowToast.getTextOfLatestToast());

        type(settings, R.id.edittext_max_num, "9");
        // A count of 0 is rejected with a toast and an error on the field.
        type(settings, R.id.edittext_number_num, "0");
        settings.findViewById(R.id.btn_save_current).performClick();
        assertEquals("抽取数目无效！", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入正整数", ((EditText) settings.findViewById(R.id.edittext_number_num)).getError().toString());
        // One toast per save attempt: three in all.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(MMKVUtils.getBoolean(SetRandomNumberFragment.needRefreshKey, false));
        // The refresh flag stays false. The assertions still expect min -3 and max 9 to be stored
        // from the third attempt while the count is not, so min and max are written before the
        // count check fails.
        assertEquals(-3L, MMKVUtils.getLong(SetRandomNumberFragment.minKey, 0));
        assertEquals(9L, MMKVUtils.getLong(SetRandomNumberFragment.maxKey, 0));
        assertEquals(-1, MMKVUtils.getInt(SetRandomNumberFragment.numKey, -1));
    }

    @Test
    public void resetStoresAndShowsTheDefaultsInTheTypesTheDrawPageReads() {
        numberSettings(20, 30, 4, RandomNumberFragment.repeatMode, RandomNumberFragment.descendingMode,
                RandomNumberFragment.commaSeparatorMode);
        XPageActivity settings = open(SetRandomNumberFragment.class);
        assertEquals("20", text(settings, R.id.edittext_min_num));
        assertTrue(((RadioButton) settings.findViewById(R.id.radiobtn_allow)).isChecked());

        // Reset shows min 1, max 100, count 1, no repeats and the first sort entry. It stores min
        // and max as longs and sets the refresh flag.
        settings.findViewById(R.id.btn_resume_default).performClick();
        assertEquals("已恢复到默认值", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(settings, R.id.edittext_min_num));
        assertEquals("100", text(settings, R.id.edittext_max_num));
        assertEquals("1", text(settings, R.id.edittext_number_num));
        assertTrue(((RadioButton) settings.findViewById(R.id.radiobtn_not_allow)).isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.radiobtn_allow)).isChecked());
        assertEquals(0, ((Spinner) settings.findViewById(R.id.spinner_sort_type)).getSelectedItemPosition());
        assertEquals(1L, MMKVUtils.getLong(SetRandomNumberFragment.minKey, -1));
        assertEquals(100L, MMKVUtils.getLong(SetRandomNumberFragment.maxKey, -1));
        assertEquals(RandomNumberFragment.noSortMode, MMKVUtils.getInt(SetRandomNumberFragment.sortTypeIndexKey, -1));
        assertTrue(MMKVUtils.getBoolean(SetRandomNumberFragment.needRefreshKey, false));
    }

    @Test
    public void historyListsDrawsNewestFirstAndRowMenuCopiesAndDeletes() {
        // The range 5 to 5 with count 1 can only give "5".
        numberSettings(5, 5, 1, RandomNumberFragment.uniqueMode, RandomNumberFragment.noSortMode,
                RandomNumberFragment.newlineSeparatorMode);
        XPageActivity drawPage = open(RandomNumberFragment.class);
        draw(drawPage);
        // Two unique ascending numbers from 8 to 9 can only give "8，9".
        numberSettings(8, 9, 2, RandomNumberFragment.uniqueMode, RandomNumberFragment.ascendingMode,
                RandomNumberFragment.commaSeparatorMode);
        menu(drawPage, RandomNumberFragment.restartIndex);
        draw(drawPage);

        XPageActivity history = open(HistoryRandomNumberFragment.class);
        withText(history, "随机数字历史记录");
        ListView list = history.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: row 0 is record 2, with its range shown as min-max.
        assertEquals("编号：2", rowText(history, 0, R.id.hn_id));
        assertEquals("8-9", rowText(history, 0, R.id.hn_scope));
        assertEquals("不可重复", rowText(history, 0, R.id.hn_moshi));
        assertEquals("抽取数目：2", rowText(history, 0, R.id.hn_number_num));
        assertEquals("升序", rowText(history, 0, R.id.hn_sort_type));
        assertEquals("8，9", rowText(history, 0, R.id.hn_result));
        assertEquals("5", rowText(history, 1, R.id.hn_result));

        // The shared row-menu check leaves only the older "5" row.
        rowMenuCopiesOlderAndDeletesNewer(history, "t_number", "5");
    }

    /** 两行记录：长按旧的一行复制其结果，长按新的一行删除它（两个历史页的菜单次序相同） */
    static void rowMenuCopiesOlderAndDeletesNewer(Activity history, String table, String older) {
        // Row 1 is the older record, because the history lists newest first.
        longPressRow(history, 1);
        popupItem(HistoryRandomNumberFragment.copyIndex);
        assertEquals(older, clipboard());
        assertEquals("已复制到剪贴板：" + older, ShadowToast.getTextOfLatestToast());

        // Deleting row 0 removes the newer record from both the adapter and the table.
        longPressRow(history, 0);
        popupItem(HistoryRandomNumberFragment.deleteIndex);
        assertEquals(1, ((ListView) history.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(Arrays.asList(older), column(table, "d_result"));
    }

    @Test
    public void clearAllAsksFirstAndEmptiesTheTableOnlyOnYes() {
        // One draw with default settings leaves exactly one row.
        draw(open(RandomNumberFragment.class));
        XPageActivity history = open(HistoryRandomNumberFragment.class);
        ListView list = history.findViewById(R.id.list_view);
        // 清空 is white on the theme's coloured bar
        assertEquals(history.getColor(R.color.colorPrimary),
                ((ColorDrawable) ((View) withText(history, "清空").getParent()).getBackground()).getColor());

        withText(history, "清空").performClick();
        assertEquals("确定要清空全部记录吗？", shadowOf(latestDialog()).getMessage().toString());
        // Cancelling keeps the row in both the list and the table.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, column("t_number", "id").size());

        withText(history, "清空").performClick();
        // Confirming empties both.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(column("t_number", "id").isEmpty());
    }
}
