package com.meldedex.battextgen.utils;

import android.content.Context;

import com.meldedex.battextgen.ad.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化与尺寸工具
 */
public final class MyUtil {

    private MyUtil() {
    }

    /**
     * @return 时间，格式yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long timemillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timemillis));
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return 屏幕宽度相对设计宽度393.22726dp的比例
     */
    public static float getScale(Context context) {
        return UIUtils.getScreenWidthDp(context) / 393.22726f;
    }
}
