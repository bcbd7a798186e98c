package com.meldedex.battextgen.model.weight;

import java.util.Objects;

public class Weight {
    private int id;
    private String typeName;
    private String weight;
    private long writeTime;
    private String beiZhu;
    // 与上一条（更早的）记录相比的体重变化，列表计算后设置
    private Float weightChange;

    /**
     * The weight is kept as the text stored in t_weight.
     */
    public Weight(int id, int typeIndex, String typeName, String weight, long writeTime, String beiZhu) {
        this.id = id;
        this.typeName = typeName;
        this.weight = weight;
        this.writeTime = writeTime;
        this.beiZhu = beiZhu;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public int getId() {
        return id;
    }

    public String getWeight() {
        return weight;
    }

    public String getTypeName() {
        return typeName;
    }

    public Float getWeightChange() {
        return weightChange;
    }

    /**
     * Equality and hash use id only, so changes to type, weight or change do not affect set or map
     * membership.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Weight weight = (Weight) o;
        return id == weight.id;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWeightChange(Float weightChange) {
        this.weightChange = weightChange;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
