package com.test.liushi.model;

/**
 * 地图标记信息窗的内容, kept as the marker's object. type 1 乘客 (detail is the phone), 2 站点.
 */
public class InfoWinBean {

    private int type;
    private String detail;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
