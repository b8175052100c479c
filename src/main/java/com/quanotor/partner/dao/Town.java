/*
 * Holds one town row: a Long row id plus string ids and a name, with districtId and cityId linking
 * the town to its district and city. The no-argument constructor leaves every field null for the
 * setters to fill, and the other constructor sets all five fields at once.
 */
package com.quanotor.partner.dao;

/**
 * A town of a district, as the area tables keep it (table TOWN, see TownDao).
 */
public class Town {

    /**
     * A boxed Long rather than a long, so it can hold null, as it does after the no-argument
     * constructor.
     */
    private Long id;
    private String townId;
    private String townName;
    private String districtId;
    private String cityId;

    public Town() {
    }

    public Town(Long id, String townId, String townName, String districtId, String cityId) {
        this.id = id;
        this.townId = townId;
        this.townName = townName;
        this.districtId = districtId;
        this.cityId = cityId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
