/*
 * Serializable request carrying one string ID, assigned by its setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqLandDetail implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
