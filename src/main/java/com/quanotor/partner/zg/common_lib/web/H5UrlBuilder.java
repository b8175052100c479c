/*
 * Builds web page addresses from the static baseUrl and timestamp, which callers must set
 * beforehand; a null value is appended as the text null. Each builder logs its result before
 * returning it.
 */
package com.quanotor.partner.zg.common_lib.web;

import com.blankj.utilcode.util.LogUtils;

public class H5UrlBuilder {
    public static String baseUrl;

    public static String timestamp;//时间戳

    /**
     * 资讯详情页
     */
    public static String buildInformationUrl(String id) {

        StringBuffer str = new StringBuffer();
        str.append(baseUrl);
        str.append("/findeasy/#/information?");
        // With baseUrl B, id 7 and timestamp T, the result is
        // B/findeasy/#/information?&id=7&timestamp=T.
        str.append("&id=").append(id);
        str.append("&timestamp=" + timestamp);
        LogUtils.d("H5URL", "getInformationUrl=", str.toString());
        return str.toString();
    }

    /**
     * 企业指数
     */
    public static String buildEnterpriseIndexUrl() {
        StringBuffer str = new StringBuffer();
        str.append(baseUrl);
        str.append("/findeasy/#/enterprise-index?");
        str.append("&timestamp=" + timestamp);
        LogUtils.d("H5URL", "enterprise-index=", str.toString());
        return str.toString();
    }

}
