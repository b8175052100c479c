/*
 * Holds a single boolean selection flag that reads as false when absent.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResHomeShowDemand implements Serializable {
    private boolean selection;

    public boolean isSelection() {
        return selection;
    }
}
