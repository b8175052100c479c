/*
 * Read-only page-change request with three String fields and no setters. needRefresh is kept as
 * text, so callers compare strings rather than read a boolean.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class ChangePageBean {
    private String needRefresh;
    private String phoneNumber;
    private String url;

    public String getNeedRefresh() {
        return needRefresh;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUrl() {
        return url;
    }
}
