/*
 * Serializable set of house filter values. The fields are boxed Integer, so an unset filter is
 * null and stays distinct from 0. Assigning a getter's result to an int while it is null throws
 * NullPointerException, so callers must check for null first.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HouseTagCondition implements Serializable {
    private Integer conditions;
    private Integer dinner;
    private Integer elevator;
    private Integer floor;
    private Integer houseSizeMax;
    private Integer houseSizeMin;
    private Integer priceMax;
    private Integer priceMin;
    private Integer structure;

    public Integer getConditions() {
        return conditions;
    }

    public Integer getDinner() {
        return dinner;
    }

    public Integer getElevator() {
        return elevator;
    }

    public Integer getFloor() {
        return floor;
    }

    public Integer getHouseSizeMax() {
        return houseSizeMax;
    }

    public Integer getHouseSizeMin() {
        return houseSizeMin;
    }

    public Integer getPriceMax() {
        return priceMax;
    }

    public Integer getPriceMin() {
        return priceMin;
    }

    public Integer getStructure() {
        return structure;
    }
}
