/*
 * Serializable request pairing a city code string with a nullable version, both set once by the
 * constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqLineMetroByCity implements Serializable {
    private String cityCode;
    private Integer version;

    public ReqLineMetroByCity(String cityCode, Integer version) {
        this.cityCode = cityCode;
        this.version = version;
    }
}
