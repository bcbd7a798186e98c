package com.meldedex.battextgen.model.piecework;

public interface ClassesListCallback {

    /**
     * Called with the list position of the selected class.
     */
    void onClassSelected(int position);

}
