/*
 * Serializable filter and paging request for a land list: area, city and town codes, card, house
 * and industry types, land-area bounds, land property, a keyword, tag IDs, a needQueryVr string
 * and a user ID. Setters write every field. Getters cover only card, house type, industry type,
 * keyword, the two land-area bounds, land property and tags, which leaves area, city, town,
 * paging, needQueryVr and user ID write-only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqLandList implements Serializable {
    private Integer area;
    private Integer card;
    private Integer city;
    /**
     * Boxed Integers throughout, so the page number and row count remain null until set.
     */
    private Integer currentPage;
    private Integer houseType;
    private Integer industryType;
    private String keyword;
    private Integer landAreaMax;
    private Integer landAreaMin;
    private Integer landProperty;
    private String needQueryVr;
    private Integer pageRows;
    /**
     * setTags keeps the caller's array itself and getTags hands back that same reference, so edits
     * to its elements show up in this request.
     */
    private Integer[] tags;
    private Integer town;
    private String userId;

    public Integer getCard() {
        return card;
    }

    public Integer getHouseType() {
        return houseType;
    }

    public Integer getIndustryType() {
        return industryType;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getLandAreaMax() {
        return landAreaMax;
    }

    public Integer getLandAreaMin() {
        return landAreaMin;
    }

    public Integer getLandProperty() {
        return landProperty;
    }

    public Integer[] getTags() {
        return tags;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setCard(Integer card) {
        this.card = card;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public void setIndustryType(Integer industryType) {
        this.industryType = industryType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLandAreaMax(Integer landAreaMax) {
        this.landAreaMax = landAreaMax;
    }

    public void setLandAreaMin(Integer landAreaMin) {
        this.landAreaMin = landAreaMin;
    }

    public void setLandProperty(Integer landProperty) {
        this.landProperty = landProperty;
    }

    public void setNeedQueryVr(String needQueryVr) {
        this.needQueryVr = needQueryVr;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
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
