/*
 * One named entry of a data set, linked by chartId to its Chart, with the value kept as text
 * rather than as a number.
 */
package com.meldedex.battextgen.model.chart;

/**
 * 数据集的一个项目：名称和数值(文本)
 */
public class ChartItem {
    private int id;
    /**
     * Set only through the constructor and has no getter.
     */
    private int chartId;
    private String name;
    private String numStr;

    public ChartItem(int id, int chartId, String name, String numStr) {
        this.id = id;
        this.chartId = chartId;
        this.name = name;
        this.numStr = numStr;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }
}
