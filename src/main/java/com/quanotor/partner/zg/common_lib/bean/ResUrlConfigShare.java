/*
 * Wraps one ShareInfoBean holding the share logo, remark, URL and title; both levels are
 * read-only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResUrlConfigShare implements Serializable {
    /**
     * Null when absent, so getShareInfo().getTitle() throws NullPointerException unless the
     * wrapper value is checked first.
     */
    private ShareInfoBean shareInfo;

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public static class ShareInfoBean implements Serializable {
        private String logo;
        private String remark;
        private String shareUrl;
        private String title;

        public String getLogo() {
            return logo;
        }

        public String getRemark() {
            return remark;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
