/*
 * Holds a url string and two primitive boolean flags, feedback and selection, which read as false
 * when absent.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResHomeLogoUrl implements Serializable {
    private boolean feedback;
    private boolean selection;
    private String url;

    public boolean isFeedback() {
        return feedback;
    }

    public boolean isSelection() {
        return selection;
    }

    public String getUrl() {
        return url;
    }
}
