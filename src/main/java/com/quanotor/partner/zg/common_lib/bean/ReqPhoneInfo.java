/*
 * Request carrying the device model, MAC address and IMEI strings, which the constructor sets in
 * that order.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

/**
 * 手机信息实体
 */

public class ReqPhoneInfo implements Serializable {

    private String type;//机型（对应HuaWei MI-3C）
    private String mac;//设备的软件地址
    private String imei;//国际移动设备身份码
    // 请求参数类
    public ReqPhoneInfo(String type, String mac, String imei) {
        this.type = type;
        this.mac = mac;
        this.imei = imei;
    }
}
