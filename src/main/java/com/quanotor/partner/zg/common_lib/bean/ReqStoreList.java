/*
 * Holds the search filters for a store list request: location codes, size and price ranges,
 * several multi-choice code arrays, a tag list, a keyword and paging values. Every field has a
 * setter and most filters also have getters, but city, currentPage, pageRows and userId are
 * set-only, so those leave the object only through serialization or reflection.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ReqStoreList implements Serializable {
    private Integer area;
    private Integer city;
    private Integer currentPage;
    /**
     * Multi-choice filters are Integer arrays; null means the filter was never set, while an empty
     * array is a distinct value that is kept as given.
     */
    private Integer[] customerType;
    private Integer facingStreet;
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer houseType;
    private String keyword;
    private Integer[] matching;
    private Integer pageRows;
    private Integer priceMax;
    private Integer priceMin;
    private Integer[] suitableOperation;
    private List<String> tag;
    private Integer town;
    private String userId;

    public Integer getArea() {
        return area;
    }

    /**
     * Returns the stored array itself, so writing into it changes this request; matching and
     * suitableOperation behave the same.
     */
    public Integer[] getCustomerType() {
        return customerType;
    }

    public Integer getFacingStreet() {
        return facingStreet;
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

    public Integer[] getMatching() {
        return matching;
    }

    public Integer getPriceMax() {
        return priceMax;
    }

    public Integer getPriceMin() {
        return priceMin;
    }

    public Integer[] getSuitableOperation() {
        return suitableOperation;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing tags through it changes
     * this request.
     */
    public List<String> getTag() {
        return tag;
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

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Keeps the caller's array reference without copying: setting {1, 2} and later changing the
     * caller's element 0 to 3 leaves the request holding {3, 2}.
     */
    public void setCustomerType(Integer[] customerType) {
        this.customerType = customerType;
    }

    public void setFacingStreet(Integer facingStreet) {
        this.facingStreet = facingStreet;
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

    public void setMatching(Integer[] matching) {
        this.matching = matching;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }

    /**
     * priceMax and priceMin are stored independently as given; callers that need min at or below
     * max must keep that themselves.
     */
    public void setPriceMax(Integer priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(Integer priceMin) {
        this.priceMin = priceMin;
    }

    public void setSuitableOperation(Integer[] suitableOperation) {
        this.suitableOperation = suitableOperation;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTown(Integer town) {
        this.town = town;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
