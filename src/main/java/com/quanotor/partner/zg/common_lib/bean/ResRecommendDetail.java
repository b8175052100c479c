/*
 * Holds the detail of one recommended listing as private fields with plain getters and setters:
 * photos, contacts, a price range, location and several text attributes. Every field is a
 * reference type, including the boxed Integer and Double values, so each one reads back as null
 * until set. No getter substitutes a default or derives a value.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResRecommendDetail implements Serializable {

    private String id;
    private String houseTitle;
    private String cityName;
    private String areaName;
    private String addressDetail;
    /**
     * Both lists are returned as stored, with no empty list put in place of null, so code that
     * iterates over them must allow for null.
     */
    private List<SaleHousePhotoBean> saleHousePhotoList;
    private List<ContactBean> saleHouseContactsList;
    /**
     * maxPrice, minPrice, houseType and rentSaleType are boxed values, and unboxing any of them
     * into an int while it is null throws NullPointerException.
     */
    private Integer maxPrice;
    /**
     * latitude and longitude are Double, so an unset coordinate is null rather than 0.0, which
     * lets a missing position be told apart from one at zero.
     */
    private Double latitude;
    private String airConditioner;
    private Double longitude;
    private String provinceName;
    private Integer houseType;
    private String commissionSettle;
    private String houseSelling;
    private String priceUnitText;
    private Integer rentSaleType;
    /**
     * specialLabel and specialLabelText are set independently, and changing one does not update
     * the other.
     */
    private String specialLabel;
    private String specialLabelText;
    private Integer minPrice;
    /**
     * propertyFee is kept as a String, so no number parsing or unit handling happens in this
     * class.
     */
    private String propertyFee;

    public String getSpecialLabelText() {
        return specialLabelText;
    }

    public void setSpecialLabelText(String specialLabelText) {
        this.specialLabelText = specialLabelText;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public List<SaleHousePhotoBean> getSaleHousePhotoList() {
        return saleHousePhotoList;
    }

    public void setSaleHousePhotoList(List<SaleHousePhotoBean> saleHousePhotoList) {
        this.saleHousePhotoList = saleHousePhotoList;
    }

    public List<ContactBean> getSaleHouseContactsList() {
        return saleHouseContactsList;
    }

    public void setSaleHouseContactsList(List<ContactBean> saleHouseContactsList) {
        this.saleHouseContactsList = saleHouseContactsList;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAirConditioner() {
        return airConditioner;
    }

    public void setAirConditioner(String airConditioner) {
        this.airConditioner = airConditioner;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getHouseType() {
        return houseType;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public String getCommissionSettle() {
        return commissionSettle;
    }

    public void setCommissionSettle(String commissionSettle) {
        this.commissionSettle = commissionSettle;
    }

    public String getHouseSelling() {
        return houseSelling;
    }

    public void setHouseSelling(String houseSelling) {
        this.houseSelling = houseSelling;
    }

    public String getPriceUnitText() {
        return priceUnitText;
    }

    public void setPriceUnitText(String priceUnitText) {
        this.priceUnitText = priceUnitText;
    }

    public Integer getRentSaleType() {
        return rentSaleType;
    }

    public void setRentSaleType(Integer rentSaleType) {
        this.rentSaleType = rentSaleType;
    }

    public String getSpecialLabel() {
        return specialLabel;
    }

    public void setSpecialLabel(String specialLabel) {
        this.specialLabel = specialLabel;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }
}
