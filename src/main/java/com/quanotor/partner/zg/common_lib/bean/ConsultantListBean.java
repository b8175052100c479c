/*
 * Serializable, read-only consultant record, so it can travel in Intent extras. No constructor or
 * setter assigns the fields, so they are filled only by reflection or deserialization; unfilled
 * ones stay null. The counts are held as String, so callers must parse them before doing
 * arithmetic.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ConsultantListBean implements Serializable {
    private String accId;
    private String advisor;
    private String cityAreaName;
    private String houseCount;
    private String id;
    /**
     * labels is null, not an empty list, when the source did not supply it, so check for null
     * before iterating.
     */
    private List<String> labels;
    private String landCount;
    private String logo;
    private String officeCount;
    private String phone;
    private String realName;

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

    public String getId() {
        return id;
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

    public String getRealName() {
        return realName;
    }
}
