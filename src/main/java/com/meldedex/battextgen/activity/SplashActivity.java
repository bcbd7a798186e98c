/*
 * Shows a 500 ms splash with the xui background, then routes on the stored privacy agreement.
 * Users who agreed go straight to MainActivity; others get the privacy dialog, whose agree button
 * saves the agreement first so MainActivity's ad check sees it. Both paths to MainActivity finish
 * the splash, so back does not return to it.
 */
package com.meldedex.battextgen.activity;

import android.view.KeyEvent;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.utils.SettingUtils;
import com.meldedex.battextgen.utils.Utils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 启动页
 *
 */
public class SplashActivity extends BaseSplashActivity implements CancelAdapt {

    @Override
    protected void onCreateActivity() {
        initSplashView(R.drawable.xui_config_bg_splash);
        startSplash(false);
    }


    @Override
    protected void onSplashFinished() {
        if (SettingUtils.isAgreePrivacy()) {
            openMainActivity();
        } else {
            //未同意隐私协议时先弹出隐私协议
            Utils.showPrivacyDialog(SplashActivity.this, this::onAgreeClicked, true);
        }
    }

    /**
     * Dismisses the dialog and saves the agreement before opening MainActivity, whose onCreate
     * reads SettingUtils.isAgreePrivacy.
     */
    private void onAgreeClicked(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        SettingUtils.setIsAgreePrivacy(true);
        openMainActivity();
    }

    private void openMainActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs only when KeyboardUtils.onDisableBackKeyDown returns true;
        // otherwise false is returned without calling super.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

    @Override
    protected long getSplashDurationMillis() {
        return 500;
    }

}
