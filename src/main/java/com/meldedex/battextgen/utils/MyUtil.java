/*
 * Static helpers for date and time text, dp and screen-scale conversion, two-decimal rounding,
 * zero padding and shortening text. The yyyy-MM-dd text from getDefaultStartDate and
 * getDefaultEndDate is accepted by dateTimeToMillis, and toCalendar builds on dateTimeToMillis.
 */
package com.meldedex.battextgen.utils;

import android.content.Context;

import com.meldedex.battextgen.ad.UIUtils;
import com.xuexiang.xutil.display.DensityUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; it
        // formats in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timemillis));
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * @return 屏幕宽度相对设计宽度393.22726dp的比例
     */
    public static float getScale(Context context) {
        // e.g. a screen 411.4 dp wide gives a scale of about 1.046.
        return UIUtils.getScreenWidthDp(context) / 393.22726f;
    }

    /**
     * @return 最多两位小数、去掉末尾0的文本，如11.5、165
     */
    public static String formatFloat(float value) {
        // ROOT symbols force a dot as the decimal separator whatever the device locale; e.g. 2.5f
        // gives 2.5, 3.0f gives 3 and 1.236f gives 1.24.
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * @return 两位小数的金额文本，如165.00
     */
    public static String formatMoney(float money) {
        // Float.toString gives the shortest decimal that reads back as the same float, so 2.675f
        // becomes "2.675" and rounds to 2.68 instead of carrying binary error; NaN or infinity
        // makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(Float.toString(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * @return 四舍五入到两位小数的数
     */
    public static float formatNumber(float value) {
        // Same rounding as formatMoney, converted back to the nearest float, e.g. 1.005f becomes
        // 1.01f.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * @return 四舍五入到两位小数的金额
     */
    public static float roundMoney(float money) {
        return formatNumber(money);
    }

    /**
     * @return 日期，格式yyyy-MM-dd
     */
    public static String formatDate(long timemillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timemillis));
    }

    /**
     * 日期（yyyy-M-d或yyyy-MM-dd）与时间（HH:mm或HH:mm:ss）转为时间戳
     */
    public static Long dateTimeToMillis(String date, String time) {
        // Three colon-separated parts select the pattern with seconds, otherwise minutes only;
        // single-letter fields accept both unpadded and zero-padded values, and a null time throws
        // NullPointerException.
        String pattern = time.split(":").length > 2 ? "yyyy-M-d H:m:s" : "yyyy-M-d H:m";
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as minute 75
            // rolls into the next hour, and text after a full match is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date + " " + time).getTime();
        } catch (ParseException e) {
            // Unparseable input becomes an unchecked exception that names the input, so callers
            // need not catch ParseException.
            throw new IllegalArgumentException("日期时间格式错误：" + date + " " + time, e);
        }
    }

    /**
     * 日期与时间转为Calendar
     */
    public static Calendar toCalendar(String date, String time) {
        Calendar calendar = Calendar.getInstance();
        // Holds the parsed instant in the default time zone and locale.
        calendar.setTimeInMillis(dateTimeToMillis(date, time));
        return calendar;
    }

    /**
     * @return 本月第一天，格式yyyy-MM-dd
     */
    public static String getDefaultStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the time of day stays at the current time, which formatDate drops.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTimeInMillis());
    }

    /**
     * @return 本月最后一天，格式yyyy-MM-dd
     */
    public static String getDefaultEndDate() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, e.g. 28 or 29 in February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTimeInMillis());
    }

    /**
     * @return 不足两位前补0，如05
     */
    public static String padZero(int value) {
        // e.g. 5 gives 05, while 12 and 123 stay unchanged.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * @return 超过maxLength个字时截断并加省略号
     */
    public static String limitLength(String text, int maxLength) {
        // Null passes through unchanged; maxLength counts UTF-16 chars and the ellipsis is added
        // beyond it, e.g. limit 3 turns abcdef into abc...
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
