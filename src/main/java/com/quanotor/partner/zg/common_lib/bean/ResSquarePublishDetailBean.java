/*
 * Holds the detail of one published square post: owner ids, contact details, location, type texts,
 * release flag and status. All fields are read-only and take only Java's defaults, so a missing
 * string reads null and a missing number reads 0.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResSquarePublishDetailBean implements Serializable {
    private String accid;
    private String address;
    private String cityName;
    private String diskType;
    private String icon;
    private String id;
    /**
     * isRelease and status are ints, so an absent value cannot be told apart from an explicit 0 by
     * callers comparing them.
     */
    private int isRelease;
    private String name;
    private String phone;
    private String proportion;
    private String remark;
    private String rentalType;
    private int status;
    private String title;
    private String userId;

    public String getAccid() {
        return accid;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDiskType() {
        return diskType;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProportion() {
        return proportion;
    }

    public String getRemark() {
        return remark;
    }

    public String getRentalType() {
        return rentalType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }
}
