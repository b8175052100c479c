/*
 * Banner entry for the XBanner library. The constructor sets only the image address and click; the
 * share, date, title, url and ext fields have no setters, so they stay null or zero unless
 * reflection or deserialization fills them. The class and its nested ExtBean are both
 * Serializable, because Java serialization of the outer object also serializes ext.
 */
package com.quanotor.partner.zg.common_lib.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * getXBannerUrl is the image XBanner shows.
 */
public class HomeBannerBean extends SimpleBannerInfo implements Serializable {
    /**
     * Set only through the constructor. It is returned by getXBannerUrl, which implements the
     * library's banner-info method.
     */
    private String xBannerUrl;
    private int click;
    private long effectEndDate;
    private long effectStartDate;
    private ExtBean ext;
    private String shareLogo;
    private String shareRemark;
    private String shareStatus;
    private String shareTitle;
    private String title;
    private String url;

    /**
     * A banner built this way has ext == null and both dates at 0, so click handlers must check
     * ext before reading its jump target.
     */
    public HomeBannerBean(String xBannerUrl, int click) {
        this.xBannerUrl = xBannerUrl;
        this.click = click;
    }

    public int getClick() {
        return click;
    }

    public long getEffectEndDate() {
        return effectEndDate;
    }

    public long getEffectStartDate() {
        return effectStartDate;
    }

    public ExtBean getExt() {
        return ext;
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

    /**
     * This override is what XBanner calls to get each page's image. A null value passed to the
     * constructor therefore reaches the image loader as is.
     */
    public String getXBannerUrl() {
        return xBannerUrl;
    }

    /**
     * Jump target of a banner; ResFlash uses the same type for its ext.
     */
    public static class ExtBean implements Serializable {
        private String houseType;
        private String id;
        private String type;

        public String getHouseType() {
            return houseType;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
