/*
 * Holds a title, a price, a price unit and an area text together with a list of builds, all read
 * through getters only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResDistributeDetail implements Serializable {
    private String areaText;
    /**
     * The builds list reuses the nested OfficeResourceListBean type of ResOfficeResourceListBean,
     * as ResOfficeHouseDetail does for resourcesrList.
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> builds;
    private String price;
    private String priceUnit;
    private String title;

    public String getAreaText() {
        return areaText;
    }

    public List<ResOfficeResourceListBean.OfficeResourceListBean> getBuilds() {
        return builds;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getTitle() {
        return title;
    }
}
