/*
 * Carries a longitude and a latitude as strings; the constructor takes longitude first, and
 * neither value is exposed again.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqSaveLocation implements Serializable {
    private String longitude;
    private String latitude;

    public ReqSaveLocation(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
