package com.meldedex.battextgen.model.piecework;

/**
 * Each method receives the id of the day entry acted on.
 */
public interface PieceworkOneDayListCallback {
    void onEdit(int pieceworkId);
    void onShowRemark(int pieceworkId);
    void onDelete(int pieceworkId);
}
