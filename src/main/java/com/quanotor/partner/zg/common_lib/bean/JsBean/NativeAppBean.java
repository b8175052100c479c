/*
 * Offers a detail ID, a house type and a type as read-only strings; nothing in this class ever
 * assigns them.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class NativeAppBean {
    private String detailID;
    private String houseType;
    private String type;

    public String getDetailID() {
        return detailID;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getType() {
        return type;
    }
}
