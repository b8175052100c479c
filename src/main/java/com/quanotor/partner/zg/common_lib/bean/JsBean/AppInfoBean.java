/*
 * Plain Serializable holder for two strings, a version name and a phone type. It has a no-argument
 * constructor and setters, so it can be filled after creation. toString prints both values,
 * including the text null when unset.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

import java.io.Serializable;

public class AppInfoBean implements Serializable {

    private String versionName;
    private String phoneType;

    public String getPhoneType() {
        return phoneType;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public AppInfoBean() {
    }

    @Override
    public String toString() {
        return "AppInfoBean{" +
                "versionName='" + versionName + '\'' +
                ", phoneType='" + phoneType + '\'' +
                '}';
    }
}
