/*
 * Data holder for one withdrawal record plus the card it pays into, nested as a second bean. The
 * record is Java-serialized when passed between pages, so every field type, the nested card
 * included, has to be serializable as well.
 */
package com.test.liushi.model;

import java.io.Serializable;

/**
 * 提现记录. Serializable, so it travels as an Intent extra.
 * orderState: 0 申请中, 1 提现成功, 2 提现失败. Money and times are text.
 */
public class WalletWithdrawBean implements Serializable {

    /**
     * The amount is text; format or add it only after parsing.
     */
    private String money;
    private String createTime;
    /**
     * An int, so a missing value reads as 0, which the codes above treat as 申请中.
     */
    private int orderState;
    /**
     * A second time string besides createTime; both are kept unparsed.
     */
    private String withdrawTime;
    private String reason;
    /**
     * The card id and the card object are separate keys; either can be set without the other.
     */
    private String withdrawCardID;
    /**
     * Its name keeps the underscore of its key, unlike the camelCase fields around it.
     */
    private WithdrawCard withdraw_card;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWithdrawCardID() {
        return withdrawCardID;
    }

    public void setWithdrawCardID(String withdrawCardID) {
        this.withdrawCardID = withdrawCardID;
    }

    public WithdrawCard getWithdraw_card() {
        return withdraw_card;
    }

    public void setWithdraw_card(WithdrawCard withdraw_card) {
        this.withdraw_card = withdraw_card;
    }

    /**
     * The card the money goes to.
     */
    public static class WithdrawCard implements Serializable {

        /**
         * Card fields use camelCase names, unlike the snake_case ones of BankCardBean, so the two
         * card classes do not map the same JSON. The class must stay Serializable because the
         * outer record is serialized with it.
         */
        private String id;
        private String cardNumber;
        private String bankName;
        private String openingBank;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
