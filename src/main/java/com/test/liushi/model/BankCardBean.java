/*
 * Plain data holder for one bank card as sent by the server, with a getter and setter per field.
 */
package com.test.liushi.model;

import java.io.Serializable;

/**
 * 银行卡. Serializable, so it travels as an Intent extra. Keys are snake_case as the server sends them.
 */
public class BankCardBean implements Serializable {

    /**
     * All fields are text, card_number included, so leading zeros and long digit runs are kept as
     * received.
     */
    private String id;
    private String bank_name;
    private String card_number;
    private String opening_bank;
    /**
     * The underscore names of fields and accessors match the server's keys, so renaming any of
     * them changes which key fills it.
     */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
