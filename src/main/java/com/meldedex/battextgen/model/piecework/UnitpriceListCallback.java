package com.meldedex.battextgen.model.piecework;

public interface UnitpriceListCallback {
    /**
     * Called with the id of the unit price to edit.
     */
    void onEdit(int unitpriceId);
}
