/*
 * Carries an uploaded file's md5 and url; the constructor takes md5 first, the opposite order to
 * ResultMd5.UrlListBean.
 */
package com.quanotor.partner.zg.common_lib.event;

import java.io.Serializable;

/**
 * desc：图片上传完成事件（文件的md5和服务器上的地址）
 */
public class PhotoEvent implements Serializable {
    private String md5;
    private String url;

    public PhotoEvent(String md5, String url) {
        this.md5 = md5;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
