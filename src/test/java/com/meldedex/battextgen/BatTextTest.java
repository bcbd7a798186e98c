/*
 * Robolectric tests of the batch text generator, run through the real MainActivity. They cover
 * generating from a template, the output cap, checking and saving settings, a failed run, and the
 * history list's paging, refresh flag, detail page, row menu and clear-all. Tests that need
 * history put rows straight into the database with BatTextDbUtil. Generation runs on a worker
 * thread, so helpers wait by polling the result box while idling the main looper.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.clipboard;
import static com.meldedex.battextgen.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meldedex.battextgen.activity.MainActivity;
import com.meldedex.battextgen.fragment.battext.BatTextDetailFragment;
import com.meldedex.battextgen.fragment.battext.BatTextListFragment;
import com.meldedex.battextgen.model.battext.BatText;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.util.BatTextDbUtil;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BatTextTest {

    /**
     * setup drives the activity through create, start and resume, so its views and tab fragments
     * exist before a test touches them.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks generate and waits for the worker thread's result. */
    private static String generate(MainActivity main, String template) throws InterruptedException {
        MultiLineEditText result = main.findViewById(R.id.mlet_result);
        // Cleared first, so the loop below can tell a new result from an earlier one.
        result.setContentText("");
        ((MultiLineEditText) main.findViewById(R.id.mlet_template)).setContentText(template);
        main.findViewById(R.id.btn_gen).performClick();
        // Polls up to 500 times at 10 ms, about five seconds in all; idle lets the main thread
        // apply the result the worker posts.
        for (int i = 0; i < 500 && result.getContentText().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        // If nothing arrives in time this returns an empty string, and the caller's assertions
        // then fail.
        return result.getContentText();
    }

    /**
     * Fills the variable, start, step and end fields only; nothing is stored until the save button
     * is clicked.
     */
    private static void setSettings(MainActivity main, String variable, String start, String step, String end) {
        ((EditText) main.findViewById(R.id.et_bian_liang)).setText(variable);
        ((EditText) main.findViewById(R.id.et_start_num)).setText(start);
        ((EditText) main.findViewById(R.id.et_space_num)).setText(step);
        ((EditText) main.findViewById(R.id.et_end_num)).setText(end);
    }

    @Test
    public void generateStoresTemplateAndHistoryThenCopiesAndClears() throws Exception {
        MainActivity main = main();
        assertEquals("这是第#条演示数据。", ((MultiLineEditText) main.findViewById(R.id.mlet_template)).getContentText());

        // With default settings the variable runs from 1 to 1000 in steps of 1, and each copy ends
        // with a newline.
        String result = generate(main, "第#条");
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 1000; i++) {
            expected.append("第").append(i).append("条\n");
        }
        assertEquals(expected.toString(), result);
        // A successful run also stores the template, adds one history row and raises the history
        // list's refresh flag.
        assertEquals("第#条", MMKVUtils.getString("battext_template", ""));
        assertEquals(1, BatTextDbUtil.getCount(main));
        assertTrue(MMKVUtils.getBoolean(BatTextListFragment.REFRESH_FLAG_KEY, false));

        // Copy puts the whole result on the clipboard and confirms with a toast; clear then
        // empties the result box.
        main.findViewById(R.id.btn_copy).performClick();
        assertEquals(expected.toString(), clipboard());
        assertEquals("结果已复制到剪贴板！", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_clear).performClick();
        assertEquals("", ((MultiLineEditText) main.findViewById(R.id.mlet_result)).getContentText());

        ((MultiLineEditText) main.findViewById(R.id.mlet_template)).setContentText("  ");
        main.findViewById(R.id.btn_gen).performClick();
        assertEquals("请输入模板内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BatTextDbUtil.getCount(main));
    }

    @Test
    public void outputStopsPastTheCapAndTheBoxHoldsAllOfIt() throws Exception {
        MainActivity main = main();
        // A 300-character template: the variable followed by 299 x.
        StringBuilder template = new StringBuilder("#");
        for (int i = 0; i < 299; i++) {
            template.append('x');
        }
        // Each copy is the number, 299 x and a newline: 301 chars for 1 to 9, 302 for 10 to 99,
        // 303 from 100 on; after 660 copies the text is 199872 chars, and copy 661 takes it to
        // 200175, past the 200000 cap.
        String result = generate(main, template.toString());
        // the copy for 661 (303 characters with its newline) is the first past 200000, and the last
        assertTrue(result.length() > 200000);
        // Taking off the last copy must leave no more than the cap, which shows that generation
        // stopped at the first copy past it.
        assertTrue(result.length() - 303 <= 200000);
        assertTrue(result.endsWith("\n661" + template.substring(1) + "\n"));
        // The saved history row holds the full text, not a shortened one.
        assertEquals(result, BatTextDbUtil.queryById(main, 1).getResult());
    }

    @Test
    public void settingsChecksInOrderThenSaveAndReset() {
        MainActivity main = main();
        // the settings tab scrolls down to 保存 on the default screen
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        View save = main.findViewById(R.id.btn_save_current);
        ViewParent scroll = save.getParent();
        // Walks up to the nearest ScrollView ancestor of the save button.
        while (!(scroll instanceof ScrollView)) {
            scroll = scroll.getParent();
        }
        ((ScrollView) scroll).scrollTo(0, ((ScrollView) scroll).getChildAt(0).getHeight());
        Rect rect = new Rect();
        // The save button must be wholly on screen, its visible rect being as tall as the view
        // itself.
        assertTrue(save.getGlobalVisibleRect(rect) && rect.height() == save.getHeight());
        // Each row gives variable, start, step and end, then the expected toast; only the field a
        // row targets is invalid, so each row proves that check fires in turn.
        String[][] cases = {
                {" ", "1", "1", "9", "请输入变量！"},
                {"#", "", "1", "9", "请输入起始值！"},
                {"#", "a", "1", "9", "起始值不是有效数字！"},
                {"#", "1", "", "9", "请输入递增量！"},
                {"#", "1", "b", "9", "递增量不是有效数字！"},
                {"#", "1", "0", "9", "递增量不能为0！"},
                {"#", "1", "1", "", "请输入最终值！"},
                {"#", "1", "1", "c", "最终值不是有效数字！"},
                {"#", "10", "1", "9", "起始值不能比最终值大！"},
        };
        for (String[] c : cases) {
            setSettings(main, c[0], c[1], c[2], c[3]);
            main.findViewById(R.id.btn_save_current).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // A blank custom separator is rejected, and the rejection leaves the newline option
        // unselected.
        setSettings(main, "@", "1", "2", "7");
        ((RadioButton) main.findViewById(R.id.rb_custom)).setChecked(true);
        ((EditText) main.findViewById(R.id.et_custom)).setText(" ");
        main.findViewById(R.id.btn_save_current).performClick();
        assertEquals("请输入自定义分隔符！", ShadowToast.getTextOfLatestToast());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_huan_hang)).isChecked());

        ((EditText) main.findViewById(R.id.et_custom)).setText(",");
        main.findViewById(R.id.btn_save_current).performClick();
        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
        // The custom separator is stored as index 1, and the end value as 7.
        assertEquals(1, MMKVUtils.getInt("battext_fen_ge_fu_index", 0));
        assertEquals(7, MMKVUtils.getInt("battext_end_num", 0));

        // Reset restores end 1000, variable #, newline index 0 and a disabled custom field.
        main.findViewById(R.id.btn_resume_default).performClick();
        assertEquals("1000", ((EditText) main.findViewById(R.id.et_end_num)).getText().toString());
        assertEquals("#", MMKVUtils.getString("battext_bian_liang", ""));
        assertEquals(0, MMKVUtils.getInt("battext_fen_ge_fu_index", -1));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_huan_hang)).isChecked());
        assertFalse(main.findViewById(R.id.et_custom).isEnabled());
    }

    @Test
    public void savedSettingsDriveGeneration() throws Exception {
        MainActivity main = main();
        setSettings(main, "@", "1", "2", "7");
        ((RadioButton) main.findViewById(R.id.rb_custom)).setChecked(true);
        ((EditText) main.findViewById(R.id.et_custom)).setText(",");
        main.findViewById(R.id.btn_save_current).performClick();
        // Variable @ from 1 to 7 in steps of 2 gives 1, 3, 5, 7, each followed by the comma.
        assertEquals("a1,a3,a5,a7,", generate(main, "a@"));

        // no separator at all for an index other than newline and custom
        MMKVUtils.put("battext_fen_ge_fu_index", 2);
        assertEquals("a1a3a5a7", generate(main, "a@"));
    }

    /** Waits for every generation worker; each must have ended. */
    private static void workersEnd() throws InterruptedException {
        // Finds live threads whose class simple name is genThread; each gets two seconds to finish
        // and must then be dead.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("genThread")) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void aFailedRunIsReportedAndNeitherShownNorSavedAndNoWorkerStaysAlive() throws Exception {
        MainActivity main = main();
        // A normal run comes first, and its worker must end too.
        assertEquals("第1条\n第2条\n", generate(main, "第#条").substring(0, 8));
        workersEnd();

        // "(" is not a valid regular expression, so the run throws
        setSettings(main, "(", "1", "1", "3");
        // Saved through the screen; the assertions below show that ( gets past the settings
        // checks.
        main.findViewById(R.id.btn_save_current).performClick();
        MultiLineEditText result = main.findViewById(R.id.mlet_result);
        result.setContentText("");
        ((MultiLineEditText) main.findViewById(R.id.mlet_template)).setContentText("a(");
        main.findViewById(R.id.btn_gen).performClick();
        // The workers are joined before idle, so the failure is already posted when the main
        // looper runs.
        workersEnd();
        idle();
        // The failure toast shows, the box stays empty and only the first run's row is in the
        // history.
        assertEquals("生成失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("", result.getContentText());
        assertEquals(1, BatTextDbUtil.getCount(main));
    }

    /**
     * Switches to the third tab and returns the history fragment found among the activity's
     * fragments.
     */
    private static BatTextListFragment listPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BatTextListFragment) {
                return (BatTextListFragment) f;
            }
        }
        throw new AssertionError("no history page");
    }

    /**
     * Calls the page's scroll callbacks directly, as if the last five of count rows were on screen
     * and scrolling had stopped.
     */
    private static void scrollToBottom(BatTextListFragment page, ListView list) {
        int count = list.getAdapter().getCount();
        page.onScroll(list, count - 5, 5, count);
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void historyPagesThirtyThenTwentyWithoutRepeats() {
        // 55 rows saved with times 1 to 55; the test expects ids 1 to 55.
        for (int i = 1; i <= 55; i++) {
            BatTextDbUtil.save(RuntimeEnvironment.getApplication(), new BatText(0, i, "t" + i, "r" + i));
        }
        MainActivity main = main();
        BatTextListFragment page = listPage(main);
        ListView list = main.findViewById(R.id.list_view_battext);
        // The first page holds 30 rows, newest first.
        assertEquals(30, list.getAdapter().getCount());
        assertEquals("t55", ((BatText) list.getAdapter().getItem(0)).getTemplate());

        // Each load adds up to 20 rows: 50 after the first load, then the last 5 for 55.
        scrollToBottom(page, list);
        assertEquals(50, list.getAdapter().getCount());
        scrollToBottom(page, list);
        assertEquals(55, list.getAdapter().getCount());
        // A set of 55 ids shows no row appears twice, and ids run from 55 down to 1.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 55; i++) {
            BatText row = (BatText) list.getAdapter().getItem(i);
            assertEquals(55 - i, row.getId());
            ids.add(row.getId());
        }
        assertEquals(55, ids.size());
        // Past the end, another scroll loads nothing more.
        scrollToBottom(page, list);
        assertEquals(55, list.getAdapter().getCount());
    }

    @Test
    public void historyReloadsWhenAGenerationRaisedTheFlag() throws Exception {
        MainActivity main = main();
        ListView list = main.findViewById(R.id.list_view_battext);
        // The list view can already be found and is empty.
        assertEquals(0, list.getAdapter().getCount());
        generate(main, "x#");
        // Opening the tab after a generation reloads the list and clears the flag.
        listPage(main);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(MMKVUtils.getBoolean(BatTextListFragment.REFRESH_FLAG_KEY, true));
    }

    /**
     * Measures and lays out the list at 480 by 2000 px so row views exist, then returns the child
     * for an adapter position.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void tappingARowOpensItsDetailWithCopyButtons() {
        BatTextDbUtil.save(RuntimeEnvironment.getApplication(), new BatText(0, 1L, "模板#", "结果1"));
        BatTextDbUtil.save(RuntimeEnvironment.getApplication(), new BatText(0, 2L, "other#", "other1"));
        MainActivity main = main();
        listPage(main);
        ListView list = main.findViewById(R.id.list_view_battext);
        // With newest first, position 1 is the older row, the one saved with template 模板#.
        list.performItemClick(row(list, 1), 1, 1);
        // The detail opens as an XPageActivity whose extras name the fragment class.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BatTextDetailFragment.class.getName(), intent.getStringExtra(XPageActivity.KEY_PAGE));

        // Building XPageActivity from that intent shows the detail fragment with the row's
        // template and result.
        XPageActivity detail = Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
        assertEquals("模板#", ((MultiLineEditText) detail.findViewById(R.id.mlet_template)).getContentText());
        assertEquals("结果1", ((MultiLineEditText) detail.findViewById(R.id.mlet_result)).getContentText());
        detail.findViewById(R.id.btn_copy_template).performClick();
        assertEquals("模板#", clipboard());
        assertEquals("模板已复制到剪贴板！", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_copy_result).performClick();
        assertEquals("结果1", clipboard());
        assertEquals("结果已复制到剪贴板！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Long-presses a row, takes the popup Robolectric recorded last, and clicks the menu entry at
     * index item with a null view.
     */
    private static void rowMenu(ListView list, int position, int item) {
        View row = row(list, position);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, row.getId());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView menu = (ListView) popup.getContentView();
        menu.performItemClick(null, item, item);
    }

    @Test
    public void rowMenuCopiesTemplateOrResultAndDeletes() {
        for (int i = 1; i <= 3; i++) {
            BatTextDbUtil.save(RuntimeEnvironment.getApplication(), new BatText(0, i, "t" + i, "r" + i));
        }
        MainActivity main = main();
        listPage(main);
        ListView list = main.findViewById(R.id.list_view_battext);
        // Among rows 3, 2 and 1, position 1 is row 2.
        rowMenu(list, 1, BatTextListFragment.ITEM_COPY_TEMPLATE);
        assertEquals("t2", clipboard());
        assertEquals("模板已复制到剪贴板！", ShadowToast.getTextOfLatestToast());
        rowMenu(list, 1, BatTextListFragment.ITEM_COPY_RESULT);
        assertEquals("r2", clipboard());
        // Delete removes the row from both the list and the table.
        rowMenu(list, 1, BatTextListFragment.ITEM_DELETE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, BatTextDbUtil.getCount(main));
        assertEquals(null, BatTextDbUtil.queryById(main, 2));
    }

    @Test
    public void deletingARowThenLoadingMoreShowsEveryOtherRowOnce() {
        for (int i = 1; i <= 35; i++) {
            BatTextDbUtil.save(RuntimeEnvironment.getApplication(), new BatText(0, i, "t" + i, "r" + i));
        }
        MainActivity main = main();
        BatTextListFragment page = listPage(main);
        ListView list = main.findViewById(R.id.list_view_battext);
        // Position 2 is id 33, on a first page that shows ids 35 down to 6.
        rowMenu(list, 2, BatTextListFragment.ITEM_DELETE);
        // The next load must carry on after the last row shown, so the 29 remaining rows plus ids
        // 5 to 1 give 34, none skipped or repeated.
        scrollToBottom(page, list);
        assertEquals(34, list.getAdapter().getCount());
        // Expected ids run from 35 down to 1, skipping 33.
        for (int i = 0, id = 35; i < 34; i++, id--) {
            if (id == 33) {
                id--;
            }
            assertEquals(id, ((BatText) list.getAdapter().getItem(i)).getId());
        }
    }

    @Test
    public void clearAllAsksThenEmptiesTableAndList() {
        for (int i = 1; i <= 3; i++) {
            BatTextDbUtil.save(RuntimeEnvironment.getApplication(), new BatText(0, i, "t" + i, "r" + i));
        }
        MainActivity main = main();
        listPage(main);
        ListView list = main.findViewById(R.id.list_view_battext);
        // The text opens the clear-all confirmation; cancelling keeps all three rows.
        main.findViewById(R.id.tv_clear_all).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, BatTextDbUtil.getCount(main));

        // The icon opens the same confirmation, and confirming empties both the table and the
        // list.
        main.findViewById(R.id.image_clear_all).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, BatTextDbUtil.getCount(main));
        assertEquals(0, list.getAdapter().getCount());
        // A direct page query now returns an empty list, not null.
        List<BatText> none = BatTextDbUtil.queryPage(main, new com.meldedex.battextgen.model.MyPage(1, 30L, 0L, 20L));
        assertTrue(none.isEmpty());
    }
}
