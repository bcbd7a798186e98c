package com.meldedex.battextgen.model.piecework;

public interface ClassesListCallback {

    /**
     * Called with the id of the shift to edit.
     */
    void onEdit(int classesId);

}
