package com.meldedex.battextgen.model.weight;

public interface WeightTipCallback {
    /**
     * Receives the id of the tapped tip.
     */
    void onTipClick(int tipId);
}
