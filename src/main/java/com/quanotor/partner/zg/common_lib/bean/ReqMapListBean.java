/*
 * Serializable filter request for map listings. Area, business circle, city, keyword, level,
 * latitude and longitude are Strings; the size and price bounds, house type and rank are Integers;
 * the floor, classify, decorate and feature-tag selections are Integer arrays. Every field is
 * written through a setter, and only the four arrays, the keyword and rank have getters.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqMapListBean implements Serializable {
    private String area;
    /**
     * Each array setter stores the caller's array itself, and the matching getter returns that
     * same reference, so later edits to the array alter this request.
     */
    private Integer[] buildingFloorId;
    private String businessCircle;
    private String city;
    private Integer[] classify;
    private Integer[] decorate;
    private Integer[] featureTag;
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer houseType;
    private String keyword;
    /**
     * Coordinates are kept as text, so the caller's formatting and precision pass through
     * unchanged.
     */
    private String latitude;
    private String level;
    private String longitude;
    /**
     * Price and size bounds are boxed, so a bound the caller leaves out stays null instead of 0.
     */
    private Integer priceMax;
    private Integer priceMin;
    private Integer rank;

    public Integer[] getBuildingFloorId() {
        return buildingFloorId;
    }

    public Integer[] getClassify() {
        return classify;
    }

    public Integer[] getDecorate() {
        return decorate;
    }

    public Integer[] getFeatureTag() {
        return featureTag;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getRank() {
        return rank;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuildingFloorId(Integer[] buildingFloorId) {
        this.buildingFloorId = buildingFloorId;
    }

    public void setBusinessCircle(String businessCircle) {
        this.businessCircle = businessCircle;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassify(Integer[] classify) {
        this.classify = classify;
    }

    public void setDecorate(Integer[] decorate) {
        this.decorate = decorate;
    }

    public void setFeatureTag(Integer[] featureTag) {
        this.featureTag = featureTag;
    }

    public void setHouseSizeMax(Integer houseSizeMax) {
        this.houseSizeMax = houseSizeMax;
    }

    public void setHouseSizeMin(Integer houseSizeMin) {
        this.houseSizeMin = houseSizeMin;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPriceMax(Integer priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(Integer priceMin) {
        this.priceMin = priceMin;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
