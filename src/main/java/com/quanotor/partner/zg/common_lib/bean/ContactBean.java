package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

/**
 * Serializable, read-only contact record whose four String fields have getters only, so they stay
 * null unless filled by reflection or deserialization.
 */
public class ContactBean implements Serializable {
    private String phone;
    private String roleTypeName;
    private String userId;
    private String userName;

    public String getPhone() {
        return phone;
    }

    public String getRoleTypeName() {
        return roleTypeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
