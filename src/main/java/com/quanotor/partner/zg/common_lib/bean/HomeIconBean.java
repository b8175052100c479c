/*
 * Icon description whose title, String resId and int defId are all fixed in the constructor and
 * have no setters.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class HomeIconBean {
    private String title;
    private String resId;
    private int defId;

    public HomeIconBean(String title, String resId, int defId) {
        this.title = title;
        this.resId = resId;
        this.defId = defId;
    }

    public int getDefId() {
        return defId;
    }

    public String getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
