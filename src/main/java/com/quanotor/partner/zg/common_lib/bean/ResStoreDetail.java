/*
 * Holds the full detail of one store listing: descriptive texts, prices, fees, contact and owner
 * fields, media, sell points, recommendations and a follow flag. Apart from yetConcern, no field
 * has a setter, so values arrive through reflection or deserialization and unfilled ones stay
 * null, 0 or false. Recommended entries reuse ResStoreListBean.StoreListBean, so changing that row
 * type changes what this detail carries. Getters hand back the stored arrays and lists themselves,
 * so callers that edit them change this bean.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it, and instances serialized before the change no
 * longer deserialize.
 */
public class ResStoreDetail implements Serializable {
    private String accId;
    private String address;
    private String advisor;
    private String currentFloorText;
    private String currentState;
    /**
     * Stored as a String array, unlike the List-typed sellPoints, so callers use length and index
     * access and must null-check before reading.
     */
    private String[] customerType;
    private String cutApartText;
    private String decorationText;
    private String depth;
    private String description;
    private String district;
    private String electricityFees;
    private String faceWidth;
    private String facingStreet;
    private String floorText;
    private String houseSize;
    /**
     * houseType is a primitive int, so a missing value reads 0.
     */
    private int houseType;
    private String id;
    /**
     * Declared as the concrete ArrayList type, so the value can be passed where an ArrayList is
     * required without copying.
     */
    private ArrayList<String> images;
    private String leaseTerm;
    private String logo;
    private String[] matching;
    private String payModeText;
    private String phone;
    private String phoneText;
    private String priceDetailText;
    private String priceText;
    private String priceUnitText;
    private String propertyFee;
    private List<ResStoreListBean.StoreListBean> recommendList;
    /**
     * A boxed Long that is null when absent; unboxing it into a long, for example in arithmetic,
     * then throws NullPointerException.
     */
    private Long refreshDate;
    private String rentFreePeriod;
    private List<String> sellPoints;
    private String shareContent;
    private String shareUrl;
    private String storeName;
    private String storeType;
    private String[] suitableOperation;
    private String title;
    private String userId;
    private String userName;
    private String userPic;
    private String waterRent;
    /**
     * The only field with a setter, so a caller can change the follow state on this instance
     * without refetching; the change stays local to this object.
     */
    private boolean yetConcern;

    public String getAccId() {
        return accId;
    }

    public String getAddress() {
        return address;
    }

    public String getAdvisor() {
        return advisor;
    }

    public String getCurrentFloorText() {
        return currentFloorText;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String[] getCustomerType() {
        return customerType;
    }

    public String getCutApartText() {
        return cutApartText;
    }

    public String getDecorationText() {
        return decorationText;
    }

    public String getDepth() {
        return depth;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public String getElectricityFees() {
        return electricityFees;
    }

    public String getFaceWidth() {
        return faceWidth;
    }

    public String getFacingStreet() {
        return facingStreet;
    }

    public String getFloorText() {
        return floorText;
    }

    public String getHouseSize() {
        return houseSize;
    }

    public int getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getLeaseTerm() {
        return leaseTerm;
    }

    public String getLogo() {
        return logo;
    }

    public String[] getMatching() {
        return matching;
    }

    public String getPayModeText() {
        return payModeText;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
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

    public String getPropertyFee() {
        return propertyFee;
    }

    public List<ResStoreListBean.StoreListBean> getRecommendList() {
        return recommendList;
    }

    public Long getRefreshDate() {
        return refreshDate;
    }

    public String getRentFreePeriod() {
        return rentFreePeriod;
    }

    public List<String> getSellPoints() {
        return sellPoints;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreType() {
        return storeType;
    }

    public String[] getSuitableOperation() {
        return suitableOperation;
    }

    public String getTitle() {
        return title;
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

    public String getWaterRent() {
        return waterRent;
    }

    public boolean isYetConcern() {
        return yetConcern;
    }

    public void setYetConcern(boolean yetConcern) {
        this.yetConcern = yetConcern;
    }
}
