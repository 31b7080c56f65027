/*
 * Represents one wallet money entry with an amount, an order number and a creation time, all
 * stored as strings.
 */
package com.test.liushi.model;

public class WalletMoneyBean {
    /**
     * amount is text, so sums or comparisons need parsing, and a missing value reads as null.
     */
    private String amount;
    private String driverOrderNum;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDriverOrderNum() {
        return driverOrderNum;
    }

    public void setDriverOrderNum(String driverOrderNum) {
        this.driverOrderNum = driverOrderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
