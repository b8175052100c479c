/*
 * Serializable request with one nullable Long ID, set through its setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqRecommendDetailMessage implements Serializable {
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
