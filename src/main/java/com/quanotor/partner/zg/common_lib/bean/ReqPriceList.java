/*
 * Serializable request of a city code, a house type, a rentSaleType and a type, each set through
 * its own setter and not read back here.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqPriceList implements Serializable {
    private Integer cityCode;
    /**
     * houseType and type are Strings while cityCode and rentSaleType are Integers, so callers must
     * pass each code in its matching form.
     */
    private String houseType;
    private Integer rentSaleType;
    private String type;

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setRentSaleType(Integer rentSaleType) {
        this.rentSaleType = rentSaleType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
