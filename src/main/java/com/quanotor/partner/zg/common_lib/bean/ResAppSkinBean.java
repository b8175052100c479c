/*
 * Holds the URLs of the bottom navigation icons for an app skin, with one String field per icon
 * and a plain getter and setter for each. Home, search, square, message and info each have two
 * fields: one for the selected state and one with Unchecked in its name. House, land, building,
 * shops, storeHouse and appointment have a single field each. No field is required or defaulted,
 * so any getter returns null until its setter runs.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResAppSkinBean implements Serializable {

//    3.3	homeIconUrl	string	首页底部Icon地址
//    3.4	homeUncheckedIconUrl	string	未选中首页底部Icon地址
//    3.5	searchIconUrl	string	查找底部Icon地址
//    3.6	searchUncheckedIconUrl	string	未选中查找底部Icon地址
//    3.7	squareIconUrl	string	广场底部Icon地址
//    3.8	squareUncheckedIconUrl	string	未选中广场底部Icon地址
//    3.9	houseIconUrl	string	房源底部Icon地址
//    3.10	messageIconUrl	string	消息底部Icon地址
//    3.11	messageUncheckedIconUrl	string	未选中消息底部Icon地址
//    3.14	landIconUrl	string	页面锁屏底部字体
//    3.15	buildingIconUrl	string	楼盘底部icon
//    3.16	shopsIconUrl	string	商铺底部icon
//    3.17	storeHouseIconUrl	string	写字楼底部icon
//    3.18	infoIcoUrl	string	资讯底部icon
//    3.19	infoUncheckedIcoUrl	string	未选中资讯底部item
//    3.20	appointmentIconUrl	string	约访信息底部icon

    private String homeIconUrl;
    /**
     * The unselected counterpart of homeIconUrl, listed as item 3.4 above. Each Unchecked field
     * follows the same pairing.
     */
    private String homeUncheckedIconUrl;
    private String searchIconUrl;
    private String searchUncheckedIconUrl;
    private String squareIconUrl;
    private String squareUncheckedIconUrl;
    /**
     * Has no Unchecked counterpart, so the same URL is all this class offers for the house tab in
     * either state.
     */
    private String houseIconUrl;
    private String messageIconUrl;
    private String messageUncheckedIconUrl;
    /**
     * Listed above as lock-screen bottom font rather than an icon, but it is stored as an
     * arbitrary string like the rest.
     */
    private String landIconUrl;
    private String buildingIconUrl;
    private String shopsIconUrl;
    private String storeHouseIconUrl;
    /**
     * Spelled Ico rather than Icon, as are infoUncheckedIcoUrl and their accessors. Bean property
     * names come from the accessor names, so renaming only the field or only the accessor splits
     * the pair.
     */
    private String infoIcoUrl;
    private String infoUncheckedIcoUrl;
    private String appointmentIconUrl;

    /**
     * Returns the stored URL unchanged, with no validation or fallback. Every getter below behaves
     * the same way.
     */
    public String getAppointmentIconUrl() {
        return appointmentIconUrl;
    }

    public String getBuildingIconUrl() {
        return buildingIconUrl;
    }

    public String getHomeIconUrl() {
        return homeIconUrl;
    }

    public String getHomeUncheckedIconUrl() {
        return homeUncheckedIconUrl;
    }

    public String getHouseIconUrl() {
        return houseIconUrl;
    }

    public String getInfoIcoUrl() {
        return infoIcoUrl;
    }

    public String getInfoUncheckedIcoUrl() {
        return infoUncheckedIcoUrl;
    }

    public String getLandIconUrl() {
        return landIconUrl;
    }

    public String getMessageIconUrl() {
        return messageIconUrl;
    }

    public String getMessageUncheckedIconUrl() {
        return messageUncheckedIconUrl;
    }

    public String getSearchIconUrl() {
        return searchIconUrl;
    }

    public String getSearchUncheckedIconUrl() {
        return searchUncheckedIconUrl;
    }

    public String getShopsIconUrl() {
        return shopsIconUrl;
    }

    public String getSquareIconUrl() {
        return squareIconUrl;
    }

    public String getSquareUncheckedIconUrl() {
        return squareUncheckedIconUrl;
    }

    public String getStoreHouseIconUrl() {
        return storeHouseIconUrl;
    }

    /**
     * Replaces the stored URL without checks, and a null argument is stored as null. Every setter
     * below behaves the same way.
     */
    public void setAppointmentIconUrl(String appointmentIconUrl) {
        this.appointmentIconUrl = appointmentIconUrl;
    }

    public void setBuildingIconUrl(String buildingIconUrl) {
        this.buildingIconUrl = buildingIconUrl;
    }

    public void setHomeIconUrl(String homeIconUrl) {
        this.homeIconUrl = homeIconUrl;
    }

    public void setHomeUncheckedIconUrl(String homeUncheckedIconUrl) {
        this.homeUncheckedIconUrl = homeUncheckedIconUrl;
    }

    public void setHouseIconUrl(String houseIconUrl) {
        this.houseIconUrl = houseIconUrl;
    }

    public void setInfoIcoUrl(String infoIcoUrl) {
        this.infoIcoUrl = infoIcoUrl;
    }

    public void setInfoUncheckedIcoUrl(String infoUncheckedIcoUrl) {
        this.infoUncheckedIcoUrl = infoUncheckedIcoUrl;
    }

    public void setLandIconUrl(String landIconUrl) {
        this.landIconUrl = landIconUrl;
    }

    public void setMessageIconUrl(String messageIconUrl) {
        this.messageIconUrl = messageIconUrl;
    }

    public void setMessageUncheckedIconUrl(String messageUncheckedIconUrl) {
        this.messageUncheckedIconUrl = messageUncheckedIconUrl;
    }

    public void setSearchIconUrl(String searchIconUrl) {
        this.searchIconUrl = searchIconUrl;
    }

    public void setSearchUncheckedIconUrl(String searchUncheckedIconUrl) {
        this.searchUncheckedIconUrl = searchUncheckedIconUrl;
    }

    public void setShopsIconUrl(String shopsIconUrl) {
        this.shopsIconUrl = shopsIconUrl;
    }

    public void setSquareIconUrl(String squareIconUrl) {
        this.squareIconUrl = squareIconUrl;
    }

    public void setSquareUncheckedIconUrl(String squareUncheckedIconUrl) {
        this.squareUncheckedIconUrl = squareUncheckedIconUrl;
    }

    public void setStoreHouseIconUrl(String storeHouseIconUrl) {
        this.storeHouseIconUrl = storeHouseIconUrl;
    }
}
