package com.meldedex.battextgen.model.piecework;

public interface PieceworkListCallback {
    /**
     * Called with the list position of the selected piecework entry.
     */
    void onPieceworkSelected(int position);
}
