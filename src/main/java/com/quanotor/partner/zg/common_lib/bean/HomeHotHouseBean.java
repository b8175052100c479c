/*
 * Holds summary fields for one building listing and derives a one-line display text from three of
 * them. Every field is a string with a plain accessor, and nothing is validated or defaulted.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class HomeHotHouseBean implements Serializable {
    private String id;//楼盘id
    private String houseTitle;//楼盘名称
    private String areaName;//楼盘所在区
    private String minPrice;//	价格最小值
    private String priceUnitText;//单位信息


    private String coverImgUrl;//建筑封面实景图

    public String getAreaName() {
        return areaName;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    /**
     * Joins minPrice and priceUnitText with no separator, then appends two spaces and areaName.
     * For minPrice "35", priceUnitText "元/㎡/月" and areaName "东区" it returns "35元/㎡/月  东区". Through
     * string concatenation, any null field appears as the literal text "null".
     */
    public String getHomeContent() {
        return minPrice+priceUnitText+"  "+areaName;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getId() {
        return id;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPriceUnitText() {
        return priceUnitText;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceUnitText(String priceUnitText) {
        this.priceUnitText = priceUnitText;
    }
}
