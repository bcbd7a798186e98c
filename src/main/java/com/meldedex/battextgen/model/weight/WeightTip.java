/*
 * Read-only tip entry: an id that selects its content page, plus the title and subtitle shown for
 * it.
 */
package com.meldedex.battextgen.model.weight;

/**
 * 体重小贴士：编号（对应 assets/weight/tip<id>.html）、标题和副标题
 */
public class WeightTip {
    private int id;
    private String title;
    private String subtitle;

    public WeightTip(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
