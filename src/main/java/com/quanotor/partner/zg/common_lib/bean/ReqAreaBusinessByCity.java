/*
 * Serializable request pairing a city code with a version; version is a boxed Integer, so passing
 * null leaves it unset.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqAreaBusinessByCity implements Serializable {
    private String cityCode;
    private Integer version;

    public ReqAreaBusinessByCity(String cityCode, Integer version) {
        this.cityCode = cityCode;
        this.version = version;
    }
}
