/*
 * Serializable search request with a city code, a house type and a keyword; the two codes are
 * nullable Integers, and all three are set through setters only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqOfficeHouseSearch implements Serializable {
    private Integer cityCode;
    private Integer houseType;
    private String keyword;

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
