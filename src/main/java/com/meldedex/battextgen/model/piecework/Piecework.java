/*
 * Holds one piecework entry: a Unitprice and a Classes reference, a count, and daily added and
 * deducted money kept as text. It also holds a timestamp with separate year, month and day fields,
 * and a remark. Every field is set once in the constructor and only read afterwards, since no
 * setters exist. Equality and hashing use the id alone.
 */
package com.meldedex.battextgen.model.piecework;

import java.util.Objects;

public class Piecework {
    private int id;
    private Unitprice unitprice;
    private Classes classes;
    /**
     * The count is kept as a String and is not parsed here.
     */
    private String num;
    private String dayAddMoney;
    private String dayDelMoney;
    /**
     * The constructor stores timemillis and year, month and day as given, without checking that
     * they describe the same day.
     */
    private long timemillis;
    private int year;
    private int month;
    private int day;
    private String beiZhu;

    public Piecework(int id, Unitprice unitprice, Classes classes, String num, String dayAddMoney, String dayDelMoney, long timemillis, int year, int month, int day, String beiZhu) {
        this.id = id;
        this.unitprice = unitprice;
        this.classes = classes;
        this.num = num;
        this.dayAddMoney = dayAddMoney;
        this.dayDelMoney = dayDelMoney;
        this.timemillis = timemillis;
        this.year = year;
        this.month = month;
        this.day = day;
        this.beiZhu = beiZhu;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public Classes getClasses() {
        return classes;
    }

    public int getDay() {
        return day;
    }

    public String getDayAddMoney() {
        return dayAddMoney;
    }

    public String getDayDelMoney() {
        return dayDelMoney;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Piecework piecework = (Piecework) o;
        // Only the id is compared, so entries with equal ids but different contents are equal.
        return id == piecework.id;
    }

    public int getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public long getTimemillis() {
        return timemillis;
    }

    public Unitprice getUnitprice() {
        return unitprice;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        // The nested unitprice and classes are printed through their own toString, or as null when
        // absent.
        return "Piecework{" +
                "id=" + id +
                ", unitprice=" + unitprice +
                ", classes=" + classes +
                ", num='" + num + '\'' +
                ", dayAddMoney='" + dayAddMoney + '\'' +
                ", dayDelMoney='" + dayDelMoney + '\'' +
                ", timemillis=" + timemillis +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", beiZhu='" + beiZhu + '\'' +
                '}';
    }
}
