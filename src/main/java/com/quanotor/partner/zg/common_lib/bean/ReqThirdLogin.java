/*
 * Pairs an openId and a unionId, fixed by the constructor and readable through getters; with no
 * setters, the pair cannot change through this class after construction.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqThirdLogin implements Serializable {
    private String openId;
    private String unionId;

    public ReqThirdLogin(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
