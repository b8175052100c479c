/*
 * Holds one page of office-building listings and formats a few row fields for display. The outer
 * bean carries paging counters, a string map named extend and the row list, all stored exactly as
 * set. Each OfficeBuildListBean row keeps raw values and derives from them the sell-point label,
 * the trimmed price, the total-price text and a null-free business-circle name. getList here has
 * no lazy creation and returns null until setList is called.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import com.quanotor.partner.zg.common_lib.utils.NumberTrimUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ResOfficeBuildListBean implements Serializable {

    /**
     * Paging counters are filled from outside and are not checked against each other or against
     * the list length.
     */
    private int currentPage;
    private int endIndex;
    /**
     * String pairs passed through unchanged; no key is read inside this class.
     */
    private HashMap<String, String> extend;
    private List<OfficeBuildListBean> list;
    private int pageNum;
    private int pageRows;
    private int startIndex;
    private int allRows;
    private boolean export;

    public int getAllRows() {
        return allRows;
    }

    public void setAllRows(int allRows) {
        this.allRows = allRows;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public HashMap<String, String> getExtend() {
        return extend;
    }

    public void setExtend(HashMap<String, String> extend) {
        this.extend = extend;
    }

    /**
     * Returns whatever setList stored, which may be null.
     */
    public List<OfficeBuildListBean> getList() {
        return list;
    }

    public void setList(List<OfficeBuildListBean> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageRows() {
        return pageRows;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public boolean isExport() {
        return export;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    /**
     * As a non-static inner class, each row refers to its enclosing page bean, and serializing a
     * row also writes that bean.
     */
    public class OfficeBuildListBean implements Serializable {

        private String areaName;
        private Integer businessCircle;
        private String businessCircleName;
        private String cityName;
        private String district;
        private String floorText;
        private Integer houseSize;
        private String houseSizeText;
        private Integer houseType;
        private String id;
        private String logo;
        private String name;
        private String price;
        private String priceText;
        private String priceTypeText;
        private String provinceName;
        private String referredArea;
        private String title;
        private String totalPrice;
        private String totalPriceUnit;
        private String townName;
        private int videoExist;//是否有视频
        private int logoVrExist;//是否有vr图片
        /**
         * Array of selling points that getOfficeBuildLabel joins into one line.
         */
        private String[] sellPoints;
        private String thumbLogo;
        private List<String> tags;

        public String getAreaName() {
            return areaName;
        }

        public Integer getBusinessCircle() {
            return businessCircle;
        }

        /**
         * Only null is replaced with ""; an empty or blank name is returned as it is.
         */
        public String getBusinessCircleName() {
            if (businessCircleName==null){
                return "";
            }else {
                return businessCircleName;
            }
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrict() {
            return district;
        }

        public String getFloorText() {
            return floorText;
        }

        public Integer getHouseSize() {
            return houseSize;
        }

        public String getHouseSizeText() {
            return houseSizeText;
        }

        public Integer getHouseType() {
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

        public String getName() {
            return name;
        }

        /**
         * Uses commons-lang3 StringUtils.join: ["a","b","c"] gives "a,b,c", null elements become
         * empty text, and a null array gives null. sellPoints has no lazy creation, unlike tags,
         * so an unset array yields null rather than "".
         */
        public String getOfficeBuildLabel() {
            return StringUtils.join(getSellPoints(), ",");
        }

        /**
         * Only the returned copy is trimmed; the price field keeps its original text.
         */
        public String getPrice() {
            return NumberTrimUtils.trimTrailingZeros(price);
        }

        public String getPriceText() {
            return priceText;
        }

        public String getPriceTypeText() {
            return priceTypeText;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getReferredArea() {
            return referredArea;
        }

        /**
         * Returns the stored array itself, so changes to its elements show up in this row and in
         * getOfficeBuildLabel.
         */
        public String[] getSellPoints() {
            return sellPoints;
        }

        /**
         * Lazily stores an empty list, so callers can loop over it without a null check, and items
         * added to it stay in the row.
         */
        public List<String> getTags() {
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

        public String getTotalPrice() {
            return totalPrice;
        }

        /**
         * Three cases: a null or empty total price gives "", the literal "面议" comes back without a
         * unit, and any other value gets the unit appended, so "300" with "万" gives "300万". A null
         * unit is concatenated as the text "null".
         */
        public String getTotalPriceText() {
            if (TextUtils.isEmpty(getTotalPrice())) {
                return "";
            } else {
                // Compares the exact string, so surrounding spaces or different wording fall into
                // the append-unit branch.
                if (!getTotalPrice().equals("面议")) {
                    return getTotalPrice() + getTotalPriceUnit();
                } else {
                    return "面议";
                }
            }
        }

        public String getTotalPriceUnit() {
            return totalPriceUnit;
        }

        public String getTownName() {
            return townName;
        }

        public int getVideoExist() {
            return videoExist;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBusinessCircle(Integer businessCircle) {
            this.businessCircle = businessCircle;
        }

        public void setBusinessCircleName(String businessCircleName) {
            this.businessCircleName = businessCircleName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFloorText(String floorText) {
            this.floorText = floorText;
        }

        public void setHouseSize(Integer houseSize) {
            this.houseSize = houseSize;
        }

        public void setHouseSizeText(String houseSizeText) {
            this.houseSizeText = houseSizeText;
        }

        public void setHouseType(Integer houseType) {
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

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public void setPriceTypeText(String priceTypeText) {
            this.priceTypeText = priceTypeText;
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

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setThumbLogo(String thumbLogo) {
            this.thumbLogo = thumbLogo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalPriceUnit(String totalPriceUnit) {
            this.totalPriceUnit = totalPriceUnit;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public void setVideoExist(int videoExist) {
            this.videoExist = videoExist;
        }
    }


}
