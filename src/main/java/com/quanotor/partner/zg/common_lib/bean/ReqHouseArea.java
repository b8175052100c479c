/*
 * Serializable request holding one nullable integer code, assigned by its setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqHouseArea implements Serializable {
    private Integer code;

    public void setCode(Integer code) {
        this.code = code;
    }
}
