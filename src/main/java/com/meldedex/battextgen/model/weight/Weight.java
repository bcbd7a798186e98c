package com.meldedex.battextgen.model.weight;

import java.util.Objects;

public class Weight {
    private int id;
    private String name;
    private String unit;
    private long timemillis;
    private String remark;

    /**
     * The weight value is not a constructor argument; getWeight returns null until setWeight is
     * called.
     */
    public Weight(int id, int userWeightId, String name, String unit, long timemillis, String remark) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.timemillis = timemillis;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public int getId() {
        return id;
    }

    private Float weight;

    public Float getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Equality and hash use id only, so changes to name, unit or weight do not affect set or map
     * membership.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Weight weight = (Weight) o;
        return id == weight.id;
    }

    public long getTimemillis() {
        return timemillis;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
