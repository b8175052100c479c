/*
 * Holds a placeUrl and a timestamp, both read-only strings; the timestamp is text, not a number.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResH5UrlConfig implements Serializable {
    private String placeUrl;
    private String timestamp;

    public String getPlaceUrl() {
        return placeUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
