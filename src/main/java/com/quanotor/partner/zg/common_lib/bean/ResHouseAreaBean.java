/*
 * Holds a code and a name; only the name can be changed after the values are filled in.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResHouseAreaBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
