/*
 * Adapts one banner address to XBanner's SimpleBannerInfo, which reads the image through
 * getXBannerUrl. The constructor sets only the banner; tagLabel stays null and type stays 0 until
 * their setters run.
 */
package com.quanotor.partner.zg.common_lib.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

public class ScaleBannerBean extends SimpleBannerInfo implements Serializable {

    private String banner;
    private String tagLabel;

    private int type;

    public ScaleBannerBean(String banner) {
        this.banner = banner;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public int getType() {
        return type;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getXBannerUrl() {
        return banner;
    }
}
