/*
 * Holds a driver's name together with vehicle details and a set of expiry times, each as a plain
 * string with a getter and setter. Nothing here checks, parses or converts values, so an unset
 * field reads as null, and date or seat values keep whatever text format they arrived in.
 */
package com.test.liushi.model;

public class DriverInfo {


    /**
     * Vehicle description fields; carSeats is text, so any arithmetic on it needs parsing first.
     */
    private String carColor;
    private String carSeats;
    private String carType;
    private String cardNo;
    /**
     * Every field ending in ExpireTime holds an unparsed time string, and this class does no date
     * comparison on any of them.
     */
    private String carryInsuranceExpireTime;
    private String driveExpireTime;
    private String name;
    private String onlineDriveExpireTime;
    private String onlineTransportExpireTime;
    /**
     * Plate number text, stored exactly as given.
     */
    private String plateNo;
    private String trafficInsuranceExpireTime;
    private String vehicleExpireTime;
    private String vehicleInsuranceExpireTime;

    /**
     * The accessors come in a different order from the fields; each pair reads or replaces exactly
     * one field and has no other effect.
     */
    public String getCarSeats() {
        return carSeats;
    }

    public void setCarSeats(String carSeats) {
        this.carSeats = carSeats;
    }

    public String getVehicleExpireTime() {
        return vehicleExpireTime;
    }

    public void setVehicleExpireTime(String vehicleExpireTime) {
        this.vehicleExpireTime = vehicleExpireTime;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getVehicleInsuranceExpireTime() {
        return vehicleInsuranceExpireTime;
    }

    public void setVehicleInsuranceExpireTime(String vehicleInsuranceExpireTime) {
        this.vehicleInsuranceExpireTime = vehicleInsuranceExpireTime;
    }

    public String getTrafficInsuranceExpireTime() {
        return trafficInsuranceExpireTime;
    }

    public void setTrafficInsuranceExpireTime(String trafficInsuranceExpireTime) {
        this.trafficInsuranceExpireTime = trafficInsuranceExpireTime;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getDriveExpireTime() {
        return driveExpireTime;
    }

    public void setDriveExpireTime(String driveExpireTime) {
        this.driveExpireTime = driveExpireTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getOnlineDriveExpireTime() {
        return onlineDriveExpireTime;
    }

    public void setOnlineDriveExpireTime(String onlineDriveExpireTime) {
        this.onlineDriveExpireTime = onlineDriveExpireTime;
    }

    public String getOnlineTransportExpireTime() {
        return onlineTransportExpireTime;
    }

    public void setOnlineTransportExpireTime(String onlineTransportExpireTime) {
        this.onlineTransportExpireTime = onlineTransportExpireTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarryInsuranceExpireTime() {
        return carryInsuranceExpireTime;
    }

    public void setCarryInsuranceExpireTime(String carryInsuranceExpireTime) {
        this.carryInsuranceExpireTime = carryInsuranceExpireTime;
    }



}
