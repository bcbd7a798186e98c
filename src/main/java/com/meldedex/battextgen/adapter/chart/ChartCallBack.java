/*
 * Reports a chart row tap by position, and an edit by id.
 */
package com.meldedex.battextgen.adapter.chart;

public interface ChartCallBack {

    void onItemClick(int position);

    void onItemEdit(int id);
}
