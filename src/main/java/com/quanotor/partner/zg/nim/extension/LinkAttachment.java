/*
 * Holds a property listing card: image URL, title, listing id, source and the rent-or-sale value.
 * These are written to and read from the message's "data" object under the KEY_ names.
 * SessionHelper fills the card through the setters before sending it, and CustomAttachParser
 * creates one for type 1 and fills it through parseData.
 */
package com.quanotor.partner.zg.nim.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 房源链接消息
 */

public class LinkAttachment extends CustomAttachment {

    /**
     * These key strings are the wire format. Renaming one stops older cards from reading that
     * field.
     */
    private final String KEY_PHOTO = "logoUrl";//图片
    private final String KEY_DETAIL= "houseTitle";//标题
    private final String KEY_ID = "houseId";//房源ID
    private final String KEY_FROM_TYPE = "houseType";//来源
    private final String KEY_RENT_OR_SALE = "rentOrSale";//出租出售

    private String logoUrl;
    private String houseTitle;//标题
    private String houseId;//房源ID
    private String houseType;//来源
    private String rentOrSale;//出租出售

    public LinkAttachment() {
        super(CustomAttachmentType.Link);

    }

    /**
     * this() sets the Link type code before the fields are copied.
     */
    public LinkAttachment(String logoUrl, String houseTitle, String houseId, String houseType, String rentOrSale) {
        this();
        this.logoUrl = logoUrl;
        this.houseTitle = houseTitle;
        this.houseId = houseId;
        this.houseType = houseType;
        this.rentOrSale = rentOrSale;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getHouseType() {
        // Returns "" instead of null, unlike the other getters.
        return houseType == null?"":houseType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getRentOrSale() {
        return rentOrSale;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setRentOrSale(String rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    @Override
    protected JSONObject packData() {
        // Null fields are put as null values. Fastjson's default serialization leaves null entries
        // out, so those keys may be absent from the sent JSON.
        JSONObject object = new JSONObject();
        object.put(KEY_PHOTO, logoUrl);
        object.put(KEY_DETAIL, houseTitle);
        object.put(KEY_ID, houseId);
        object.put(KEY_FROM_TYPE, houseType);
        object.put(KEY_RENT_OR_SALE, rentOrSale);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing keys read back as null, so a card lacking some keys still parses.
        logoUrl = data.getString(KEY_PHOTO);
        houseTitle = data.getString(KEY_DETAIL);
        houseId = data.getString(KEY_ID);
        houseType = data.getString(KEY_FROM_TYPE);
        rentOrSale = data.getString(KEY_RENT_OR_SALE);
    }
}
