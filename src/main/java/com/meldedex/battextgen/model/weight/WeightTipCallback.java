package com.meldedex.battextgen.model.weight;

public interface WeightTipCallback {
    /**
     * Receives the list position of a weight entry.
     */
    void onWeightTip(int position);
}
