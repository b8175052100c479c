/*
 * Holds a list of url-and-md5 pairs. Unlike the response beans it has setters and a no-argument
 * constructor, so it can be built in code.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResultMd5 implements Serializable {
    private List<UrlListBean> urls;

    public List<UrlListBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlListBean> urls) {
        this.urls = urls;
    }

    public static class UrlListBean implements Serializable {
        private String md5;
        private String url;

        /**
         * Takes url first and md5 second, the reverse of PhotoEvent's constructor; swapping the
         * arguments stores each value in the other field.
         */
        public UrlListBean(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public UrlListBean() {
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
