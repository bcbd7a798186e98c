/*
 * One row of the random-number history: the range bounds as longs, how many numbers were drawn,
 * the mode, the sort type, the time and the result text, all fixed at construction.
 */
package com.meldedex.battextgen.model.random;

/**
 * 随机数字的一条历史记录（表t_number的一行）
 */
public class HistoryNumber {
    private int id;
    /**
     * long bounds allow ranges beyond the int range.
     */
    private long start; // 最小值
    private long end; // 最大值
    private int numberNum; // 抽取数目
    private int mode; // 抽取模式
    private int sortType; // 排序方式
    private Long time; // 抽取时间
    private String result; // 抽取结果

    /**
     * Values are stored as passed; this constructor checks neither the order of start and end nor
     * the count.
     */
    public HistoryNumber(int id, long start, long end, int numberNum, int mode, int sortType, Long time, String result) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.numberNum = numberNum;
        this.mode = mode;
        this.sortType = sortType;
        this.time = time;
        this.result = result;
    }

    public int getId() {
        return id;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getNumberNum() {
        return numberNum;
    }

    public int getMode() {
        return mode;
    }

    public int getSortType() {
        return sortType;
    }

    public Long getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }
}
