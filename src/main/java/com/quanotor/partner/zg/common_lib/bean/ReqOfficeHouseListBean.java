/*
 * Serializable filter and paging request for office-house listings, keyed by area,
 * business-district, city, line and metro codes, with area and price bounds, a house type, a
 * keyword and a special label. Setters write every field. Getters read back the area and
 * business-district codes, house type, keyword, the four bounds and the special label, while the
 * city code, page, page rows, line code and metro code are write-only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqOfficeHouseListBean implements Serializable {
    private Integer areaCode;
    private Integer businessDistrictCode;
    private Integer cityCode;
    /**
     * Boxed, so the page number and row count stay null until set.
     */
    private Integer currentPage;
    private Integer houseType;
    private String keyword;
    private Integer lineCode;
    /**
     * Each bound is a boxed Integer with its own setter, so an unset one stays null, and a minimum
     * and its maximum are stored independently of each other.
     */
    private Integer maxArea;
    private Integer maxPrice;
    private Integer metroCode;
    private Integer minArea;
    private Integer minPrice;
    private Integer pageRows;
    /**
     * A single String, unlike the Integer codes around it, so any label text passes through
     * unchanged.
     */
    private String specialLabel;

    public Integer getAreaCode() {
        return areaCode;
    }

    public Integer getBusinessDistrictCode() {
        return businessDistrictCode;
    }

    public Integer getHouseType() {
        return houseType;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getMaxArea() {
        return maxArea;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinArea() {
        return minArea;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public String getSpecialLabel() {
        return specialLabel;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public void setBusinessDistrictCode(Integer businessDistrictCode) {
        this.businessDistrictCode = businessDistrictCode;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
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

    public void setMaxArea(Integer maxArea) {
        this.maxArea = maxArea;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMetroCode(Integer metroCode) {
        this.metroCode = metroCode;
    }

    public void setMinArea(Integer minArea) {
        this.minArea = minArea;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }

    public void setSpecialLabel(String specialLabel) {
        this.specialLabel = specialLabel;
    }
}
