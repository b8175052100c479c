/*
 * Request carrying a single int house type code. It is set at construction and can be replaced
 * through setHouseType.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqFiltrateData implements Serializable {
    private int houseType;// 房源类型(1.写字楼、2商铺、3车位 4三产 5房源)

    public ReqFiltrateData(int houseType) {
        this.houseType=houseType;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }
}
