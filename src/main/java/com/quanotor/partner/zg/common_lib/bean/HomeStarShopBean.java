/*
 * Serializable, read-only shop summary with the same advisor, cityAreaName, id, logo and realName
 * fields as ConsultantListBean, but without counts, labels or contact fields.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HomeStarShopBean implements Serializable {
    private String advisor;
    private String cityAreaName;
    private String id;
    private String logo;
    private String realName;

    public String getAdvisor() {
        return advisor;
    }

    public String getCityAreaName() {
        return cityAreaName;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getRealName() {
        return realName;
    }
}
