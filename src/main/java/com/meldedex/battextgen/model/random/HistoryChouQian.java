/*
 * One row of the draw history: which list was drawn from, the mode, the list total, how many
 * remained, the round, how many were drawn, when, and the result text. All fields are fixed at
 * construction.
 */
package com.meldedex.battextgen.model.random;

/**
 * 抽签的一条历史记录（表t_chouqian的一行）
 */
public class HistoryChouQian {
    private int id;
    private int listIndex; // 名单下标
    private int mode; // 抽签模式
    private int totalNum; // 名单总数
    private int belowNum; // 剩余数量
    private int roundNum; // 抽签轮次
    private int chouqianNum; // 抽签数量
    /**
     * Boxed, so a row may carry a null time.
     */
    private Long time; // 抽签时间
    private String result; // 抽签结果

    /**
     * The arguments follow the field order, and six ints sit next to each other, so swapping two
     * of them still compiles; keep the order in step with any caller that reads table columns.
     */
    public HistoryChouQian(int id, int listIndex, int mode, int totalNum, int belowNum, int roundNum, int chouqianNum, Long time, String result) {
        this.id = id;
        this.listIndex = listIndex;
        this.mode = mode;
        this.totalNum = totalNum;
        this.belowNum = belowNum;
        this.roundNum = roundNum;
        this.chouqianNum = chouqianNum;
        this.time = time;
        this.result = result;
    }

    public int getId() {
        return id;
    }

    public int getListIndex() {
        return listIndex;
    }

    public int getMode() {
        return mode;
    }

    public int getBelowNum() {
        return belowNum;
    }

    public int getChouqianNum() {
        return chouqianNum;
    }

    public Long getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }
}
