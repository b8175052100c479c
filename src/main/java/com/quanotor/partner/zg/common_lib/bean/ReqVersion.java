/*
 * Carries one primitive int version, given to the constructor, so it can never be null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqVersion implements Serializable {
    private int version;

    public ReqVersion(int version) {
        this.version = version;
    }
}
