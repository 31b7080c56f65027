/*
 * Describes one named place linked to an intercity line, with coordinates, a city code, a place
 * type, a scope value and create and update times, as a mutable data holder. Every value except
 * placeType is a string, so coordinates need parsing before any numeric use.
 */
package com.test.liushi.model;

public class LinePlaceBean {

    private String intercityLineId;
    /**
     * Primitive int, so an unset or missing value reads as 0 rather than null.
     */
    private int placeType;
    /**
     * Latitude and longitude are kept as separate strings; placeLat pairs with placeLon below.
     */
    private String placeLat;
    private String createTime;
    /**
     * Stored as text as received; this class gives it no meaning of its own.
     */
    private String takeScope;
    private String cityCode;
    private String placeLon;
    private String updateTime;
    /**
     * Id of this place record, separate from intercityLineId, which links it to a line.
     */
    private String id;
    private String operatorId;
    private String placeName;

    public String getIntercityLineId() {
        return intercityLineId;
    }

    public void setIntercityLineId(String intercityLineId) {
        this.intercityLineId = intercityLineId;
    }

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public String getPlaceLat() {
        return placeLat;
    }

    public void setPlaceLat(String placeLat) {
        this.placeLat = placeLat;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTakeScope() {
        return takeScope;
    }

    public void setTakeScope(String takeScope) {
        this.takeScope = takeScope;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPlaceLon() {
        return placeLon;
    }

    public void setPlaceLon(String placeLon) {
        this.placeLon = placeLon;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
