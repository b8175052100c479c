/*
 * Serializable group of image addresses under one type name. imagesUrl stays null, not empty, when
 * it was not supplied.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class HouseImageBean implements Serializable {
    private String imagesTypeName;
    private List<String> imagesUrl;

    public String getImagesTypeName() {
        return imagesTypeName;
    }

    public List<String> getImagesUrl() {
        return imagesUrl;
    }
}
