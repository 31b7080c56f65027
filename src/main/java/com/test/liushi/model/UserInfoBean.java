/*
 * Data holder for the driver's profile and account flags, also written to and read back from a
 * local Gson cache.
 */
package com.test.liushi.model;

/**
 * 司机信息 (userInfo). Also cached with Gson, so the field names are the JSON keys.
 * The flags are ints: onlineState 1 出车, 0 收车; isWithDrawWx / isWithDrawAli 1 when bound.
 */
public class UserInfoBean {

    /**
     * Renaming any field changes the JSON key the cache uses, so data cached under the old name
     * would no longer load into it.
     */
    private String photo;
    private String name;
    private String phone;
    private String companyName;
    private int onlineState;
    /**
     * An int with no codes defined here.
     */
    private int balanceType;
    /**
     * Both flags are ints, not booleans, so test against 1; a missing value reads as 0, the
     * unbound case.
     */
    private int isWithDrawWx;
    private int isWithDrawAli;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public int getIsWithDrawWx() {
        return isWithDrawWx;
    }

    public void setIsWithDrawWx(int isWithDrawWx) {
        this.isWithDrawWx = isWithDrawWx;
    }

    public int getIsWithDrawAli() {
        return isWithDrawAli;
    }

    public void setIsWithDrawAli(int isWithDrawAli) {
        this.isWithDrawAli = isWithDrawAli;
    }
}
