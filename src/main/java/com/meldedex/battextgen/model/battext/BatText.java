/*
 * Read-only record of one generation: row id, save time in milliseconds, the template used and the
 * generated text, with getters and no setters.
 */
package com.meldedex.battextgen.model.battext;

/**
 * 一次生成的记录：模板和结果
 */
public class BatText {
    private int id;
    /**
     * Milliseconds since the epoch, the form formatTime and formatDate take.
     */
    private long timemillis;
    private String template;
    private String result;

    public BatText(int id, long timemillis, String template, String result) {
        this.id = id;
        this.timemillis = timemillis;
        this.template = template;
        this.result = result;
    }

    public int getId() {
        return id;
    }

    public long getTimemillis() {
        return timemillis;
    }

    public String getTemplate() {
        return template;
    }

    public String getResult() {
        return result;
    }
}
