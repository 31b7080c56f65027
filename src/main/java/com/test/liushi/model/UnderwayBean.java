/*
 * Data holder for the home screen: the driver's name, company and photo, today's and overall order
 * counts, today's bill, the online state and the list of today's orders. Counts and bill arrive as
 * text, so arithmetic on them needs parsing first. The nested bean describes one scheduled trip
 * per entry.
 */
package com.test.liushi.model;

import java.util.List;

/**
 * 首页司机信息及今日订单 (homeUnderwayOrder). Counts and the day's bill are kept as text.
 * onlineState: 1 出车, 0 收车.
 */
public class UnderwayBean {

    /**
     * Today's order count, held as text.
     */
    private String dayTotalOrder;
    private String dayBill;
    /**
     * Total over all days, not just today.
     */
    private String totalOrder;
    private String name;
    private String companyName;
    /**
     * The photo is held as a string, not as an image.
     */
    private String photo;
    /**
     * An int, so a missing value reads as 0, the same as 收车.
     */
    private int onlineState;
    /**
     * Null when never set, so code calling size on it must check first.
     */
    private List<DayDriverOrderListBean> dayDriverOrderList;

    public String getDayTotalOrder() {
        return dayTotalOrder;
    }

    public void setDayTotalOrder(String dayTotalOrder) {
        this.dayTotalOrder = dayTotalOrder;
    }

    public String getDayBill() {
        return dayBill;
    }

    public void setDayBill(String dayBill) {
        this.dayBill = dayBill;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public List<DayDriverOrderListBean> getDayDriverOrderList() {
        return dayDriverOrderList;
    }

    public void setDayDriverOrderList(List<DayDriverOrderListBean> dayDriverOrderList) {
        this.dayDriverOrderList = dayDriverOrderList;
    }

    /**
     * 今日订单. id is the schedule id, sent on as "bookingDetailId".
     * lineName reads "origin-terminus"; currentState 0 待发车, 1 进行中, 2 已完成.
     */
    public static class DayDriverOrderListBean {

        /**
         * Passed on as the schedule id, so it identifies the trip rather than any one passenger's
         * order.
         */
        private String id;
        private String lineName;
        /**
         * 0 when absent, which the codes read as 待发车.
         */
        private int currentState;
        private String bookingDate;
        private String bookingTime;
        /**
         * Kept as text; no values for it are defined here.
         */
        private String lineType;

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

        public String getLineType() {
            return lineType;
        }

        public void setLineType(String lineType) {
            this.lineType = lineType;
        }
    }
}
