/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a bottom navigation bar,
 * a side drawer and the toolbar title. Menu items map to pages by matching their titles against
 * the home_titles array, and page changes check the bottom and drawer items that share an id.
 * onCreate counts launches in MMKV, and once privacy is agreed and ten hours have passed since
 * first run it starts the ad path. On that path a background thread fetches the ad type, a
 * main-thread Handler stores it in adType, and initAdSdk starts the ad SDK and loads a full-screen
 * video that its listeners cache and then show. Clicks pass through the AspectJ SingleClick advice
 * via a generated closure.
 */
package com.meldedex.battextgen.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldedex.battextgen.R;
import com.meldedex.battextgen.ad.AdType;
import com.meldedex.battextgen.ad.UIUtils;
import com.meldedex.battextgen.ad.UpdateManager;
import com.meldedex.battextgen.core.BaseActivity;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.ActivityMainBinding;
import com.meldedex.battextgen.fragment.battext.BatTextGenFragment;
import com.meldedex.battextgen.fragment.battext.BatTextListFragment;
import com.meldedex.battextgen.fragment.battext.BatTextSetFragment;
import com.meldedex.battextgen.fragment.other.AboutFragment;
import com.meldedex.battextgen.fragment.profile.ProfileFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.SettingUtils;
import com.meldedex.battextgen.utils.Utils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 主页面
 *
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener, Toolbar.OnMenuItemClickListener {
    /**
     * Static part of the onClick execution join point, built once in the static initializer and
     * reused by each onClick to make its JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static Annotation singleClickAnnotation;
    /**
     * Page titles from R.array.home_titles; a menu item reaches page i only if its title equals
     * navTitles[i], so menu titles and this array must keep the same text and order.
     */
    private String[] navTitles;
    /**
     * Pager pages in order: generator, set, list, profile; index i must line up with navTitles[i]
     * and with item i of the bottom menu.
     */
    BaseFragment[] fragments;
    /**
     * Stays 0 until the handler stores msg.what; initAdSdk returns on AdType.defaultType, loads on
     * AdType.alternateType and does nothing for any other value.
     */
    public int adType;
    /**
     * Gates every Log call in the ad listeners and is also passed to the ad SDK's debug setting.
     */
    static boolean debug = false;
    /**
     * Assigned only inside the SDK start success callback, so it is null until initialisation has
     * succeeded.
     */
    private TTAdNative adNative;

    /**
     * When false, checkAdThenLoad skips the remote type fetch.
     */
    public boolean adEnabled = true;
    /**
     * Built with this activity during construction; its fetchRemoteType is called from
     * ShowAdThread, off the main thread.
     */
    UpdateManager updateManager = new UpdateManager(this);
    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper and
     * handleMessage runs on the UI thread. msg.what carries the ad type, kept in adType, which
     * initAdSdk reads.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adType = msg.what;
            initAdSdk();
            super.handleMessage(msg);
        }
    };

    static {
        // Runs when the class loads, so onClickStaticPart exists before the first onClick passes
        // it to Factory.makeJP.
        initJoinPoints();
    }

    //切面点击事件的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.meldedex.battextgen.activity.MainActivity", "android.view.View", "v", "",
                        "void"), 287);
    }

    /**
     * Fetches the remote ad type off the main thread and hands it back through messageHandler, so
     * initAdSdk still runs on the UI thread.
     */
    class ShowAdThread extends Thread {
        public void run() {
            Message msg = new Message();
            try {
                Integer remoteType = updateManager.fetchRemoteType();
                // A null result falls back to AdType.alternateType, the same as a failed fetch.
                if (remoteType == null) {
                    msg.what = AdType.alternateType;
                } else {
                    msg.what = remoteType;
                }
            } catch (Exception exception) {
                msg.what = AdType.alternateType;
                exception.printStackTrace();
            } finally {
                // Sent from finally, so the message goes out whether the fetch returned or threw;
                // each started thread leads to one initAdSdk call.
                messageHandler.sendMessage(msg);
            }
        }
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        // Any permission added to this list goes to requestPermissions with code 1024, the code
        // onRequestPermissionsResult checks.
        List requests = new ArrayList<>();
        if (requests.size() == 0) {
            //无需申请权限，直接加载广告
            checkAdThenLoad();
        } else {
            String[] permissions = new String[requests.size()];
            requests.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * Finds the item's title in navTitles; for example a title equal to navTitles[2] jumps to page
     * 2 without animation, which fires onPageSelected to update the bottom bar. A title not found
     * returns false and leaves the page unchanged.
     */
    private boolean selectNavigationItem(@NonNull MenuItem item) {
        int index = CollectionUtils.arrayIndexOf(navTitles, item.getTitle());
        if (index != -1) {
            binding.includeMain.toolbar.setTitle(item.getTitle());
            binding.includeMain.viewPager.setCurrentItem(index, false);
            return true;
        }
        return false;
    }

    /**
     * An empty result array counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A dark accent gets white nick, sign and avatar tint; a light one gets the theme's title and
     * explain text colors with a gray tint.
     */
    private void initNavHeader() {
        int sdkVersion = Build.VERSION.SDK_INT;
        //去除NavigationView默认为menu分配的颜色
        binding.navView.setItemIconTintList(null);
        View headerView = binding.navView.getHeaderView(0);
        LinearLayout headerLayout = headerView.findViewById(R.id.nav_header);
        RadiusImageView civ_head = headerView.findViewById(R.id.iv_avatar);
        TextView tv_nick = headerView.findViewById(R.id.tv_avatar);
        TextView tv_text = headerView.findViewById(R.id.tv_sign);
        int themeColor = ThemeUtils.resolveColor(this, R.attr.colorAccent);
        //导航栏采用的是深色主题
        if (Utils.isColorDark(themeColor)) {
            tv_nick.setTextColor(Color.WHITE);
            tv_text.setTextColor(Color.WHITE);
            // ImageView.setImageTintList exists from API 21, so older devices keep the untinted
            // avatar.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                civ_head.setImageTintList(ResUtils.getColors(R.color.xui_config_color_white));
            }
        } else {
            tv_nick.setTextColor(ThemeUtils.resolveColor(this, R.attr.xui_config_color_title_text));
            tv_text.setTextColor(ThemeUtils.resolveColor(this, R.attr.xui_config_color_explain_text));
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                civ_head.setImageTintList(ResUtils.getColors(R.color.xui_config_color_gray_3));
            }
        }
        //头像和个签
        civ_head.setImageResource(R.drawable.ic_default_head);
        tv_nick.setText(R.string.app_name);
        tv_text.setText("");

        // 侧滑菜单Header点击事件
        headerLayout.setOnClickListener(this);
    }

    /**
     * Must run before setupDrawerAndPager, because it loads navTitles and the pager adapter that
     * the navigation listeners index into.
     */
    private void setupViews() {
        WidgetUtils.clearActivityBackground(this);

        navTitles = ResUtils.getStringArray(R.array.home_titles);
        binding.includeMain.toolbar.setTitle(navTitles[0]);
        binding.includeMain.toolbar.inflateMenu(R.menu.menu_main);
        binding.includeMain.toolbar.setOnMenuItemClickListener(this);

        initNavHeader();

        //主页内容填充
        fragments = new BaseFragment[]{new BatTextGenFragment(), new BatTextSetFragment(), new BatTextListFragment(), new ProfileFragment()};
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        //预加载全部页面
        binding.includeMain.viewPager.setOffscreenPageLimit(navTitles.length - 1);
        binding.includeMain.viewPager.setAdapter(adapter);
    }

    @Override
    protected ActivityMainBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    /**
     * Wires three navigation sources: drawer items go to onDrawerItemSelected, bottom items to
     * onNavigationItemSelected, and swipes to onPageSelected, which checks the bottom item at the
     * same position and the drawer item with the same id.
     */
    protected void setupDrawerAndPager() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.includeMain.toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);//起到一个监听器的作用，监听drawerLayout侧边栏状态
        toggle.syncState();//更新DrawerToggle的状态以匹配相关的DrawerLayout。

        binding.navView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        binding.includeMain.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Menu.getItem takes a position, so the bottom menu needs at least as many items
                // as the pager has pages, in the same order.
                MenuItem item = binding.includeMain.bottomNavigation.getMenu().getItem(position);
                binding.includeMain.toolbar.setTitle(item.getTitle());
                item.setChecked(true);
                syncMenuCheck(item);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.includeMain.bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Bottom and drawer items are matched by menu id; a bottom item with no drawer twin is
     * ignored.
     */
    private void syncMenuCheck(MenuItem item) {
        //同步NavigationDrawer侧边栏菜单的选择状态
        MenuItem drawerItem = binding.navView.getMenu().findItem(item.getItemId());
        if (drawerItem != null) {
            drawerItem.setChecked(true);
        }
    }

    /**
     * Checkable items close the drawer and switch pages, and selectNavigationItem's result decides
     * whether the drawer marks the item selected. Other items return true after opening About or
     * showing a toast.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        if (item.isCheckable()) {
            binding.drawerLayout.closeDrawers();
            return selectNavigationItem(item);
        } else if (item.getItemId() == R.id.nav_about) {
            //打开关于页面
            openNewPage(AboutFragment.class);
        } else {
            XToastUtils.toast("点击了:" + item.getTitle());
        }
        return true;
    }

    //点击事件的实际处理（目前无操作）
    static final void trackClick(MainActivity activity, View view, JoinPoint joinPoint) {
        view.getId();
    }

    /**
     * Every click goes to SingleClickAspectJ.aroundJoinPoint, which receives a proceeding join
     * point bound to MainActivity$AjcClosure1 and decides whether to proceed into trackClick.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            // The order must match the casts in MainActivity$AjcClosure1.run: activity, view, join
            // point.
            Object[] state = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new MainActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The first click reads the annotation from onClick by reflection; later clicks reuse
            // the static cache.
            if (annotation == null) {
                annotation = MainActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked ones included, leave onClick as
            // it is without being declared.
            throw rethrow(throwable);
        }
    }

    private void initExtras() {
    }

    /**
     * Builds the views first, then the navigation wiring, then decides on ads; both the permission
     * path and the direct path end in checkAdThenLoad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        initExtras();
        setupDrawerAndPager();

        //用户打开应用次数计数
        int myUserCount = MMKVUtils.getInt("myUserCount", 0);
        myUserCount++;
        MMKVUtils.put("myUserCount", myUserCount);
        //首次运行应用时间
        long firstRunTimeMillis = MMKVUtils.getLong("appFirstRunTimeMillis", 0L);
        //首次运行app
        if (1 == myUserCount) {
            // Only the first count stores the time, and later launches compare against it; if the
            // key is missing on a later launch it reads 0 and the ten-hour check passes.
            firstRunTimeMillis = System.currentTimeMillis();
            MMKVUtils.put("appFirstRunTimeMillis", firstRunTimeMillis);
        }
        // On the first launch the count is 1, giving false; a second launch eleven hours later has
        // 39,600,000 ms elapsed, at least 36,000,000, giving true.
        boolean isAdDue = isTimeUp(myUserCount, firstRunTimeMillis, 10);
        //已同意隐私协议且满足时长条件时，向用户展示广告
        if (SettingUtils.isAgreePrivacy() && isAdDue) {
            // Before API 23 permissions are granted at install time, so the ad path starts
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestRequiredPermissions();
            } else {
                checkAdThenLoad();
            }


        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            openNewPage(AboutFragment.class);
        }
        // Returns false for every item, About included.
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int index = CollectionUtils.arrayIndexOf(navTitles, item.getTitle());
        if (index != -1) {
            binding.includeMain.toolbar.setTitle(item.getTitle());
            binding.includeMain.viewPager.setCurrentItem(index, false);
            syncMenuCheck(item);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either outcome continues into checkAdThenLoad, so a denied or mismatched result still
        // goes on to load the ad.
        if (requestCode == 1024 && allGranted(grantResults)) {
            checkAdThenLoad();
        } else {
            checkAdThenLoad();
        }
    }

    /**
     * Divides the screen width in dp by 393.227255; a width of 786.45 dp gives about 2.0, making
     * the ad slot about 560 by 560. A zero or negative width falls back to 1.0.
     */
    public float getScreenScale() {
        //计算广告样式
        float width = UIUtils.getScreenWidthDp(MainActivity.this);
        float s = width / 393.227255f;
        if (s <= 0) {
            return 1.0f;
        }
        return s;
    }

    /**
     *
     * @param userCount 用户使用应用的次数（计量）
     * @param appFirstRunTimeMillis 首次运行应用时间
     * @param hours 多少小时后
     * @return 是否已到时间
     */
    public boolean isTimeUp(int userCount, long appFirstRunTimeMillis, int hours) {
        // 首次打开app时不提示
        if (1 == userCount) {
            return false;
        }
        // 距首次运行是否已超过指定时长
        return System.currentTimeMillis() - appFirstRunTimeMillis >= hours * 3600000;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back keys are routed to ClickUtils.exitBy2Click and consumed, so the default back handling
        // never finishes this activity; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ClickUtils reports back through this activity's onRetry and onExit.
            ClickUtils.exitBy2Click(2000, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onExit() {
        // Reached through ClickUtils.exitBy2Click on the second back press; XUtil.exitApp is
        // called instead of finishing only this activity.
        XUtil.exitApp();
    }

    /**
     * 按配置决定是否先获取远程广告类型，再加载广告
     */
    public void checkAdThenLoad() {
        // When disabled, the remote fetch is skipped and initAdSdk uses whatever adType already
        // holds.
        if (adEnabled) {
            // Starts a new thread on each call, and each thread ends in its own initAdSdk call
            // through messageHandler.
            new ShowAdThread().start();
        } else {
            initAdSdk();
        }
    }

    @Override
    public void onRetry() {
        // Called by ClickUtils after the first back press, asking the user to press again.
        XToastUtils.toast("再按一次退出程序");
    }

    /**
     * The unchecked cast to T makes the compiler treat the throw as unchecked, so any Throwable
     * passes as it is; the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static nested class, so it holds no implicit reference to MainActivity, only the activity
     * passed in for showing. The load callback caches the ad, and the cached callback shows it and
     * drops the reference.
     */
    private static class AdLoadListener implements TTAdNative.FullScreenVideoAdListener {
        private TTFullScreenVideoAd fullScreenAd;
        private final Activity activity;


        public AdLoadListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(int code, String message) {
            if (debug) {
                Log.e("MainActivity", "Callback --> onError: " + code + ", " + message);
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            if (debug) {
                Log.e("MainActivity", "Callback --> onFullScreenVideoAdLoad");
            }
            // Stores the ad and attaches its listeners; the ad is shown later in
            // onFullScreenVideoCached, not here.
            cacheAd(ad);
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            if (debug) {
                Log.e("MainActivity", "Callback --> onFullScreenVideoCached");
            }
            // Shows the ad held since onFullScreenVideoAdLoad; the ad passed to this callback is
            // not used, and nothing shows if none was cached.
            showAd(TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        }

        public void cacheAd(TTFullScreenVideoAd ad) {
            // Keeps the first ad; a second load while one is held is dropped without listeners.
            if (this.fullScreenAd != null) {
                //如果已缓存，则忽略。
                return;
            }
            this.fullScreenAd = ad;
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new AdLifeListener());
            this.fullScreenAd.setDownloadListener(new DownloadStatusListener());
        }

        public void showAd(TTAdConstant.RitScenes scenes, String sceneDescription) {
            TTFullScreenVideoAd ad = this.fullScreenAd;
            if (ad == null) {
                return;
            }
            ad.showFullScreenVideoAd(this.activity, scenes, sceneDescription);
            // Cleared after showing, so a repeated cached callback finds null and shows nothing,
            // and the next load can cache again.
            this.fullScreenAd = null;
        }
    }

    /**
     * Only logs lifecycle events when debug is true; closing or skipping the ad triggers nothing
     * else.
     */
    private static class AdLifeListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        @Override
        public void onAdShow() {
            if (debug) {
                Log.e("MainActivity", "AdLifeListener --> FullVideoAd show");
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (debug) {
                Log.e("MainActivity", "AdLifeListener --> FullVideoAd bar click");
            }
        }

        @Override
        public void onAdClose() {
            if (debug) {
                Log.e("MainActivity", "AdLifeListener --> FullVideoAd close");
            }
        }

        @Override
        public void onVideoComplete() {
            if (debug) {
                Log.e("MainActivity", "AdLifeListener --> FullVideoAd complete");
            }
        }

        @Override
        public void onSkippedVideo() {
            if (debug) {
                Log.e("MainActivity", "AdLifeListener --> FullVideoAd skipped");
            }
        }
    }

    /**
     * Only logs download progress when debug is true.
     */
    private static class DownloadStatusListener implements TTAppDownloadListener {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (debug) {
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (debug) {
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (debug) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (debug) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (debug) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
            }
        }
    }

    /**
     * Called on the UI thread from messageHandler or checkAdThenLoad; each call with alternateType
     * initialises the SDK again and requests one new ad with a fresh AdLoadListener.
     */
    private void initAdSdk() {
        if (AdType.defaultType == adType) {
            return;
        } else if (AdType.alternateType == adType) {
            //step1:初始化sdk
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("批量文本生成器")
                    .titleBarTheme(1)
                    //是否允许sdk展示通知栏提示
                    .allowShowNotify(true)
                    //测试工具开关 ：是否开启debug模式，上线前需关闭
                    .debug(debug)
                    //允许直接下载的网络状态集合
                    .directDownloadNetworkType()
                    //是否支持多进程，true支持
                    .supportMultiProcess(false)
                    //广告隐私：禁止使用各项设备信息
                    .customController(new TTCustomController() {
                        @Override
                        public boolean alist() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return false;
                        }
                    })
                    .build();
            // Ads are loaded only from the start callback's success; fail does nothing, so no ad
            // appears in that case.
            TTAdSdk.init(this, config);
            TTAdSdk.start(new TTAdSdk.Callback() {
                //step2开始-加载广告:初始化成功后才进行广告加载-开始
                @Override
                public void success() {
                    //step3:创建TTAdNative对象
                    adNative = TTAdSdk.getAdManager().createAdNative(MainActivity.this);
                    // The slot's 280 by 280 size is multiplied by this scale, so it grows with
                    // screen width.
                    float scale = getScreenScale();
                    //step4:创建广告请求参数AdSlot
                    AdSlot adSlot = new AdSlot.Builder()
                            //广告ID
                            .setCodeId("YOUR_AD_CODE_ID")
                            //是否支持DeepLink
                            .setSupportDeepLink(true)
                            //广告加载个数
                            .setAdCount(1)
                            //广告加载方式
                            .setAdLoadType(TTAdLoadType.LOAD)
                            //屏幕方向  1：屏幕垂直方向 2：屏幕水平方向
                            .setOrientation(1)
                            //【视频广告参数】设置广告宽高
                            .setExpressViewAcceptedSize(280 * scale, 280 * scale)
                            .build();
                    // A new listener for each load, holding this activity so showAd can present
                    // the ad over it.
                    adNative.loadFullScreenVideoAd(adSlot, new AdLoadListener(MainActivity.this));
                }
                //step2结束-无法加载广告-此处无需处理
                @Override
                public void fail(int code, String msg) {

                }
            });
        }
    }

}
