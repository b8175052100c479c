/*
 * Holds the reply to a demand submission: a demandId along with account fields such as ids, names,
 * icons, phone numbers, an invite code, tokens and the yetCustorm flag. Every field is read-only,
 * so unfilled strings read null and yetCustorm reads false.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResSubmissionDemand implements Serializable {
    private String accId;
    private String demandId;
    private String icon;
    private String id;
    private String inviteCode;
    private String netName;
    private String phone;
    private String tel;
    private String token;
    private String wxIcon;
    private String wxName;
    /**
     * A primitive boolean, so an absent value and an explicit false are the same to callers.
     */
    private boolean yetCustorm;
    private String yunxinToken;

    public String getAccId() {
        return accId;
    }

    public String getDemandId() {
        return demandId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getNetName() {
        return netName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public String getWxIcon() {
        return wxIcon;
    }

    public String getWxName() {
        return wxName;
    }

    public boolean isYetCustorm() {
        return yetCustorm;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }
}
