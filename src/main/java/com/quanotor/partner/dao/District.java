/*
 * Holds one district as three String fields with plain getters and setters. cityId links the
 * district to its city by that city's id, and nothing checks the values stored.
 */
package com.quanotor.partner.dao;

/**
 * A district of a city, as the area tables keep it.
 */
public class District {

    private String districtId;
    private String districtName;
    private String cityId;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
