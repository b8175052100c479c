/*
 * Serializable title and content pair. ImagePreviewBean holds lists of these, so it must stay
 * Serializable for that bean to serialize.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HouseBaseInfoBean implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
