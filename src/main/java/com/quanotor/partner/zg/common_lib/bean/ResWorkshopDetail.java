/*
 * Holds the full detail of one workshop listing: size, floor, structure and facility texts,
 * prices, contact and owner fields, images, video and VR previews, recommendations and a follow
 * flag. Only yetConcern has a setter; the rest arrive through reflection or deserialization and
 * otherwise stay null, 0 or false. Recommendations reuse ResFactoryListBean.FactoryListBean, and
 * the media lists use ImagePreviewBean's nested types, so those classes shape this one. Getters
 * return the stored arrays and lists themselves, not copies.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResWorkshopDetail implements Serializable {
    private String accId;
    private String addressName;
    private String advisor;
    private String code;
    private String conditionsText;
    private String description;
    private String dinnerText;
    private String district;
    private String dormitorySizeText;
    private String elevatorText;
    private String factorySizeText;
    private String firefightingText;
    private String floorText;
    private String houseSizeText;
    /**
     * houseType reads 0 when absent.
     */
    private int houseType;
    private String id;
    /**
     * images is a List here but an ArrayList in ResStoreDetail, so code passing it on as an
     * ArrayList must copy it.
     */
    private List<String> images;
    private String lenWideText;
    private String logo;
    private String phone;
    private String phoneText;
    /**
     * Holds both a raw price String and text forms of it; this class derives neither from the
     * other, so they can disagree.
     */
    private String price;
    private String priceDetailText;
    private String priceText;
    private String priceUnitText;
    private List<ResFactoryListBean.FactoryListBean> recommendList;
    /**
     * A primitive long, unlike the boxed Long in ResStoreDetail: an absent value reads 0 rather
     * than null, so unboxing cannot fail, but 0 cannot be told apart from a real 0.
     */
    private long refreshDate;
    /**
     * sellPoints is a String array here but a List in ResStoreDetail, so code shared between the
     * two detail types cannot read both the same way.
     */
    private String[] sellPoints;
    private String shareContent;
    private String shareUrl;
    private String structureText;
    private String title;
    private String useTypeText;
    private String userId;
    private String userName;
    private String userPic;
    private List<ImagePreviewBean.VideoImageBean> videoImageList;
    private List<ImagePreviewBean.VrImageBean> vrImageList;
    private String workSizeText;
    /**
     * The only field with a setter; changing it affects this instance alone, and this class sends
     * the change nowhere.
     */
    private boolean yetConcern;

    public String getAccId() {
        return accId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAdvisor() {
        return advisor;
    }

    public String getCode() {
        return code;
    }

    public String getConditionsText() {
        return conditionsText;
    }

    public String getDescription() {
        return description;
    }

    public String getDinnerText() {
        return dinnerText;
    }

    public String getDistrict() {
        return district;
    }

    public String getDormitorySizeText() {
        return dormitorySizeText;
    }

    public String getElevatorText() {
        return elevatorText;
    }

    public String getFactorySizeText() {
        return factorySizeText;
    }

    public String getFirefightingText() {
        return firefightingText;
    }

    public String getFloorText() {
        return floorText;
    }

    public String getHouseSizeText() {
        return houseSizeText;
    }

    public int getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLenWideText() {
        return lenWideText;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceDetailText() {
        return priceDetailText;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPriceUnitText() {
        return priceUnitText;
    }

    public List<ResFactoryListBean.FactoryListBean> getRecommendList() {
        return recommendList;
    }

    public long getRefreshDate() {
        return refreshDate;
    }

    public String[] getSellPoints() {
        return sellPoints;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStructureText() {
        return structureText;
    }

    public String getTitle() {
        return title;
    }

    public String getUseTypeText() {
        return useTypeText;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public List<ImagePreviewBean.VideoImageBean> getVideoImageList() {
        return videoImageList;
    }

    public List<ImagePreviewBean.VrImageBean> getVrImageList() {
        return vrImageList;
    }

    public String getWorkSizeText() {
        return workSizeText;
    }

    public boolean isYetConcern() {
        return yetConcern;
    }

    public void setYetConcern(boolean yetConcern) {
        this.yetConcern = yetConcern;
    }
}
