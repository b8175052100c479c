/*
 * Serializable request gathering listing details (area, city and town codes, diskType, rentalType,
 * proportion, remark, phone, user ID, username and a code), each written by its own setter; no
 * getter reads them back.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqDiskInfo implements Serializable {
    /**
     * Every numeric field here is a boxed Integer and the rest are Strings, so each field starts
     * as null until its setter runs.
     */
    private Integer area;
    private Integer city;
    private String code;
    private Integer diskType;
    private String phone;
    /**
     * Kept as a String, not a number, so the caller decides its text format.
     */
    private String proportion;
    private String remark;
    private Integer rentalType;
    private Integer town;
    private String userId;
    private String username;

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiskType(Integer diskType) {
        this.diskType = diskType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRentalType(Integer rentalType) {
        this.rentalType = rentalType;
    }

    public void setTown(Integer town) {
        this.town = town;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
