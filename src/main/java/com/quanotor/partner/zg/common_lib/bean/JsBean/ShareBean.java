/*
 * Supplies share content, a logo, a title, a numeric type and a URL through getters only, with no
 * setter or constructor here to assign them.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class ShareBean {
    private String content;
    private String logo;
    private String title;
    /**
     * A primitive int, so getType returns 0 rather than null when the value was never assigned.
     */
    private int type;
    private String url;

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
