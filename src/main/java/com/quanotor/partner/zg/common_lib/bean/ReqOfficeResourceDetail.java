/*
 * Serializable request with a string ID and a primitive int house type, both set once by the
 * constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqOfficeResourceDetail implements Serializable {
    private String id;
    private int houseType;

    public ReqOfficeResourceDetail(String id, int houseType) {
        this.id = id;
        this.houseType = houseType;
    }
}
