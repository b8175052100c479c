/*
 * Collects location codes, a size range, paging values, type codes and a user id for a list
 * request. Every field is write-only through its setter, so the values leave the object only
 * through serialization or reflection.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqSquareRentSaleBean implements Serializable {
    /**
     * Integer wrappers throughout: a filter that is never set stays null, which keeps it apart
     * from a real value of 0.
     */
    private Integer area;
    private Integer city;
    private Integer currentPage;
    private Integer diskSourceType;
    /**
     * The size bounds are stored independently as given; callers that need min at or below max
     * must keep that themselves.
     */
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer pageRows;
    private Integer rentSaleType;
    private Integer town;
    private String userId;

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setDiskSourceType(Integer diskSourceType) {
        this.diskSourceType = diskSourceType;
    }

    public void setHouseSizeMax(Integer houseSizeMax) {
        this.houseSizeMax = houseSizeMax;
    }

    public void setHouseSizeMin(Integer houseSizeMin) {
        this.houseSizeMin = houseSizeMin;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }

    public void setRentSaleType(Integer rentSaleType) {
        this.rentSaleType = rentSaleType;
    }

    public void setTown(Integer town) {
        this.town = town;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
