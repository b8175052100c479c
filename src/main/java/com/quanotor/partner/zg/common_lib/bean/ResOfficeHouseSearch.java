/*
 * Gson model for a search response: one list of ListBean entries, each holding location names,
 * floor and size data, price fields, tags and two title fields. Both classes implement
 * Serializable, so a whole response or a single entry can go into an Intent or Bundle extra. The
 * fields are private, with plain getters and setters and no other logic.
 */
package com.quanotor.partner.zg.common_lib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResOfficeHouseSearch implements Serializable{

    /**
     * Null when the response has no "list" key, because Gson leaves absent fields at their
     * defaults.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each JSON key maps to the field of the same name, except for titleAlt.
     */
    public static class ListBean implements Serializable {

        private String areaName;
        /**
         * An int code, stored apart from businessCircleName; a missing key leaves it at 0.
         */
        private int businessCircle;
        private String businessCircleName;
        private String cityName;
        private String featureTag;
        private String featureTagName;
        private String floorNumber;
        private String floorText;
        private String floorTotalNumber;
        /**
         * The number and its display text are separate fields, as with price and priceText; an
         * absent numeric key reads as 0.0, not null.
         */
        private double houseSize;
        private String houseSizeText;
        /**
         * houseType and priceType are ints, so missing keys give 0 rather than null.
         */
        private int houseType;
        private String id;
        private String logo;
        private double price;
        private String priceText;
        private int priceType;
        private String provinceName;
        /**
         * title and titleAlt are filled independently: "title" goes here and the key with two
         * inner spaces goes to titleAlt, so either is null when the response carries only the
         * other.
         */
        private String title;
        //对应接口中带空格的 "t  itle" 键
        @SerializedName("t  itle")
        private String titleAlt;
        private String townName;
        /**
         * With a wildcard element type, Gson fills the list with its default types, e.g. an object
         * element becomes a map and a number becomes a Double, so callers must check the type
         * before casting.
         */
        private List<?> tags;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBusinessCircleName() {
            return businessCircleName;
        }

        public void setBusinessCircleName(String businessCircleName) {
            this.businessCircleName = businessCircleName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getFeatureTag() {
            return featureTag;
        }

        public void setFeatureTag(String featureTag) {
            this.featureTag = featureTag;
        }

        public String getFeatureTagName() {
            return featureTagName;
        }

        public void setFeatureTagName(String featureTagName) {
            this.featureTagName = featureTagName;
        }

        public String getFloorNumber() {
            return floorNumber;
        }

        public void setFloorNumber(String floorNumber) {
            this.floorNumber = floorNumber;
        }

        public String getFloorText() {
            return floorText;
        }

        public void setFloorText(String floorText) {
            this.floorText = floorText;
        }

        public String getFloorTotalNumber() {
            return floorTotalNumber;
        }

        public void setFloorTotalNumber(String floorTotalNumber) {
            this.floorTotalNumber = floorTotalNumber;
        }

        public double getHouseSize() {
            return houseSize;
        }

        public void setHouseSize(double houseSize) {
            this.houseSize = houseSize;
        }

        public String getHouseSizeText() {
            return houseSizeText;
        }

        public void setHouseSizeText(String houseSizeText) {
            this.houseSizeText = houseSizeText;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Returns 0.0 both for a real zero and for a missing key; getPriceText holds the text form
         * separately.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public int getBusinessCircle() {
            return businessCircle;
        }

        public void setBusinessCircle(int businessCircle) {
            this.businessCircle = businessCircle;
        }


        /**
         * Returns the value parsed from the spaced title key, which has no link to getTitle.
         */
        public String getTitleAlt() {
            return titleAlt;
        }

        public void setTitleAlt(String titleAlt) {
            this.titleAlt = titleAlt;
        }


        /**
         * Returns the stored list itself, holding whatever element types Gson built.
         */
        public List<?> getTags() {
            return tags;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }
    }
}
