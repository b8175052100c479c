/*
 * Carries one hot-line string as a serializable value, null until setHotLine stores one.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResGetHotLine implements Serializable {

    private String hotLine;

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }
}
