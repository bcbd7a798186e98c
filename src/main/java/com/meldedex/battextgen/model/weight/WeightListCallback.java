package com.meldedex.battextgen.model.weight;

/**
 * Both methods receive the id of the affected weight record.
 */
public interface WeightListCallback {
    void onShowDetail(int weightId);

    void onItemDeleted(int weightId);
}
