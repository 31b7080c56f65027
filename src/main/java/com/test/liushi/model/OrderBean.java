/*
 * Data holder for one row of the order list: id, line name, state code and the booked date and
 * time.
 */
package com.test.liushi.model;

/**
 * 我的订单. lineName reads "origin-terminus"; currentState 0 待发车, 1 进行中, 2 已完成.
 */
public class OrderBean {

    private String id;
    private String lineName;
    /**
     * An int, so a missing value reads as 0, which the codes above treat as 待发车.
     */
    private int currentState;
    /**
     * Date and time are separate strings and are not parsed here.
     */
    private String bookingDate;
    private String bookingTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }
}
