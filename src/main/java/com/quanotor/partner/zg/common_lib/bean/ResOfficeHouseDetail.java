/*
 * Holds one detail record: address, area, price and type texts, coordinates, a static map, share
 * texts, images, brokers, information rows, rent and sale area sections, a recommend list, a
 * resources list and the yetConcern flag. Every field has a getter, and yetConcern is the only one
 * with a setter, so it is the only value a caller can change after the object is filled.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResOfficeHouseDetail implements Serializable {
    private String addressDetail;
    private String areaDetailText;
    private String areaRegion;
    private String areaRegionType;
    private List<HouseContactBean> brokers;
    private String coverOriginImgUrl;
    private String district;
    private String houseType;
    private String id;
    /**
     * Declared as ArrayList rather than List, so getImages hands out the concrete list type
     * itself.
     */
    private ArrayList<HouseImageBean> images;
    /**
     * Three list types come from other classes: information from ResOfficeResourceDetail,
     * recommendList from ResOfficeHouseListBean and resourcesrList from ResOfficeResourceListBean.
     */
    private List<ResOfficeResourceDetail.HouseResourceInfo> information;
    /**
     * Coordinates are strings, as in ResMapListBean and ResAreaBusinessByCity, so they need
     * parsing before use as numbers.
     */
    private String latitude;
    private String longitude;
    private String priceDetailText;
    private String priceText;
    private String priceTypeText;
    private List<ResOfficeHouseListBean.OfficeHouseListBean> recommendList;
    /**
     * rentAreaSection and saleAreaSection share the AreaSection type with
     * ResOfficeHouseAreaSection; either stays null when it is never filled.
     */
    private List<AreaSection> rentAreaSection;
    private List<ResOfficeResourceListBean.OfficeResourceListBean> resourcesrList;
    private List<AreaSection> saleAreaSection;
    private String shareContent;
    private String shareUrl;
    private String specialLabelText;
    private String staticMap;
    private String summary;
    private String title;
    private List<String> transInfo;
    /**
     * A primitive boolean, so it reads as false when it is never filled.
     */
    private boolean yetConcern;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAreaDetailText() {
        return areaDetailText;
    }

    public String getAreaRegion() {
        return areaRegion;
    }

    public String getAreaRegionType() {
        return areaRegionType;
    }

    public List<HouseContactBean> getBrokers() {
        return brokers;
    }

    public String getCoverOriginImgUrl() {
        return coverOriginImgUrl;
    }

    public String getDistrict() {
        return district;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding or removing images through it changes this detail.
     */
    public ArrayList<HouseImageBean> getImages() {
        return images;
    }

    public List<ResOfficeResourceDetail.HouseResourceInfo> getInformation() {
        return information;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPriceDetailText() {
        return priceDetailText;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPriceTypeText() {
        return priceTypeText;
    }

    public List<ResOfficeHouseListBean.OfficeHouseListBean> getRecommendList() {
        return recommendList;
    }

    public List<AreaSection> getRentAreaSection() {
        return rentAreaSection;
    }

    public List<ResOfficeResourceListBean.OfficeResourceListBean> getResourcesrList() {
        return resourcesrList;
    }

    public List<AreaSection> getSaleAreaSection() {
        return saleAreaSection;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSpecialLabelText() {
        return specialLabelText;
    }

    public String getStaticMap() {
        return staticMap;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTransInfo() {
        return transInfo;
    }

    public boolean isYetConcern() {
        return yetConcern;
    }

    /**
     * Changes only this object; nothing in this class passes the new value on anywhere else.
     */
    public void setYetConcern(boolean yetConcern) {
        this.yetConcern = yetConcern;
    }
}
