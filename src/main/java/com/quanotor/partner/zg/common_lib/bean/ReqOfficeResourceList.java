/*
 * Serializable filter and paging request for office resources: area, town, city and
 * business-circle codes, a building ID and floor IDs, classification, decoration and feature-tag
 * arrays, size and price bounds, house type, rank, a keyword, and line and metro codes. Most
 * filter fields have both a getter and a setter. buildingId, city, current page, page rows, line
 * code and metro code have setters only, while areaName and town have getters only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqOfficeResourceList implements Serializable {
    private Integer area;
    /**
     * No setter exists for areaName, so getAreaName returns null unless reflection fills the
     * field.
     */
    private String areaName;
    /**
     * The array fields are held by reference; setters keep the caller's array and getters return
     * it, so later edits to that array show in the request.
     */
    private Integer[] buildingFloorId;
    private String buildingId;
    /**
     * An Integer here, whereas ReqMapListBean keeps businessCircle as a String, so values do not
     * move between the two without conversion.
     */
    private Integer businessCircle;
    private Integer city;
    private Integer[] classify;
    private Integer currentPage;
    private Integer[] decorate;
    private Integer[] featureTag;
    /**
     * Bounds are boxed, so an omitted one stays null rather than 0.
     */
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer houseType;
    private String keyword;
    private Integer lineCode;
    private Integer metroCode;
    private Integer pageRows;
    private Integer priceMax;
    private Integer priceMin;
    private Integer rank;
    /**
     * Like areaName, town has a getter but nothing here assigns it, so getTown reads back null
     * unless reflection fills it.
     */
    private Integer town;

    public Integer getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public Integer[] getBuildingFloorId() {
        return buildingFloorId;
    }

    public Integer getBusinessCircle() {
        return businessCircle;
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

    public Integer getHouseSizeMax() {
        return houseSizeMax;
    }

    public Integer getHouseSizeMin() {
        return houseSizeMin;
    }

    public Integer getHouseType() {
        return houseType;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getPriceMax() {
        return priceMax;
    }

    public Integer getPriceMin() {
        return priceMin;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getTown() {
        return town;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setBuildingFloorId(Integer[] buildingFloorId) {
        this.buildingFloorId = buildingFloorId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBusinessCircle(Integer businessCircle) {
        this.businessCircle = businessCircle;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setClassify(Integer[] classify) {
        this.classify = classify;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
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

    public void setLineCode(Integer lineCode) {
        this.lineCode = lineCode;
    }

    public void setMetroCode(Integer metroCode) {
        this.metroCode = metroCode;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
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
