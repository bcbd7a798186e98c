/*
 * Named hourly rate with the price kept as text; all fields are fixed at construction.
 */
package com.meldedex.battextgen.model.piecework;

/**
 * 小时工资：名称与每小时的价格（文本）
 */
public class Unitprice {
    private int id;
    private String name;
    private String price;

    public Unitprice(int id, String name, String price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Debug text with name and price in quotes, e.g. Unitprice{id=1, name='A', price='20'}.
        return "Unitprice{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
