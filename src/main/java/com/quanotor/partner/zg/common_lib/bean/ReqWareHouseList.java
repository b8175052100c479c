/*
 * Holds the search filters for a warehouse list request: location codes, size and price ranges,
 * code arrays for floor function, floor material, structure, tags and use type, a keyword, a
 * needQueryVr string and paging values. Every field has a setter, but city, currentPage,
 * needQueryVr, pageRows and userId have no getter, so those leave the object only through
 * serialization or reflection.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqWareHouseList implements Serializable {
    private Integer area;
    private Integer city;
    private Integer currentPage;
    /**
     * Each array filter is null until set; an empty array is kept as given rather than treated as
     * null.
     */
    private Integer[] floorFunction;
    private Integer[] floorMaterial;
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer houseType;
    private String keyword;
    /**
     * needQueryVr is a String, not a boolean, and whatever text is set is stored as it stands.
     */
    private String needQueryVr;
    private Integer pageRows;
    private Integer priceMax;
    private Integer priceMin;
    private Integer[] structure;
    /**
     * Unlike the tag list of ReqStoreList, tags here is an Integer array.
     */
    private Integer[] tags;
    private Integer town;
    private Integer[] useType;
    private String userId;

    public Integer getArea() {
        return area;
    }

    /**
     * Returns the stored array itself, so changes made through it show up in this request; the
     * other array getters behave the same.
     */
    public Integer[] getFloorFunction() {
        return floorFunction;
    }

    public Integer[] getFloorMaterial() {
        return floorMaterial;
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

    public Integer[] getStructure() {
        return structure;
    }

    public Integer[] getTags() {
        return tags;
    }

    public Integer getTown() {
        return town;
    }

    public Integer[] getUseType() {
        return useType;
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
     * Stores the caller's array without copying: setting {4, 5} and then changing the caller's
     * element 1 to 6 leaves the request holding {4, 6}.
     */
    public void setFloorFunction(Integer[] floorFunction) {
        this.floorFunction = floorFunction;
    }

    public void setFloorMaterial(Integer[] floorMaterial) {
        this.floorMaterial = floorMaterial;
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

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }

    public void setPriceMax(Integer priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(Integer priceMin) {
        this.priceMin = priceMin;
    }

    public void setStructure(Integer[] structure) {
        this.structure = structure;
    }

    public void setTags(Integer[] tags) {
        this.tags = tags;
    }

    public void setTown(Integer town) {
        this.town = town;
    }

    public void setUseType(Integer[] useType) {
        this.useType = useType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
