/*
 * Carries a driver order id and a numeric type code; because it is Serializable, the whole object
 * can go into an Intent extra or a Bundle.
 */
package com.test.liushi.model;

import java.io.Serializable;

public class MyJPushBean implements Serializable {

    /**
     * driverOrderId : a7a1dba4ff5f4aedb77436c2e82f24b3
     * newsType : 4
     */

    private String driverOrderId;
    /**
     * An unset newsType reads as 0, the int default.
     */
    private int newsType;

    public String getDriverOrderId() {
        return driverOrderId;
    }

    public void setDriverOrderId(String driverOrderId) {
        this.driverOrderId = driverOrderId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }
}
