/*
 * Robolectric tests for the page that draws names from a stored list, its settings page and its
 * history page. Each test writes its settings to MMKV, opens a fragment inside XPageActivity and
 * presses start and stop through the shared `draw` helper. It then checks the shown text and the
 * rows that the `column` helper reads back from the `t_chouqian` table. The assertions expect each
 * test to begin with no rows and default settings. The helpers for opening pages, menus, dialogs
 * and the database come from RandomTest.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.RandomTest.clickDialog;
import static com.meldedex.battextgen.RandomTest.column;
import static com.meldedex.battextgen.RandomTest.draw;
import static com.meldedex.battextgen.RandomTest.latestDialog;
import static com.meldedex.battextgen.RandomTest.menu;
import static com.meldedex.battextgen.RandomTest.menuCopiesRestartsAndOpens;
import static com.meldedex.battextgen.RandomTest.open;
import static com.meldedex.battextgen.RandomTest.pickColor;
import static com.meldedex.battextgen.RandomTest.rowMenuCopiesOlderAndDeletesNewer;
import static com.meldedex.battextgen.RandomTest.rowText;
import static com.meldedex.battextgen.RandomTest.type;
import static com.meldedex.battextgen.RandomTest.withText;
import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldedex.battextgen.fragment.random.HistoryRandomChouQianFragment;
import com.meldedex.battextgen.fragment.random.RandomChouQianFragment;
import com.meldedex.battextgen.fragment.random.SetRandomChouQianFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RandomLotsTest {
    /**
     * Mode index that the tests treat as reduce mode: drawn names leave the pool until it is
     * empty.
     */
    private static final int REDUCE_MODE = 0; // 递减
    /**
     * Message of the dialog shown when start is pressed with no names left in the pool.
     */
    private static final String EMPTY_POOL_TIP = "名单已抽完或为空，是否重新开始？";

    /**
     * Writes the same MMKV keys the settings page saves, so a test can skip the UI. The list text
     * is stored under "random_chouqian_mingdan_" plus the index, and the index is also selected.
     * For example, index 1 selects the list that the history page labels 名单2.
     */
    static void lotsSettings(int listIndex, String list, int count, int mode, int separator) {
        MMKVUtils.put(SetRandomChouQianFragment.mingdanIndexKey, listIndex);
        MMKVUtils.put("random_chouqian_mingdan_" + listIndex, list);
        MMKVUtils.put(SetRandomChouQianFragment.countKey, count);
        MMKVUtils.put(SetRandomChouQianFragment.modeIndexKey, mode);
        MMKVUtils.put(SetRandomChouQianFragment.showSplitIndexKey, separator);
    }

    /**
     * Splits one shown result into names and fails if a name repeats within it. The returned set
     * is therefore as large as the number of names drawn. The separator is a regular expression,
     * but the full-width comma, space and newline used by callers have no special meaning in one.
     */
    static Set<String> names(String shown, String separator) {
        // A limit of -1 keeps trailing empty strings. An empty name at the end therefore still
        // counts, and the duplicate check sees it.
        List<String> names = Arrays.asList(shown.split(separator, -1));
        Set<String> distinct = new HashSet<>(names);
        assertEquals("one draw repeats no name: " + shown, names.size(), distinct.size());
        return distinct;
    }

    @Test
    public void drawPicksFromTheBuiltInListStoresTheRoundAndMenuRestartsCopiesAndOpensHistory() {
        XPageActivity activity = open(RandomChouQianFragment.class);
        TextView result = activity.findViewById(R.id.text_view);
        assertEquals("准备就绪", result.getText().toString());
        // The built-in default text size is 50.
        assertEquals(50f, result.getTextSize(), 0.01f);

        TextView button = activity.findViewById(R.id.btn_start_or_stop);
        // The first click starts rolling and relabels the button; the second stops it and leaves
        // one name in the result view.
        button.performClick();
        assertEquals("停止", button.getText().toString());
        button.performClick();
        assertEquals("开始", button.getText().toString());
        String name = result.getText().toString();
        // The name must come from the built-in list split on full-width commas.
        assertTrue(name, Arrays.asList(SetRandomChouQianFragment.defaultMingdanList.split("，")).contains(name));
        assertEquals(Arrays.asList(name), column("t_chouqian", "d_result"));
        assertEquals(Arrays.asList("0"), column("t_chouqian", "d_mingdan_index"));
        // The built-in list holds 11 names. One draw in the default mode leaves 11 - 1 = 10 in the
        // pool, in round 1 of list index 0.
        assertEquals(Arrays.asList("11"), column("t_chouqian", "d_total_num"));
        assertEquals(Arrays.asList("10"), column("t_chouqian", "d_below_num"));
        assertEquals(Arrays.asList("1"), column("t_chouqian", "d_round_num"));

        // Shared check of the overflow menu's copy, restart and history items.
        menuCopiesRestartsAndOpens(activity, name, HistoryRandomChouQianFragment.class);
    }

    @Test
    public void listSplitsOnBothCommasAndReduceModeUsesUpThePoolWhileRepeatModeRefillsIt() {
        // 首个分隔符去掉，半角逗号也分隔，中间的空项保留，末尾的空项不算
        lotsSettings(1, " ,a,b，，c, ", 9, REDUCE_MODE, RandomChouQianFragment.commaSeparatorMode);
        XPageActivity activity = open(RandomChouQianFragment.class);
        // The requested count of 9 is capped at the 4 names in the pool, so one draw shows every
        // name. That leaves 0 remaining.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "", "c")), names(draw(activity), "，"));
        assertEquals(Arrays.asList("4"), column("t_chouqian", "d_total_num"));
        assertEquals(Arrays.asList("0"), column("t_chouqian", "d_below_num"));

        // 递减：抽过的不再出现，最后一轮只抽剩下的
        lotsSettings(2, "x,y,z", 2, REDUCE_MODE, RandomChouQianFragment.spaceSeparatorMode);
        // Restart makes the page load the settings just written for list index 2.
        menu(activity, RandomChouQianFragment.restartIndex);
        Set<String> first = names(draw(activity), " ");
        Set<String> second = names(draw(activity), " ");
        assertEquals(2, first.size());
        // With 3 names and a count of 2, the second round can only draw the single name left.
        assertEquals(1, second.size());
        first.addAll(second);
        assertEquals(new HashSet<>(Arrays.asList("x", "y", "z")), first);

        // 重复：每轮抽完放回
        lotsSettings(2, "x,y,z", 2, RandomChouQianFragment.refillMode, RandomChouQianFragment.newlineSeparatorMode);
        // Restarting again switches to refill mode with the same list.
        menu(activity, RandomChouQianFragment.restartIndex);
        for (int round = 0; round < 3; round++) {
            assertEquals(2, names(draw(activity), "\n").size());
        }
        // Six rows in id order. The first block gives (below 0, round 1). The reduce rounds give
        // (1, 1) and (0, 2). The three refill rounds keep 3 names and number rounds 1 to 3, so
        // restart resets the round counter.
        assertEquals(Arrays.asList("0", "1", "0", "3", "3", "3"), column("t_chouqian", "d_below_num"));
        assertEquals(Arrays.asList("1", "1", "2", "1", "2", "3"), column("t_chouqian", "d_round_num"));
    }

    @Test
    public void emptyPoolAsksToRestartNoLeavesItAndYesReloadsTheList() {
        // An empty list at index 3, so the very first start finds no names.
        lotsSettings(3, "", 1, REDUCE_MODE, RandomChouQianFragment.newlineSeparatorMode);
        XPageActivity activity = open(RandomChouQianFragment.class);
        TextView button = activity.findViewById(R.id.btn_start_or_stop);
        button.performClick();
        assertEquals(EMPTY_POOL_TIP, shadowOf(latestDialog()).getMessage().toString());
        // No rolling starts: the button keeps its start label.
        assertEquals("开始", button.getText().toString());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());

        // The list gains one name after the page has loaded. Pressing start still raises the
        // empty-pool dialog, and Yes reloads the list from MMKV, so the next draw can only show 甲.
        MMKVUtils.put("random_chouqian_mingdan_3", "甲");
        button.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("甲", draw(activity));
        // The empty-pool attempts stored nothing; only the real draw is in the table.
        assertEquals(Arrays.asList("甲"), column("t_chouqian", "d_result"));
    }

    @Test
    public void settingsSwitchListsShowTheirCountsAndSaveTheChosenListAndStyle() {
        XPageActivity settings = open(SetRandomChouQianFragment.class);
        // Runs queued main-thread work, such as spinner selection callbacks, before the views are
        // read.
        idle();
        Spinner lists = settings.findViewById(R.id.spinner_mingdan);
        // Ten list slots whose labels number from 1, so position 9 is 名单10.
        assertEquals(10, lists.getCount());
        assertEquals("名单10", lists.getItemAtPosition(9));
        assertEquals("名单1", text(settings, R.id.textview_mingdan_name));
        assertEquals("(共11个)", text(settings, R.id.textview_mingdan_tongji));
        assertEquals(SetRandomChouQianFragment.defaultMingdanList, text(settings, R.id.multiline_edittext_mingdan));

        // Selecting slot 2 shows its name, count and text, all empty for an unused slot.
        lists.setSelection(2);
        idle();
        assertEquals("名单3", text(settings, R.id.textview_mingdan_name));
        assertEquals("(共0个)", text(settings, R.id.textview_mingdan_tongji));
        assertEquals("", text(settings, R.id.multiline_edittext_mingdan));

        // Mixed ASCII and full-width commas. After saving, the count reads 3 and the raw text is
        // stored unchanged under slot 2's key.
        type(settings, R.id.multiline_edittext_mingdan, "甲,乙，丙");
        type(settings, R.id.edittext_chouqian_num, "2");
        // The two mode radio buttons are exclusive: choosing repeat unchecks reduce.
        settings.findViewById(R.id.radiobtn_chongfu).performClick();
        assertFalse(((RadioButton) settings.findViewById(R.id.radiobtn_dijian)).isChecked());
        ((Spinner) settings.findViewById(R.id.spinner_show_split)).setSelection(RandomChouQianFragment.commaSeparatorMode);
        ((SeekBar) settings.findViewById(R.id.textsize_seekbar)).setProgress(40);
        // The swatch at grid position 9 becomes the text colour that the draw page is later
        // checked against.
        pickColor(settings, R.id.text_color_imageview, 9);
        settings.findViewById(R.id.btn_save_current).performClick();
        assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("(共3个)", text(settings, R.id.textview_mingdan_tongji));
        assertEquals("甲,乙，丙", MMKVUtils.getString("random_chouqian_mingdan_2", null));

        // A freshly opened draw page reads the saved text size, colour, list and mode.
        XPageActivity drawPage = open(RandomChouQianFragment.class);
        TextView result = drawPage.findViewById(R.id.text_view);
        assertEquals(40f, result.getTextSize(), 0.01f);
        assertEquals(0xFF1E88E5, result.getCurrentTextColor());
        // Each of three rounds draws 2 of the 3 names. This needs repeat mode, since reduce mode
        // would leave only one name for the second round.
        for (int round = 0; round < 3; round++) {
            Set<String> drawn = names(draw(drawPage), "，");
            assertEquals(2, drawn.size());
            assertTrue(new HashSet<>(Arrays.asList("甲", "乙", "丙")).containsAll(drawn));
        }
        // Every round records the saved list index 2.
        assertEquals(Arrays.asList("2", "2", "2"), column("t_chouqian", "d_mingdan_index"));
    }

    @Test
    public void settingsRejectAnInvalidCountAndResetRestoresTheDefaults() {
        // A non-default list, mode and count, so the reset below has something to change.
        lotsSettings(4, "a,b", 3, RandomChouQianFragment.refillMode, RandomChouQianFragment.spaceSeparatorMode);
        XPageActivity settings = open(SetRandomChouQianFragment.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.radiobtn_chongfu)).isChecked());
        assertEquals("3", text(settings, R.id.edittext_chouqian_num));

        // A non-numeric count is rejected with a toast, and the refresh flag stays false.
        type(settings, R.id.edittext_chouqian_num, "abc");
        settings.findViewById(R.id.btn_save_current).performClick();
        assertEquals("抽签数量输入值无效！", ShadowToast.getTextOfLatestToast());
        assertFalse(MMKVUtils.getBoolean(SetRandomChouQianFragment.needRefreshKey, false));

        // Reset restores count 1, reduce mode and list index 0, and sets the refresh flag for the
        // draw page.
        settings.findViewById(R.id.btn_resume_default).performClick();
        idle();
        assertEquals("已恢复到默认值", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(settings, R.id.edittext_chouqian_num));
        assertTrue(((RadioButton) settings.findViewById(R.id.radiobtn_dijian)).isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.radiobtn_chongfu)).isChecked());
        assertEquals("名单1", text(settings, R.id.textview_mingdan_name));
        // The -1 fallbacks make a missing key fail the assertion instead of matching a default.
        assertEquals(0, MMKVUtils.getInt(SetRandomChouQianFragment.mingdanIndexKey, -1));
        assertEquals(REDUCE_MODE, MMKVUtils.getInt(SetRandomChouQianFragment.modeIndexKey, -1));
        assertEquals(1, MMKVUtils.getInt(SetRandomChouQianFragment.countKey, -1));
        assertTrue(MMKVUtils.getBoolean(SetRandomChouQianFragment.needRefreshKey, false));
    }

    @Test
    public void historyListsDrawsNewestFirstRowMenuCopiesAndDeletesAndClearEmptiesAll() {
        // Two names with one drawn per round in reduce mode: two draws empty the pool, so the
        // newest row shows 0 remaining.
        lotsSettings(1, "甲,乙", 1, REDUCE_MODE, RandomChouQianFragment.newlineSeparatorMode);
        XPageActivity drawPage = open(RandomChouQianFragment.class);
        String first = draw(drawPage);
        String second = draw(drawPage);

        XPageActivity history = open(HistoryRandomChouQianFragment.class);
        withText(history, "随机抽签历史记录");
        ListView list = history.findViewById(R.id.list_view);
        // Rows run newest first. Row 0 is record 2, and stored list index 1 appears as 名单2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("编号：2", rowText(history, 0, R.id.hc_id));
        assertEquals("名单2", rowText(history, 0, R.id.hc_mingdan));
        assertEquals("递减模式", rowText(history, 0, R.id.hc_moshi));
        assertEquals("抽签数量：1", rowText(history, 0, R.id.hc_chouqian_num));
        assertEquals("剩余数量：0", rowText(history, 0, R.id.hc_below_num));
        assertEquals(second, rowText(history, 0, R.id.hc_result));
        assertEquals(first, rowText(history, 1, R.id.hc_result));

        // The shared row-menu check copies the older row and deletes the newer one, leaving only
        // the first draw.
        rowMenuCopiesOlderAndDeletesNewer(history, "t_chouqian", first);

        withText(history, "清空").performClick();
        assertEquals("确定要清空全部记录吗？", shadowOf(latestDialog()).getMessage().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the clear empties both the adapter and the table.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(column("t_chouqian", "id").isEmpty());
    }
}
