/*
 * Serializable request carrying one string ID, set only by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqDistributeDetail implements Serializable {
    private String id;

    public ReqDistributeDetail(String id) {
        this.id = id;
    }
}
