/*
 * Request holding one accIds string, which is set only by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqChatByAccId implements Serializable {
    private String accIds;

    public ReqChatByAccId(String accIds) {
        this.accIds = accIds;
    }
}
