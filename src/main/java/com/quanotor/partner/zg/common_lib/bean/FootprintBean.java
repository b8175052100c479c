/*
 * Carries one footprint record for a listing as plain fields, with one getter and one setter per
 * field and no logic between them. Most values, including prices, areas and type codes, are kept
 * as strings, while the two media flags are ints. The class is Serializable without a declared
 * serialVersionUID, so its stream identifier is computed from the class shape. Adding, removing or
 * retyping a field therefore changes that identifier.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class FootprintBean implements Serializable{
    private String sourceId;
    private String sourceTitle;
    private String sourceContent;
    private String sourceLabel;
    /**
     * Kept as a string, so code checks must compare text such as "1" with equals, not an int.
     */
    private String sourceType;//1 房源
    private String sourceImg;
    private String sourceTime;
    /**
     * An int field defaults to 0, which is neither documented value, so a record whose flag was
     * never set reads as neither absent nor present.
     */
    private int videoExist;//1 不存在  2存在
    /**
     * Uses the same 1/2 coding as videoExist and the same 0 default when unset.
     */
    private int logoVrExist;// 是否logo视频 1 不存在  2存在
    /**
     * A string code, so "0" and "1" must be matched as text.
     */
    private String sourceHouseType;// 0:车、商、地 1写
    private String sourceArea;
    private String sourcePrice;
    /**
     * Matched as text, so callers compare against strings such as "7", not the number 7.
     */
    private String sourcePriceUnit;//	1 租金 9 出租 7 出售 8 租赁
    private String sourceImgArea;	//房源图标签(打标)
    private String transInfo;	//含金量（转介次数，二次转介次数，经纪人若在该房源推荐中等弹窗 标签，展示对应数字）
    /**
     * Stored as preformatted text, so no arithmetic or currency conversion happens in this class.
     */
    private String totalPrice;//	总金额	统计时房源被:转介收取的总金额（平台收取提取后、经纪人收取提成后）    currency

    public int getLogoVrExist() {
        return logoVrExist;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public String getSourceHouseType() {
        return sourceHouseType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSourceImgArea() {
        return sourceImgArea;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public String getSourcePriceUnit() {
        return sourcePriceUnit;
    }

    public String getSourceTime() {
        return sourceTime;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTransInfo() {
        return transInfo;
    }

    /**
     * Returns the raw int code rather than a boolean, so callers must map 1, 2 and 0 themselves.
     */
    public int getVideoExist() {
        return videoExist;
    }

    public void setLogoVrExist(int logoVrExist) {
        this.logoVrExist = logoVrExist;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public void setSourceHouseType(String sourceHouseType) {
        this.sourceHouseType = sourceHouseType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setSourceImgArea(String sourceImgArea) {
        this.sourceImgArea = sourceImgArea;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public void setSourcePrice(String sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public void setSourcePriceUnit(String sourcePriceUnit) {
        this.sourcePriceUnit = sourcePriceUnit;
    }

    public void setSourceTime(String sourceTime) {
        this.sourceTime = sourceTime;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTransInfo(String transInfo) {
        this.transInfo = transInfo;
    }

    public void setVideoExist(int videoExist) {
        this.videoExist = videoExist;
    }
}
