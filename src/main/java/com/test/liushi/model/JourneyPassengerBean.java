/*
 * Data holder for one trip's detail as the server returns it: the driver's own order plus a list
 * of the passenger orders riding on it. Both nested classes are plain getter and setter beans,
 * with states kept as int codes and coordinates, dates, times and the bill kept as text.
 */
package com.test.liushi.model;

import java.util.List;

/**
 * 行程详情 (passengerLocation): the driver's order and its passengers' orders.
 */
public class JourneyPassengerBean {

    /**
     * Stays null when the reply carries no driver order.
     */
    private DriverOrderBean driverOrder;
    /**
     * Stays null when never set, so code reading it must not assume a list.
     */
    private List<UserOrderBean> userOrder;

    public DriverOrderBean getDriverOrder() {
        return driverOrder;
    }

    public void setDriverOrder(DriverOrderBean driverOrder) {
        this.driverOrder = driverOrder;
    }

    public List<UserOrderBean> getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(List<UserOrderBean> userOrder) {
        this.userOrder = userOrder;
    }

    /**
     * 司机订单. currentState 2 means the trip is over.
     */
    public static class DriverOrderBean {

        private String lineId;
        /**
         * An int, so if the reply omits it the value stays 0 rather than null.
         */
        private int currentState;
        private String lineName;
        /**
         * Date and time come as two separate strings; showing the departure needs both.
         */
        private String bookingDate;
        private String bookingTime;
        /**
         * The bill is text, so adding or comparing amounts needs parsing first.
         */
        private String sumBill;

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public int getCurrentState() {
            return currentState;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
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

        public String getSumBill() {
            return sumBill;
        }

        public void setSumBill(String sumBill) {
            this.sumBill = sumBill;
        }
    }

    /**
     * 乘客订单. orderState 0 未支付, 1 已支付, 2 分配成功, 3 待上车, 4 已上车, 5 已送达, 9 取消, 10 退款.
     * Coordinates are text.
     */
    public static class UserOrderBean {

        private String id;
        private String userPhone;
        /**
         * Seat count for this order; 0 if never set.
         */
        private int ticketNum;
        /**
         * If never set this stays 0, which the codes above read as 未支付.
         */
        private int orderState;
        /**
         * Each stop has a name plus latitude and longitude as strings, which must be parsed to
         * numbers before any numeric use.
         */
        private String getOnPoint;
        private String getOnLat;
        private String getOnLon;
        private String getOffPoint;
        private String getOffLat;
        private String getOffLon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getGetOnPoint() {
            return getOnPoint;
        }

        public void setGetOnPoint(String getOnPoint) {
            this.getOnPoint = getOnPoint;
        }

        public String getGetOnLat() {
            return getOnLat;
        }

        public void setGetOnLat(String getOnLat) {
            this.getOnLat = getOnLat;
        }

        public String getGetOnLon() {
            return getOnLon;
        }

        public void setGetOnLon(String getOnLon) {
            this.getOnLon = getOnLon;
        }

        public String getGetOffPoint() {
            return getOffPoint;
        }

        public void setGetOffPoint(String getOffPoint) {
            this.getOffPoint = getOffPoint;
        }

        public String getGetOffLat() {
            return getOffLat;
        }

        public void setGetOffLat(String getOffLat) {
            this.getOffLat = getOffLat;
        }

        public String getGetOffLon() {
            return getOffLon;
        }

        public void setGetOffLon(String getOffLon) {
            this.getOffLon = getOffLon;
        }
    }
}
