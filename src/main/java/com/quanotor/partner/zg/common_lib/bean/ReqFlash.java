/*
 * Serializable request holding one city code string, fixed by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqFlash implements Serializable {
    private String cityCode;

    public ReqFlash(String cityCode) {
        this.cityCode = cityCode;
    }
}
