/*
 * Holds the fields of one detail result as read-only strings plus a labels list; with no setters
 * or constructor, values come in only through deserialization or reflection.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResConsultantDetail implements Serializable {
    private String accId;
    private String advisor;
    private String cityAreaName;
    /**
     * The count fields houseCount, landCount, officeCount, shopsCount and storeHouseCount are
     * Strings, not numbers, so arithmetic on them needs parsing first, and a missing count is null
     * rather than 0.
     */
    private String houseCount;
    private List<String> labels;
    private String landCount;
    private String logo;
    private String officeCount;
    private String phone;
    /**
     * phone and phoneText are separate fields; neither is derived from the other here.
     */
    private String phoneText;
    private String realName;
    private String shopUrl;
    private String shopsCount;
    private String storeHouseCount;
    private String userId;

    public String getAccId() {
        return accId;
    }

    public String getAdvisor() {
        return advisor;
    }

    public String getCityAreaName() {
        return cityAreaName;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getLandCount() {
        return landCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getOfficeCount() {
        return officeCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public String getRealName() {
        return realName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getShopsCount() {
        return shopsCount;
    }

    public String getStoreHouseCount() {
        return storeHouseCount;
    }

    public String getUserId() {
        return userId;
    }
}
