/*
 * Data holder for one withdraw method choice: its type code and whether it is the selected one.
 */
package com.test.liushi.model;

/**
 * 提现方式. type 0 支付宝, 1 微信.
 */
public class WithdrawBean {

    private int type;
    /**
     * Whether this method is currently chosen; false until set.
     */
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
