/*
 * Serializable, read-only contact for a house. Its field names match ImagePreviewBean's accId,
 * advisor, phone, phoneText, userId, userName and userPic, so copyFields can carry all seven
 * across by name.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HouseContactBean implements Serializable {
    private String accId;
    private String advisor;
    private String phone;
    private String phoneText;
    private String userId;
    private String userName;
    private String userPic;

    public String getAccId() {
        return accId;
    }

    public String getAdvisor() {
        return advisor;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }
}
