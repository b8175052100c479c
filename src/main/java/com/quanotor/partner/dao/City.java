package com.quanotor.partner.dao;

/**
 * A city of the area tables; level 3 cities have towns under their districts.
 */
public class City {

    private String cityId;
    private String cityName;
    private int level;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
