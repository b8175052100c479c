/*
 * Serializable request with one nullable integer type, assigned through its setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqEntrustCount implements Serializable {
    private Integer type;

    public void setType(Integer type) {
        this.type = type;
    }
}
