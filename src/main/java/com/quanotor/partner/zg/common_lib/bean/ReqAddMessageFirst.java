/*
 * Serializable request carrying an account ID, an account and a long time value, all fixed by the
 * single constructor and exposed through no accessor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqAddMessageFirst implements Serializable {
    private String accId;
    private String account;
    private long time;

    public ReqAddMessageFirst(String accId, String account, long time) {
        this.accId = accId;
        this.account = account;
        this.time = time;
    }
}
