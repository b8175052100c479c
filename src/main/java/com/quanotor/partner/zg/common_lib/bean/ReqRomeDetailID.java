/*
 * Carries one id string, fixed by the constructor, with no getter or setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqRomeDetailID implements Serializable {
    private String id;

    public ReqRomeDetailID(String id) {
        this.id = id;
    }
}
