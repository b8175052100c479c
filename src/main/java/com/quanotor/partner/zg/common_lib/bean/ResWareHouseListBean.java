/*
 * Models one page of warehouse search results: paging counters, an extend map of string pairs, and
 * a list of WareHouseBean entries, each a summary row that ResWareHouseDetail also reuses for its
 * recommendations. The outer class only stores and returns its fields and does no arithmetic
 * between the counters. WareHouseBean mostly mirrors its fields but returns an empty string for a
 * null floorText or structureText. It also creates a tags list on the first null read and passes
 * the stored price through NumberTrimUtils on every read.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import com.quanotor.partner.zg.common_lib.utils.NumberTrimUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResWareHouseListBean implements Serializable {

    /**
     * The counters are kept exactly as set; nothing here checks that startIndex, endIndex,
     * pageRows and allRows agree with each other.
     */
    private int allRows;
    private int currentPage;
    private int endIndex;
    private boolean export;
    /**
     * Declared as HashMap, so setExtend requires that concrete type; getExtend returns the stored
     * map itself.
     */
    private HashMap<String, String> extend;
    private List<WareHouseBean> list;
    private int pageNum;
    private int pageRows;
    private int startIndex;

    public int getAllRows() {
        return allRows;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public HashMap<String, String> getExtend() {
        return extend;
    }

    /**
     * May return null, since no empty-list substitution is made here, unlike
     * WareHouseBean.getTags; check before iterating.
     */
    public List<WareHouseBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageRows() {
        return pageRows;
    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * The boolean accessor uses the is prefix, which is the form JavaBean tools read for a boolean
     * property.
     */
    public boolean isExport() {
        return export;
    }

    public void setAllRows(int allRows) {
        this.allRows = allRows;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    public void setExtend(HashMap<String, String> extend) {
        this.extend = extend;
    }

    public void setList(List<WareHouseBean> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * 返回后台的bean
     */
    public static class WareHouseBean implements Serializable {
        /**
         * Location appears twice, as codes (area, city, province, town) and as names; the getters
         * return each side separately and never derive one from the other.
         */
        private int area;
        private String areaName;
        private String areaSizeText;
        private int city;
        private String cityName;
        private String district;
        private String floor;
        private String floorText;
        private String houseSizeText;
        private int houseType;
        private String id;
        private String logo;
        /**
         * logoVrExist and videoExist are plain ints returned as stored; nothing in this class
         * interprets their values.
         */
        private int logoVrExist;
        /**
         * Kept as the raw string; only getPrice reformats it, and only on read.
         */
        private String price;
        private String priceText;
        private String priceUnitText;
        private int province;
        private String provinceName;
        private String referredArea;
        private String[] sellPoints;
        private String structure;
        private String structureText;
        private List<String> tags;
        private String thumbLogo; //缩略图
        private String title;
        private int town;
        private String townName;
        private int videoExist;

        public int getArea() {
            return area;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaSizeText() {
            return areaSizeText;
        }

        public int getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrict() {
            return district;
        }

        public String getFloor() {
            return floor;
        }

        public String getFloorText() {
            // Maps null to "" so the result can be shown or concatenated without a null check; a
            // non-empty value is returned unchanged.
            if (TextUtils.isEmpty(floorText)) {
                return "";
            } else {
                return floorText;
            }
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

        public String getLogo() {
            return logo;
        }

        public int getLogoVrExist() {
            return logoVrExist;
        }

        public String getPrice() {
            // Runs NumberTrimUtils.trimTrailingZeros on each call and returns its result without
            // reassigning the field, so the stored string and the returned one can differ, and
            // setPrice followed by getPrice need not give back the same text.
            return NumberTrimUtils.trimTrailingZeros(price);
        }

        public String getPriceText() {
            return priceText;
        }

        public String getPriceUnitText() {
            return priceUnitText;
        }

        public int getProvince() {
            return province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getReferredArea() {
            return referredArea;
        }

        /**
         * Returns the stored array itself, so element changes made by a caller alter this bean.
         */
        public String[] getSellPoints() {
            return sellPoints;
        }

        public String getStructure() {
            return structure;
        }

        public String getStructureText() {
            // Same null-to-empty mapping as getFloorText.
            if (TextUtils.isEmpty(structureText)) {
                return "";
            } else {
                return structureText;
            }
        }

        public List<String> getTags() {
            // Creates and stores the list on a null read, so later calls return the same instance
            // and tags added through it are kept.
            if (tags == null) {
                tags = new ArrayList<>();
            }
            return tags;
        }

        public String getThumbLogo() {
            return thumbLogo;
        }

        public String getTitle() {
            return title;
        }

        public int getTown() {
            return town;
        }

        public String getTownName() {
            return townName;
        }

        public int getVideoExist() {
            return videoExist;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaSizeText(String areaSizeText) {
            this.areaSizeText = areaSizeText;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setFloorText(String floorText) {
            this.floorText = floorText;
        }

        public void setHouseSizeText(String houseSizeText) {
            this.houseSizeText = houseSizeText;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogoVrExist(int logoVrExist) {
            this.logoVrExist = logoVrExist;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public void setPriceUnitText(String priceUnitText) {
            this.priceUnitText = priceUnitText;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setReferredArea(String referredArea) {
            this.referredArea = referredArea;
        }

        public void setSellPoints(String[] sellPoints) {
            this.sellPoints = sellPoints;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public void setStructureText(String structureText) {
            this.structureText = structureText;
        }

        /**
         * Null is accepted; the next getTags call replaces it with a stored empty list.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setThumbLogo(String thumbLogo) {
            this.thumbLogo = thumbLogo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTown(int town) {
            this.town = town;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public void setVideoExist(int videoExist) {
            this.videoExist = videoExist;
        }
    }
}
