package com.meldedex.battextgen.model.piecework;

/**
 * Each method receives the list position of the day entry acted on.
 */
public interface PieceworkOneDayListCallback {
    void onDayDelete(int position);
    void onDayAdd(int position);
    void onDayDetail(int position);
}
