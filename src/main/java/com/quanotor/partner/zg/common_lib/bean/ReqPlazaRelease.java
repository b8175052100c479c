/*
 * Serializable request pairing a string ID with a release value, itself a String rather than a
 * boolean, both set through setters.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqPlazaRelease implements Serializable {
    private String id;
    private String release;

    public void setId(String id) {
        this.id = id;
    }

    public void setRelease(String release) {
        this.release = release;
    }
}
