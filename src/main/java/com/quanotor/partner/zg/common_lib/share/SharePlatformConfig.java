/*
 * Holds WeChat and QQ Zone keys in static fields and pushes them into Umeng's PlatformConfig
 * whenever configure runs.
 */
package com.quanotor.partner.zg.common_lib.share;

import com.umeng.socialize.PlatformConfig;

/**
 * 分享平台的配置信息
 */
public class SharePlatformConfig {

    private static SharePlatformConfig instance;

    public static SharePlatformConfig getInstance() {
        synchronized (SharePlatformConfig.class) {
            if (instance == null) {
                instance = new SharePlatformConfig();
            }
        }
        return instance;
    }

    private static String weixinAppId = "";
    private static String weixinAppSecret = "";

    private static String qqAppId = "";
    private static String qqAppKey = "";


    /**
     * 设置微信的AppId和AppSecret
     *
     * @param appId     appId
     * @param appSecret appSecret
     */
    public void setWeixinConfig(String appId, String appSecret) {
        // Only stores the keys; they reach the SDK at the next configure call, which
        // ShareHelper.init triggers.
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    private void configureWeixin() {
        /**
         * 配置微信
         */
        PlatformConfig.setWeixin(weixinAppId, weixinAppSecret);
    }

    private void configureQQZone() {
        // This class has no setter for the QQ values, so this always passes their initial values.
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
    }

    public void configure() {
        configureWeixin();
        configureQQZone();
    }
}
