/*
 * Holds one selected booking: start and end city names, the intercity line id, the booking id and
 * its date-time text. It is Serializable so it can travel in an Intent or Bundle, and every field
 * is an unchecked string.
 */
package com.test.liushi.model;

import java.io.Serializable;

public class SelectClassesBean implements Serializable {
    private String endCityName;
    private String intercityLineId;
    /**
     * Date and time kept as unparsed text.
     */
    private String bookingDateTime;
    /**
     * lineBookingId and intercityLineId are separate ids, and this class does not check that they
     * match.
     */
    private String lineBookingId;
    private String startCityName;


    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getIntercityLineId() {
        return intercityLineId;
    }

    public void setIntercityLineId(String intercityLineId) {
        this.intercityLineId = intercityLineId;
    }

    public String getBookingDateTime() {
        return bookingDateTime;
    }

    public void setBookingDateTime(String bookingDateTime) {
        this.bookingDateTime = bookingDateTime;
    }

    public String getLineBookingId() {
        return lineBookingId;
    }

    public void setLineBookingId(String lineBookingId) {
        this.lineBookingId = lineBookingId;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }
}
