// Stand-in for haibin CalendarView (not served here): one calendar day with its lunar text and
// its scheme mark (text, colour and scheme list).
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme item) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(item);
    }

    /**
     * The day's lunar text (cn.6tail lunar): a solar or lunar festival, else the solar term, else
     * the lunar day, or the lunar month on its first day.
     */
    public String getLunar() {
        Solar solar = Solar.fromYmd(year, month, day);
        if (!solar.getFestivals().isEmpty()) {
            return solar.getFestivals().get(0);
        }
        Lunar lunar = solar.getLunar();
        if (!lunar.getFestivals().isEmpty()) {
            return lunar.getFestivals().get(0);
        }
        if (!lunar.getJieQi().isEmpty()) {
            return lunar.getJieQi();
        }
        return lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    /** The date as yyyyMMdd, so two Calendars of one day share it as a key. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    public static final class Scheme {
    }
}
