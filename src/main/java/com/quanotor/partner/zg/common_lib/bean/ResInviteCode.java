/*
 * Carries one invite code string, given to the constructor; no getter exposes it.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResInviteCode implements Serializable {
    private String inviteCode;

    public ResInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
