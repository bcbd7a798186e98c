/*
 * Data set header with an id, a name, the unit of its items' values and a save time; name, unit
 * and time can change after creation, but the id cannot.
 */
package com.meldedex.battextgen.model.chart;

/**
 * 数据集：名称、数值单位、保存时间
 */
public class Chart {
    private int id;
    private String name;
    private String itemUnit;
    /**
     * Boxed Long, so the time may be null.
     */
    private Long time;

    public Chart(int id, String name, String itemUnit, Long time) {
        this.id = id;
        this.name = name;
        this.itemUnit = itemUnit;
        this.time = time;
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

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
