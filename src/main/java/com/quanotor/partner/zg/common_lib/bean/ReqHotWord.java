/*
 * Serializable request of a city code and a shop type, both strings set through setters and never
 * read back here.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqHotWord implements Serializable {
    private String cityCode;
    private String shopType;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
