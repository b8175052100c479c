/*
 * Holds one originUrl string, read-only and null unless filled reflectively.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class SaleHousePhotoBean implements Serializable {
    private String originUrl;

    public String getOriginUrl() {
        return originUrl;
    }
}
