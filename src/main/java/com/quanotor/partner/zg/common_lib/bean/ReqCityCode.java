/*
 * Serializable request holding one integer city code, set by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqCityCode implements Serializable {
    private int cityCode;

    public ReqCityCode(int cityCode) {
        this.cityCode = cityCode;
    }
}
