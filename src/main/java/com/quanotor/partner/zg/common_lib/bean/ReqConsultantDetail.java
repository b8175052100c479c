/*
 * Serializable request carrying one string ID, fixed by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqConsultantDetail implements Serializable {
    private String id;

    public ReqConsultantDetail(String id) {
        this.id = id;
    }
}
