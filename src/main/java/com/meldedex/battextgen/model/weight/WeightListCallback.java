package com.meldedex.battextgen.model.weight;

/**
 * Both methods receive the list position of the affected weight entry.
 */
public interface WeightListCallback {
    void onWeightSelected(int position);

    void onWeightChanged(int position);
}
