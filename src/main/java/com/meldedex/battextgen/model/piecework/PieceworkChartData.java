/*
 * Holds a label and two nullable Float values for a chart point. getMoney and setMoney read and
 * write amount, while getHours and setHours read and write balance.
 */
package com.meldedex.battextgen.model.piecework;

public class PieceworkChartData {
    private String label;
    private Float amount;
    private Float balance;

    public PieceworkChartData(String label, Float amount, Float balance) {
        this.label = label;
        this.amount = amount;
        this.balance = balance;
    }

    public Float getMoney() {
        return amount;
    }

    public Float getHours() {
        return balance;
    }

    public String getName() {
        return label;
    }

    public void setMoney(Float amount) {
        this.amount = amount;
    }

    public void setHours(Float balance) {
        this.balance = balance;
    }
}
