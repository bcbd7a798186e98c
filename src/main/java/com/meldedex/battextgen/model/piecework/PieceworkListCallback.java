package com.meldedex.battextgen.model.piecework;

public interface PieceworkListCallback {
    /**
     * Called with the id of the piecework entry whose remark is to be shown.
     */
    void onShowRemark(int pieceworkId);
}
