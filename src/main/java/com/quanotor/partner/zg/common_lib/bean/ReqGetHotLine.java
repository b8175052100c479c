/*
 * Request holding a boxed Integer city code, so the constructor also accepts null.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class ReqGetHotLine {
    private Integer cityCode;

    public ReqGetHotLine(Integer cityCode) {
        this.cityCode = cityCode;
    }
}
