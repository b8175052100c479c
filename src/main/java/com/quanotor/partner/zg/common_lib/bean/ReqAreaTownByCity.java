/*
 * Serializable request of a city code, an area type and a version, all set once by the
 * constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqAreaTownByCity implements Serializable {
    private String cityCode;
    /**
     * Primitive int, so it always holds a number, unlike the nullable version beside it.
     */
    private int areaType;
    private Integer version;

    public ReqAreaTownByCity(String cityCode, int areaType, Integer version) {
        this.cityCode = cityCode;
        this.areaType = areaType;
        this.version = version;
    }
}
