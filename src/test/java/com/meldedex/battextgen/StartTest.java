/*
 * Exercises app start-up under Robolectric: the consent dialog on the splash screen, page
 * switching in the main window, the about page, the two-press back exit and the ad-type request.
 * Tests share state only through stored settings (SettingUtils, MMKVUtils) and the XHttp base-URL
 * system property, which tearDown clears along with stopping any server. The ad tests start a
 * local AppServer, point XHttp at it, and launch the main window through launchDueForAd. That
 * helper seeds the stored values that make a request due, then polls until the main window records
 * the ad type it got.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.meldedex.battextgen.activity.MainActivity;
import com.meldedex.battextgen.activity.SplashActivity;
import com.meldedex.battextgen.ad.AdType;
import com.meldedex.battextgen.fragment.other.AboutFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.SettingUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set only by the ad tests. A test that stops the server itself also nulls this field, so
     * tearDown does not stop it a second time.
     */
    private AppServer server;

    @After
    public void tearDown() {
        // Without this, a later test would still send its requests to a server that tearDown has
        // just stopped.
        System.clearProperty(XHttp.BASE_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    private SplashActivity launchSplash() {
        // setup() drives create, start and resume. Idling the main looper for 600 ms then runs
        // work the splash posted with a delay up to that time, so the dialog or the next start is
        // in place on return.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return splash;
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // Takes the next recorded start off the shadow's queue; it is null when the activity
        // started nothing, which the refusal test checks.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreeingStoresConsentAndLaterLaunchesGoStraightIn() {
        SplashActivity splash = launchSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper, so consent and the next start
        // are only visible after idling.
        idle();
        assertTrue(SettingUtils.isAgreePrivacy());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the recorded dialog so a dialog left over from the first launch cannot satisfy
        // the null check below.
        ShadowAlertDialog.reset();
        SplashActivity again = launchSplash();
        // With consent already stored, the second launch skips the dialog and goes straight to the
        // main window.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void refusingLeavesConsentUnsetAndOpensNothing() {
        SplashActivity splash = launchSplash();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(SettingUtils.isAgreePrivacy());
        assertNull(nextStarted(splash));
        // Refusing finishes the splash even though nothing was started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomItemsDrawerItemsAndSwipingSwitchTheSamePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("生成", toolbar.getTitle());

        // Selecting the bottom item moves the pager to index 2 and also updates the toolbar title
        // and the drawer's checked item.
        bottom.setSelectedItemId(R.id.nav_battext_list);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("记录", toolbar.getTitle());
        assertTrue(drawer.getMenu().findItem(R.id.nav_battext_list).isChecked());

        // A drawer item moves the same pager, here to index 3.
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("我的", toolbar.getTitle());

        // Changing the page directly keeps both menus in step: the matching item is checked in the
        // bottom bar and in the drawer.
        pager.setCurrentItem(1);
        assertEquals("设置", toolbar.getTitle());
        assertTrue(bottom.getMenu().findItem(R.id.nav_battext_set).isChecked());
        assertTrue(drawer.getMenu().findItem(R.id.nav_battext_set).isChecked());

        // The share item only shows a toast; the pager stays on index 1.
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals("点击了:分享", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());

        // launch counter and first-run time
        assertEquals(1, MMKVUtils.getInt("myUserCount", 0));
        assertTrue(MMKVUtils.getLong("appFirstRunTimeMillis", 0L) > 0);
    }

    @Test
    public void aboutOpensFromToolbarAndShowsVersionRecordAndYear() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar action does not switch pages here; it starts the page container with
        // AboutFragment named in the KEY_PAGE extra.
        toolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        Intent page = nextStarted(main);
        assertEquals(AboutFragment.class.getName(), page.getStringExtra(XPageActivity.KEY_PAGE));

        // Building the container from that exact intent is what shows the about page.
        XPageActivity about = Robolectric.buildActivity(XPageActivity.class, page).setup().get();
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The year is read when the test runs, so the check keeps passing as years change.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(((TextView) about.findViewById(R.id.tv_copyright)).getText().toString().contains(year));
        // the privacy row shows the privacy dialog; agreeing stores the consent
        ViewGroup rows = about.findViewById(R.id.about_list);
        // Row index 1 of the about list is the privacy row.
        rows.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SettingUtils.isAgreePrivacy());
        // Tapping the record number starts a VIEW intent for the browser.
        about.findViewById(R.id.tv_app_beian_number).performClick();
        Intent browser = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://beian.miit.gov.cn/", browser.getDataString());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the hint toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right away falls inside the two-second window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // other keys are left to their default handling, so the volume keys still work
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /** Starts the main window after consent, on a later launch, 11 h after the first run. */
    private MainActivity launchDueForAd() throws Exception {
        // Consent must already be given, or the main window does not reach the ad request.
        SettingUtils.setIsAgreePrivacy(true);
        // A count of 1 marks a previous launch; firstLaunchShowsNoAd leaves it unset and expects
        // no ad type.
        MMKVUtils.put("myUserCount", 1);
        // 11 × 3,600,000 = 39,600,000 ms before now.
        MMKVUtils.put("appFirstRunTimeMillis", System.currentTimeMillis() - 11 * 3600_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request runs on its own thread, so idling alone may not deliver it. The loop idles
        // and sleeps 10 ms up to 500 times (about 5 s) and stops once adType is nonzero.
        for (int i = 0; i < 500 && main.adType == 0; i++) {
            idle();
            Thread.sleep(10);
        }
        return main;
    }

    /**
     * Reads the private adNative field by reflection; non-null means the ad SDK was started.
     */
    private static Object adNative(MainActivity main) throws Exception {
        Field field = MainActivity.class.getDeclaredField("adNative");
        field.setAccessible(true);
        return field.get(main);
    }

    @Test
    public void adTypeFromServerDecidesWhetherTheAdSdkStarts() throws Exception {
        server = AppServer.start(0);
        // baseUrl() gives the local address XHttp should send its requests to.
        System.setProperty(XHttp.BASE_PROPERTY, server.baseUrl());

        server.setAdType(AdType.alternateType);
        MainActivity shown = launchDueForAd();
        assertEquals(AdType.alternateType, shown.adType);
        // The alternate type starts the ad SDK, while the default type below leaves adNative null.
        assertNotNull(adNative(shown));

        server.setAdType(AdType.defaultType);
        MainActivity plain = launchDueForAd();
        assertEquals(AdType.defaultType, plain.adType);
        assertNull(adNative(plain));
    }

    @Test
    public void noServerOrNoTypeFallsBackToTheAlternateType() throws Exception {
        server = AppServer.start(0);
        System.setProperty(XHttp.BASE_PROPERTY, server.baseUrl());
        // A server with no type set still yields the alternate type.
        MainActivity noType = launchDueForAd();
        assertEquals(AdType.alternateType, noType.adType);

        // Stopping the server and nulling the field makes the request fail; tearDown then has
        // nothing to stop.
        server.stop();
        server = null;
        MainActivity noServer = launchDueForAd();
        assertEquals(AdType.alternateType, noServer.adType);
        // A failed request also falls back to the alternate type and starts the SDK.
        assertNotNull(adNative(noServer));
    }

    @Test
    public void firstLaunchShowsNoAd() throws Exception {
        SettingUtils.setIsAgreePrivacy(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // an ad-type request, had one started, is answered before the looper is idled
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Joining any ShowAdThread means a reply would already have been posted, so the idle
            // below cannot miss it.
            if (thread.getClass().getName().endsWith("$ShowAdThread")) {
                thread.join();
            }
        }
        idle();
        // Zero means no type was ever set, because this launch has no stored launch count.
        assertEquals(0, main.adType);
    }
}
