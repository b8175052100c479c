/*
 * Models the response of the office-building detail request as an envelope with an int code, a
 * message and one DataBean payload. The envelope only stores what it is given and checks nothing,
 * so getData returns whatever was set, possibly null, while code and msg sit beside it unchanged.
 * DataBean is a flat record: location ids next to their names, numeric codes next to display
 * texts, sizes as doubles, three long date fields, a description and an image list. It has a plain
 * getter and setter for each and derives no values.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 写字楼-详情接口
 */
public class ResOfficeBuildingDetail implements Serializable {

    /**
     * Status value of the response; nothing in this class reads or interprets it.
     */
    private int code;
    private String msg;
    /**
     * Payload; stays null until setData is called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it holds no reference to the envelope and can be created on its
     * own.
     */
    public static class DataBean {

        /**
         * Primitive fields default to 0 or 0.0 when never set, so a missing value cannot be told
         * apart from a real zero; the String and List fields default to null instead.
         */
        private int id;
        /**
         * Separate from the envelope's int code: this one is a String held on the payload.
         */
        private String code;
        private int userId;
        private String title;
        /**
         * Numeric kind; houseTypeText holds a separately set display text, and nothing keeps the
         * two in step.
         */
        private int houseType;//房产类型
        private int specialIndustry;
        private String specialIndustryText;
        /**
         * Stored as a double, whereas the list beans carry price as a String; no rounding or
         * formatting is applied here.
         */
        private double price;
        /**
         * Stored as an int with no unit attached by this class; len below is handled the same way.
         */
        private int wide;
        /**
         * province, city, area and town are numeric ids kept beside provinceName, cityName,
         * areaName and townName, and each of these pairs is set independently.
         */
        private int province;
        private int city;
        private int area;
        private int town;
        private int len;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String townName;
        private int floor;
        /**
         * The same pairing of an int and a Text string applies to conditions, decoration,
         * elevator, workshop, dinner and firefighting. Each half has its own setter, so either can
         * change without the other.
         */
        private int structure;
        private String structureText;
        private int conditions;
        private String conditionsText;
        private int decoration;
        private String decorationText;
        private int elevator;
        private String elevatorText;
        /**
         * Kept as free text with no numeric counterpart, unlike the other facility fields.
         */
        private String powerDistribution;
        /**
         * Four size values stored as doubles; none of them is derived from the others.
         */
        private double houseSize;
        private double workSize;
        private double dormitorySize;
        private double factorySize;
        private int workshop;
        private String workshopText;
        private int dinner;
        private String dinnerText;
        private int firefighting;
        private String firefightingText;
        /**
         * Three long date values returned as stored, with no conversion to a date type.
         */
        private long refreshDate;
        private long updateDate;
        private long createDate;
        private String logo;
        private String houseTypeText;
        private String floorText;
        private String description;
        /**
         * Not lazily created, so getImages returns null until setImages is called.
         */
        private List<String> images;

        /**
         * Returns the id as an int, whereas the list row beans expose id as a String, so matching
         * a list row to this detail takes a conversion.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public int getSpecialIndustry() {
            return specialIndustry;
        }

        public void setSpecialIndustry(int specialIndustry) {
            this.specialIndustry = specialIndustry;
        }

        public String getSpecialIndustryText() {
            return specialIndustryText;
        }

        public void setSpecialIndustryText(String specialIndustryText) {
            this.specialIndustryText = specialIndustryText;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getWide() {
            return wide;
        }

        public void setWide(int wide) {
            this.wide = wide;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getTown() {
            return town;
        }

        public void setTown(int town) {
            this.town = town;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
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

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getStructure() {
            return structure;
        }

        public void setStructure(int structure) {
            this.structure = structure;
        }

        public String getStructureText() {
            return structureText;
        }

        public void setStructureText(String structureText) {
            this.structureText = structureText;
        }

        public int getConditions() {
            return conditions;
        }

        public void setConditions(int conditions) {
            this.conditions = conditions;
        }

        public String getConditionsText() {
            return conditionsText;
        }

        public void setConditionsText(String conditionsText) {
            this.conditionsText = conditionsText;
        }

        public int getDecoration() {
            return decoration;
        }

        public void setDecoration(int decoration) {
            this.decoration = decoration;
        }

        public String getDecorationText() {
            return decorationText;
        }

        public void setDecorationText(String decorationText) {
            this.decorationText = decorationText;
        }

        public int getElevator() {
            return elevator;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public String getElevatorText() {
            return elevatorText;
        }

        public void setElevatorText(String elevatorText) {
            this.elevatorText = elevatorText;
        }

        public String getPowerDistribution() {
            return powerDistribution;
        }

        public void setPowerDistribution(String powerDistribution) {
            this.powerDistribution = powerDistribution;
        }

        /**
         * Returned as the raw double, so any text shown with it needs formatting by the caller.
         */
        public double getHouseSize() {
            return houseSize;
        }

        public void setHouseSize(double houseSize) {
            this.houseSize = houseSize;
        }

        public double getWorkSize() {
            return workSize;
        }

        public void setWorkSize(double workSize) {
            this.workSize = workSize;
        }

        public double getDormitorySize() {
            return dormitorySize;
        }

        public void setDormitorySize(double dormitorySize) {
            this.dormitorySize = dormitorySize;
        }

        public double getFactorySize() {
            return factorySize;
        }

        public void setFactorySize(double factorySize) {
            this.factorySize = factorySize;
        }

        public int getWorkshop() {
            return workshop;
        }

        public void setWorkshop(int workshop) {
            this.workshop = workshop;
        }

        public String getWorkshopText() {
            return workshopText;
        }

        public void setWorkshopText(String workshopText) {
            this.workshopText = workshopText;
        }

        public int getDinner() {
            return dinner;
        }

        public void setDinner(int dinner) {
            this.dinner = dinner;
        }

        public String getDinnerText() {
            return dinnerText;
        }

        public void setDinnerText(String dinnerText) {
            this.dinnerText = dinnerText;
        }

        public int getFirefighting() {
            return firefighting;
        }

        public void setFirefighting(int firefighting) {
            this.firefighting = firefighting;
        }

        public String getFirefightingText() {
            return firefightingText;
        }

        public void setFirefightingText(String firefightingText) {
            this.firefightingText = firefightingText;
        }

        /**
         * Plain long passthrough; the same holds for updateDate and createDate.
         */
        public long getRefreshDate() {
            return refreshDate;
        }

        public void setRefreshDate(long refreshDate) {
            this.refreshDate = refreshDate;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getHouseTypeText() {
            return houseTypeText;
        }

        public void setHouseTypeText(String houseTypeText) {
            this.houseTypeText = houseTypeText;
        }

        public String getFloorText() {
            return floorText;
        }

        public void setFloorText(String floorText) {
            this.floorText = floorText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
