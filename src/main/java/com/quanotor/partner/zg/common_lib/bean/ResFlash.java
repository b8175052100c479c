/*
 * Holds a picture, a title, a url, a seconds string, share settings, a start and end time pair and
 * an ext object, all read through getters only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResFlash implements Serializable {
    /**
     * click is an Integer and may be null, unlike the long dates, which read as 0 when absent.
     */
    private Integer click;
    private long effectEndDate;
    private long effectStartDate;
    private HomeBannerBean.ExtBean ext;
    private String picture;
    /**
     * seconds is a String, so using it as a number needs parsing first.
     */
    private String seconds;
    private String shareLogo;
    private String shareRemark;
    private String shareStatus;
    private String shareTitle;
    private String title;
    private String url;

    public Integer getClick() {
        return click;
    }

    public long getEffectEndDate() {
        return effectEndDate;
    }

    public long getEffectStartDate() {
        return effectStartDate;
    }

    public HomeBannerBean.ExtBean getExt() {
        return ext;
    }

    public String getPicture() {
        return picture;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareRemark() {
        return shareRemark;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
