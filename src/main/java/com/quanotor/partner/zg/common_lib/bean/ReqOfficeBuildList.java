/*
 * Serializable filter and paging request for an office-building list: area and town codes with an
 * area name, classification, decoration-degree, floor and tag arrays, size and price bounds, house
 * and office types, rank, a keyword, a needQueryVr string and a user ID. Getters cover the filter
 * criteria. City, current page, page rows, needQueryVr, officeType and userId have setters only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqOfficeBuildList implements Serializable {
    private Integer area;
    /**
     * No setter assigns areaName, so getAreaName returns null unless the field is filled by
     * reflection.
     */
    private String areaName;
    private Integer city;
    /**
     * classifies, decorateDegree, floors and tags are stored by reference: each setter keeps the
     * caller's array and each getter returns that same array.
     */
    private Integer[] classifies;
    private Integer currentPage;
    private Integer[] decorateDegree;
    private Integer[] floors;
    /**
     * Size and price bounds are boxed Integers, so an omitted bound reads back as null, not 0.
     */
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer houseType;
    private String keyword;
    /**
     * Text rather than a boolean; whatever string the caller passes is kept as is.
     */
    private String needQueryVr;
    private Integer officeType;
    private Integer pageRows;
    private Integer priceMax;
    private Integer priceMin;
    private Integer rank;
    private Integer[] tags;
    private Integer town;
    private String userId;

    public Integer getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public Integer[] getClassifies() {
        return classifies;
    }

    public Integer[] getDecorateDegree() {
        return decorateDegree;
    }

    public Integer[] getFloors() {
        return floors;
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

    public Integer[] getTags() {
        return tags;
    }

    public Integer getTown() {
        return town;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setClassifies(Integer[] classifies) {
        this.classifies = classifies;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setDecorateDegree(Integer[] decorateDegree) {
        this.decorateDegree = decorateDegree;
    }

    public void setFloors(Integer[] floors) {
        this.floors = floors;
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

    public void setNeedQueryVr(String needQueryVr) {
        this.needQueryVr = needQueryVr;
    }

    public void setOfficeType(Integer officeType) {
        this.officeType = officeType;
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

    public void setTags(Integer[] tags) {
        this.tags = tags;
    }

    public void setTown(Integer town) {
        this.town = town;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
