/*
 * Holds one int count, which reads as 0 when it is never filled.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResEntrustCount implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
