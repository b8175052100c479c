/*
 * Request carrying a single int house type code, which can be set through the constructor or later
 * through the setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqConditions implements Serializable {
    // 请求参数类
    int houseType;//房源类型(1.写字楼、2商铺、3车位 4三产)
    public ReqConditions(int houseType) {
        this.houseType = houseType;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }
}
