/*
 * Serializable request carrying one feedback content string, set by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqFeedBack implements Serializable {
    private String content;

    public ReqFeedBack(String content) {
        this.content = content;
    }
}
