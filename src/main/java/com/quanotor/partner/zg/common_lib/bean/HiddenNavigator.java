/*
 * Wraps a single int hidden flag, which stays 0 until setHidden assigns another value.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HiddenNavigator implements Serializable {
    private int hidden;

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }
}
