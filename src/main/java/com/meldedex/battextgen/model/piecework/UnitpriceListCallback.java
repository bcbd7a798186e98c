package com.meldedex.battextgen.model.piecework;

public interface UnitpriceListCallback {
    /**
     * Called with the list position of the selected unit price.
     */
    void onUnitpriceSelected(int position);
}
