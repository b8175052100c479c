/*
 * Holds building-level facts for a listing, such as areas, dates, developer, property services,
 * fire protection, power and floors, as fields with plain getters and setters. No method derives
 * or formats a value, and each string is stored and returned unchanged. The boxed Float and Long
 * fields stay null until set.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResRecommendDetailMessage implements Serializable {

    /**
     * Float keeps about seven significant digits, so an area of 123456.78 is stored as
     * 123456.78125.
     */
    private Float floorArea;//占地面积
    private Float buildingArea;//建筑面积
    private String equityNature;
    /**
     * completeTime and useEndDate are boxed Long values that this class does not interpret;
     * unboxing a null one into a long throws NullPointerException.
     */
    private Long completeTime;
    private Long useEndDate;
    private String developerName;
    private String propertyCompany;
    /**
     * propertyFee, addressDetail and airConditioner also exist as fields of ResRecommendDetail,
     * and the two objects hold separate values, so setting one does not update the other.
     */
    private String propertyFee;
    private String fireProtection;
    private String powerDistr;
    private String exchangMode;
    private String elevator;
    private String carport;
    /**
     * floorNumber and floorHigh are strings, so they are kept exactly as supplied, with no number,
     * range or unit check.
     */
    private String floorNumber;
    private String floorHigh;
    private String addressDetail;
    private String airConditioner;
    private String governmentPolicy;

    public Float getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(Float floorArea) {
        this.floorArea = floorArea;
    }

    public Float getBuildingArea() {
        return buildingArea;
    }

    public void setBuildingArea(Float buildingArea) {
        this.buildingArea = buildingArea;
    }

    public String getEquityNature() {
        return equityNature;
    }

    public void setEquityNature(String equityNature) {
        this.equityNature = equityNature;
    }

    public Long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Long completeTime) {
        this.completeTime = completeTime;
    }

    public Long getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(Long useEndDate) {
        this.useEndDate = useEndDate;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getFireProtection() {
        return fireProtection;
    }

    public void setFireProtection(String fireProtection) {
        this.fireProtection = fireProtection;
    }

    public String getPowerDistr() {
        return powerDistr;
    }

    public void setPowerDistr(String powerDistr) {
        this.powerDistr = powerDistr;
    }

    public String getExchangMode() {
        return exchangMode;
    }

    public void setExchangMode(String exchangMode) {
        this.exchangMode = exchangMode;
    }

    public String getElevator() {
        return elevator;
    }

    public void setElevator(String elevator) {
        this.elevator = elevator;
    }

    public String getCarport() {
        return carport;
    }

    public void setCarport(String carport) {
        this.carport = carport;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getFloorHigh() {
        return floorHigh;
    }

    public void setFloorHigh(String floorHigh) {
        this.floorHigh = floorHigh;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAirConditioner() {
        return airConditioner;
    }

    public void setAirConditioner(String airConditioner) {
        this.airConditioner = airConditioner;
    }

    public String getGovernmentPolicy() {
        return governmentPolicy;
    }

    public void setGovernmentPolicy(String governmentPolicy) {
        this.governmentPolicy = governmentPolicy;
    }
}
