/*
 * Holds the filters and paging values of a recommendation-list request as a serializable bean.
 * Callers fill it through setters, and only the two price bounds can be read back through getters,
 * so the other fields leave the object only through serialization or reflection.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqRecommendList implements Serializable {
    private String areaCode;
    private String areaName;
    private Integer currentPage;
    private Integer houseType;
    /**
     * Integer rather than int, so a price bound that was never set stays null and stays distinct
     * from an explicit 0.
     */
    private Integer maxPrice;
    private Integer minPrice;
    private Integer pageRows;
    private Integer rentSaleType;

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }

    public void setRentSaleType(Integer rentSaleType) {
        this.rentSaleType = rentSaleType;
    }
}
