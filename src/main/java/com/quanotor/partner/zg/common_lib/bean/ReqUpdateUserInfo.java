/*
 * Carries an icon and a name as set-only strings; a field never set stays null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqUpdateUserInfo implements Serializable {
    private String icon;
    private String name;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
