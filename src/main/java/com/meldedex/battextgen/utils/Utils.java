/*
 * Helpers for the privacy prompt dialog, for opening a URL in another app, and for judging whether
 * a color is dark.
 */
package com.meldedex.battextgen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.meldedex.battextgen.R;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * 工具类
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 显示隐私政策的提示
     *
     * @param context    上下文
     * @param onAgree    同意的回调
     * @param isFirstRun 首次运行：不可取消，不同意则关闭所在页面
     */
    public static MaterialDialog showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback onAgree,
                                                   boolean isFirstRun) {
        // The dialog is shown at once and also returned, so the caller can dismiss it or keep a
        // reference.
        return new MaterialDialog.Builder(context)
                .title(context.getString(R.string.title_reminder))
                .content(context.getString(R.string.content_privacy_explain, context.getString(R.string.app_name)))
                .positiveText(context.getString(R.string.lab_agree))
                .onPositive(onAgree)
                .negativeText(context.getString(R.string.lab_disagree))
                .onNegative((dialog, which) -> {
                    // The dialog is dismissed first; on first run the hosting activity is then
                    // closed, so the app cannot be used without agreeing.
                    dialog.dismiss();
                    // A context that is not an Activity only closes the dialog, even on first run.
                    if (isFirstRun && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .cancelable(!isFirstRun)
                .show();
    }

    /**
     * 在浏览器中打开网页
     */
    public static void goWeb(Context context, String url) {
        // Same behaviour as openUrl, which it calls.
        openUrl(context, url);
    }

    /**
     * 在浏览器中打开网页
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException if no installed app can handle the URL.
        context.startActivity(intent);
    }

    /**
     * @return 颜色是否为深色
     */
    public static boolean isColorDark(int color) {
        // Weighted luma on a 0 to 1 scale with alpha ignored, e.g. pure red gives 0.299 and counts
        // as dark, while white gives 1.0.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < 0.5;
    }
}
