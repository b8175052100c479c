/*
 * Serializable, read-only news item with an id and title; both stay null unless filled by
 * reflection or deserialization.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HomeNewsInfoBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
