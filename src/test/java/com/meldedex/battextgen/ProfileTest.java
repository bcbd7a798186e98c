/*
 * Robolectric tests for the profile and settings pages; the request-based ones run against a local
 * AppServer that is started before each test and stopped after it. setUp points XHttp at that
 * server's base URL through a system property, so that feedback, correction and deletion requests,
 * whose replies arrive off the main thread, reach it. waitForToast and sendFails poll the main
 * looper until a toast shows a request's result. The tests check both what the pages show and what
 * ends up in MMKV and on the server; sendFails covers the case where the server has been stopped.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.idle;
import static com.meldedex.battextgen.TestSupport.pageOf;
import static com.meldedex.battextgen.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldedex.battextgen.activity.MainActivity;
import com.meldedex.battextgen.fragment.other.AboutFragment;
import com.meldedex.battextgen.fragment.other.AccountUpdateFragment;
import com.meldedex.battextgen.fragment.other.DelAccountFragment;
import com.meldedex.battextgen.fragment.other.MyCollectInfoFragment;
import com.meldedex.battextgen.fragment.other.SettingsFragment;
import com.meldedex.battextgen.fragment.other.YjfkFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the actual address is read back through
        // baseUrl.
        server = AppServer.start(0);
        System.setProperty(XHttp.BASE_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        // Clearing the property keeps this test's server address from reaching later tests.
        System.clearProperty(XHttp.BASE_PROPERTY);
        server.stop();
    }

    private static XPageActivity page(Class<? extends Fragment> page) {
        return Robolectric.buildActivity(XPageActivity.class,
                XPageActivity.pageIntent(RuntimeEnvironment.getApplication(), page, null)).setup().get();
    }

    /** Waits for a request's answer to reach the main thread. */
    private static void waitForToast(String... expected) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms between polls, or about five seconds plus idle
        // time. idle only runs what the network thread has already posted, so one pass is not
        // enough.
        for (int i = 0; i < 500; i++) {
            idle();
            String toast = ShadowToast.getTextOfLatestToast();
            for (String text : expected) {
                if (text.equals(toast)) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        // The message lists every accepted text, joined by slashes, together with the last toast
        // seen.
        throw new AssertionError("no toast " + String.join("/", expected) + ", last: " + ShadowToast.getTextOfLatestToast());
    }

    /** Sends with the server stopped; the failure's own message is shown and no success or "sent" text. */
    private static void sendFails(View send, String... notShown) throws InterruptedException {
        // Reset first, so a null toast means the click has shown nothing yet and a toast from an
        // earlier step cannot count.
        ShadowToast.reset();
        send.performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // Any toast is accepted as the failure, as long as it is none of the texts for success or
        // for a sent request.
        String shown = ShadowToast.getTextOfLatestToast();
        assertNotNull(shown);
        for (String text : notShown) {
            assertNotEquals(text, shown);
        }
    }

    @Test
    public void profileRowsOpenTheirPagesOnceAndBaseModeHidesAllButAbout() {
        // Setting up MainActivity must leave a user_id in MMKV; the end of the test checks that
        // the second start keeps the same id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String userId = MMKVUtils.getString("user_id", "");
        assertFalse(userId.isEmpty());

        int[] rows = {R.id.menu_yjfk, R.id.menu_del_account, R.id.menu_update_account, R.id.menu_about,
                R.id.menu_my_collect_info};
        Class<?>[] pages = {YjfkFragment.class, DelAccountFragment.class, AccountUpdateFragment.class,
                AboutFragment.class, MyCollectInfoFragment.class};
        // Each row is tapped right after the one before it, and each opens its own page. The tap
        // that follows the loop is then dropped, so the interval applies across rows, not per row.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), pageOf(shadowOf(main).getNextStartedActivity()));
        }
        // a second tap inside the interval is dropped, a later one opens the page again
        main.findViewById(R.id.menu_yjfk).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Moving the clock on by two seconds is enough for the next tap to pass.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.menu_yjfk).performClick();
        assertEquals(YjfkFragment.class.getName(), pageOf(shadowOf(main).getNextStartedActivity()));

        // SDK list: the page's URL in a browser
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.menu_sdk_collect_info).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/sdk_collect_info_xui.html"));

        // Base mode is read when MainActivity starts, so a new activity is built to see the rows
        // hidden.
        MMKVUtils.put("isBaseMode", true);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.menu_yjfk).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.menu_sdk_collect_info).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.menu_about).getVisibility());
        assertEquals(userId, MMKVUtils.getString("user_id", ""));
    }

    @Test
    public void feedbackIsCheckedStoredAndPostedToTheServer() throws Exception {
        MMKVUtils.put("user_id", "42");
        XPageActivity yjfk = page(YjfkFragment.class);
        // The page shows the stored user_id after the "ID:" prefix.
        assertEquals("ID:42", ((TextView) yjfk.findViewById(R.id.yjfk_userid)).getText().toString());
        MultiLineEditText box = yjfk.findViewById(R.id.multiline_edittext);
        box.setContentText("draft");
        yjfk.findViewById(R.id.btn_reset).performClick();
        assertEquals("", box.getContentText());

        // A text of only spaces counts as empty: a toast is shown and nothing reaches the server.
        box.setContentText("  ");
        yjfk.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入意见反馈内容！", ShadowToast.getTextOfLatestToast());
        assertNull(server.comment("42"));

        box.setContentText("按钮太小");
        yjfk.findViewById(R.id.btn_submit).performClick();
        // A successful reply stores the text on the server under the user id and in MMKV as
        // user_comment, and clears the box.
        waitForToast("意见反馈提交成功！");
        assertEquals("按钮太小", server.comment("42"));
        assertEquals("按钮太小", MMKVUtils.getString("user_comment", ""));
        assertEquals("", box.getContentText());

        // no server: the error is shown and the text stays for another try
        server.stop();
        box.setContentText("again");
        sendFails(yjfk.findViewById(R.id.btn_submit), "意见反馈已发送！", "意见反馈提交成功！");
        assertEquals("again", box.getContentText());
    }

    @Test
    public void correctionIsPrefilledCheckedAndPosted() throws Exception {
        MMKVUtils.put("user_id", "7");
        // The page fills its box from user_comment in MMKV.
        MMKVUtils.put("user_comment", "old");
        XPageActivity update = page(AccountUpdateFragment.class);
        MultiLineEditText box = update.findViewById(R.id.multiline_update_edittext);
        assertEquals("old", box.getContentText());
        box.setContentText(" ");
        // A blank text is refused before any request is sent, so the button stays enabled.
        update.findViewById(R.id.btn_update_account).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(update.findViewById(R.id.btn_update_account).isEnabled());

        box.setContentText("new name");
        update.findViewById(R.id.btn_update_account).performClick();
        // The button is disabled as soon as a valid text is sent, before the reply arrives.
        assertFalse(update.findViewById(R.id.btn_update_account).isEnabled());
        waitForToast("个人信息已更正！");
        assertEquals("new name", server.comment("7"));
        assertEquals("new name", MMKVUtils.getString("user_comment", ""));

        // no server: the error is shown and the button sends again
        server.stop();
        XPageActivity again = page(AccountUpdateFragment.class);
        sendFails(again.findViewById(R.id.btn_update_account), "个人信息更正已发送！", "个人信息已更正！");
        // After a failed request the button is enabled again, so the text can be sent again.
        assertTrue(again.findViewById(R.id.btn_update_account).isEnabled());
    }

    @Test
    public void deletionClearsTheCommentHereAndOnTheServer() throws Exception {
        MMKVUtils.put("user_id", "9");
        // A comment is posted first so that the server has something for the deletion to remove.
        XPageActivity yjfk = page(YjfkFragment.class);
        ((MultiLineEditText) yjfk.findViewById(R.id.multiline_edittext)).setContentText("hello");
        yjfk.findViewById(R.id.btn_submit).performClick();
        waitForToast("意见反馈提交成功！");
        assertEquals("hello", server.comment("9"));

        XPageActivity del = page(DelAccountFragment.class);
        del.findViewById(R.id.btn_del_account).performClick();
        assertFalse(del.findViewById(R.id.btn_del_account).isEnabled());
        // The default of "x" shows that user_comment is stored as an empty string, not removed,
        // and that this happens at the click, before the server has answered.
        assertEquals("", MMKVUtils.getString("user_comment", "x"));
        waitForToast("注销请求提交成功！");
        assertNull(server.comment("9"));

        // no server: the error is shown and the button sends again
        server.stop();
        XPageActivity again = page(DelAccountFragment.class);
        sendFails(again.findViewById(R.id.btn_del_account), "注销请求已发送！", "注销请求提交成功！");
        assertTrue(again.findViewById(R.id.btn_del_account).isEnabled());
    }

    @Test
    public void collectedInfoShowsWhatIsStored() {
        MMKVUtils.put("user_id", "5");
        // Before any comment is saved, the same status text appears three times and the user id is
        // not listed.
        List<String> before = texts(page(MyCollectInfoFragment.class).findViewById(R.id.groupListView), new ArrayList<>());
        assertEquals(3, before.stream().filter("未收集"::equals).count());
        assertFalse(before.contains("5"));

        // Once a comment is stored, all three entries show the other status, and the list includes
        // the user id, the package name and the comment.
        MMKVUtils.put("user_comment", "意见");
        List<String> after = texts(page(MyCollectInfoFragment.class).findViewById(R.id.groupListView), new ArrayList<>());
        assertEquals(3, after.stream().filter("已收集"::equals).count());
        assertTrue(after.contains("信息种类:用户基本信息"));
        assertTrue(after.contains("5"));
        assertTrue(after.contains("com.meldedex.battextgen"));
        assertTrue(after.contains("意见"));
    }

    @Test
    public void settingsRowsToastTheirLabelsAndLogoutAsksFirst() {
        // A token is stored so the test can check that confirming logout clears it.
        MMKVUtils.put("key_token", "t");
        XPageActivity settings = page(SettingsFragment.class);
        settings.findViewById(R.id.menu_push).performClick();
        assertEquals("消息推送", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.menu_change_account).performClick();
        assertEquals("切换账号", ShadowToast.getTextOfLatestToast());

        // Cancelling the logout dialog leaves the page open.
        settings.findViewById(R.id.menu_logout).performClick();
        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(settings.isFinishing());

        // The clock is moved past the tap interval, since a second tap on logout right after the
        // first would be dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        settings.findViewById(R.id.menu_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming finishes the page and sets key_token to an empty string.
        assertTrue(settings.isFinishing());
        assertEquals("", MMKVUtils.getString("key_token", ""));
    }
}
