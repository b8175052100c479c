/*
 * Holds one page of a followed-items list and shapes each row's fields for display. The outer bean
 * carries paging counters and the row list, and getList creates an empty list on first call so
 * callers can iterate without a null check. Each row, MyAttentionListBean, stores raw fields and
 * offers the ...ByType methods, which switch on type to pick the fields shown for kinds 1, 2 and 3
 * and give null for any other kind. Those methods and getType unbox type, so a row's type must be
 * set before any of them is called.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import com.quanotor.partner.zg.common_lib.utils.NumberTrimUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//我的关注列表Bean
public class ResMyAttentionListBean implements Serializable {

    /**
     * Paging counters are plain ints set from outside; nothing here checks startIndex, endIndex,
     * pageNum and allRows against each other or against the list size.
     */
    private int allRows;
    private int currentPage;
    private int endIndex;
    private boolean export;
    /**
     * Stays null until setList or the first getList call.
     */
    private List<MyAttentionListBean> list;
    private int pageNum;
    private int pageRows;
    private int startIndex;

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

    public boolean isExport() {
        return export;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    public List<MyAttentionListBean> getList() {
        // The new list is stored in the field, so items a caller adds to the returned list stay in
        // this bean; setList(null) clears it, and the next call creates a fresh one.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<MyAttentionListBean> list) {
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

    /**
     * As a non-static inner class, each row keeps a reference to its enclosing page bean, and Java
     * serialization of a row writes that page bean too.
     */
    public class MyAttentionListBean implements Serializable {

        private String address;//写字楼/厂房/仓库地址
        private String areaName;
        private Integer businessCircle;
        private String cityName;
        private String district;//地区(县，镇)
        private String featureTagName;
        /**
         * Kept as a list; getOfficeBuildLabel joins up to three of its entries into one line.
         */
        private List<String> featureTags;//拼接成标签字符串
        private String floorText;
        private Integer houseSize;
        private String houseSizeText;
        private Integer houseType;
        private String id;
        private String industryTypeText;//行业
        private String landAreaText;//占地面积
        private String logo;
        private String price;
        private String priceText;
        private String priceUnitText;
        private String provinceName;
        private String referredArea;//建筑面积
        private String remainYear;//剩余年限
        private String structureText;
        private String title;
        private String townName;//写字楼/厂房/仓库地址,拼接俩个字段
        /**
         * Boxed, so it can be absent; the switch-based getters and getType unbox it, which throws
         * NullPointerException while it is null.
         */
        private Integer type;
        private String typeText;

        public String getAddress() {
            return address;
        }

        /**
         * Kind 1 gets the bracketed area-town text from getFactoryAddress, kind 2 the raw address
         * and kind 3 the bare area name; any other kind gives null.
         */
        public String getAddressByType() {
            switch (type) {
                case 1:
                    return getFactoryAddress();
                case 2:
                    return getAddress();
                case 3:
                    return getAreaName();
            }
            return null;
        }

        /**
         * Builds the size line per kind. Kind 2 appends "/floor" only when floorText is non-empty:
         * houseSizeText "120" with floorText "5" gives "120/5", and an empty floor gives "120".
         * Kind 3 always joins land area and remaining years, so "800" and "30" give "800/30年", and
         * a null part there is concatenated as the text "null".
         */
        public String getAreaByType() {
            switch (type) {
                case 1:
                    return getHouseSizeText() ;
                case 2:
                    return getHouseSizeText() + (TextUtils.isEmpty(getFloorText())?"":"/"+getFloorText());
                case 3:
                    return getLandAreaText() + "/" + getRemainYear() + "年";
            }
            return null;
        }

        public String getAreaName() {
            return areaName;
        }

        public Integer getBusinessCircle() {
            return businessCircle;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrict() {
            return district;
        }

        /**
         * Brackets whichever of areaName and townName are non-empty: "A" and "T" give "[A-T]",
         * only "A" gives "[A]", only "T" gives "[T]", and neither gives null.
         */
        public String getFactoryAddress() {
            if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
                return "[" + areaName + "-" + townName + "]";
            } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(townName)) {
                return "[" + areaName  + "]";

            } else if (TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
                return "[" +townName + "]";
            } else {
                return null;
            }
        }

        public String getFeatureTagName() {
            return featureTagName;
        }

        /**
         * Same lazy pattern as getList: a missing tag list becomes an empty one stored in the
         * field.
         */
        public List<String> getFeatureTags() {
            if (featureTags == null) {
                featureTags = new ArrayList<>();
            }
            return featureTags;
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

        public String getIndustryTypeText() {
            return industryTypeText;
        }

        /**
         * Every branch ends with a trailing comma. For kind 1, structureText "S" and floorText "F"
         * give "S,F,". structureText is read through getStructureText and so is never null there,
         * but a null floorText, featureTagName or industryTypeText appears as "null".
         */
        public String getLabelByType() {
            switch (type) {
                case 1:
                    return getStructureText() + "," + getFloorText() + ",";
                case 2:
                    return getFeatureTagName() + ",";
                case 3:
                    return getIndustryTypeText() + ",";
            }
            return null;
        }

        public String getLandAreaText() {
            return landAreaText;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * A non-empty address wins and is bracketed; otherwise a non-empty areaName is bracketed;
         * when both are empty the result is null.
         */
        public String getOfficeBuildAddress() {
            if (!TextUtils.isEmpty(address) ) {
                return "[" + address + "]" ;
            } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(address)) {
                return "[" + areaName  + "]";
            } else if (TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(address)) {
                return "[" +address + "]";
            } else {
                return null;
            }
        }

        /**
         * Joins the tags with commas only when there are one to three of them, so ["a","b"] gives
         * "a,b". An empty list gives an empty string, and so does a list of four or more.
         * getFeatureTags is used, so a null field becomes an empty list first.
         */
        public String getOfficeBuildLabel() {
            if (getFeatureTags().size() == 0) {
                return "";
            } else if (getFeatureTags().size() == 3) {
                return getFeatureTags().get(0) + "," + getFeatureTags().get(1) + "," + getFeatureTags().get(2);
            } else if (getFeatureTags().size() == 2) {
                return getFeatureTags().get(0) + "," + getFeatureTags().get(1);
            } else if (getFeatureTags().size() == 1) {
                return getFeatureTags().get(0);
            }
            return "";
        }

        /**
         * The raw price string stays as set; only the returned value passes through
         * NumberTrimUtils.trimTrailingZeros.
         */
        public String getPrice() {
            return NumberTrimUtils.trimTrailingZeros(price);
        }

        public String getPriceText() {
            return priceText;
        }

        public String getPriceUnitText() {
            return priceUnitText;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getReferredArea() {
            return referredArea;
        }

        public String getRemainYear() {
            return remainYear;
        }

        /**
         * Maps null or empty to "", which keeps getLabelByType from printing "null" for the
         * structure part.
         */
        public String getStructureText() {
            if (TextUtils.isEmpty(structureText)){
                return "";
            }
            return structureText;
        }

        public String getTitle() {
            return title;
        }

        public String getTownName() {
            return townName;
        }

        /**
         * Returns int, so the stored Integer is unboxed here.
         */
        public int getType() {
            return type;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBusinessCircle(Integer businessCircle) {
            this.businessCircle = businessCircle;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFeatureTagName(String featureTagName) {
            this.featureTagName = featureTagName;
        }

        public void setFeatureTags(List<String> featureTags) {
            this.featureTags = featureTags;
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

        public void setIndustryTypeText(String industryTypeText) {
            this.industryTypeText = industryTypeText;
        }

        public void setLandAreaText(String landAreaText) {
            this.landAreaText = landAreaText;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setReferredArea(String referredArea) {
            this.referredArea = referredArea;
        }

        public void setRemainYear(String remainYear) {
            this.remainYear = remainYear;
        }

        public void setStructureText(String structureText) {
            this.structureText = structureText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        /**
         * Both setType overloads write the same field. The int version autoboxes its argument. A
         * null argument can only match this Integer version.
         */
        public void setType(Integer type) {
            this.type = type;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
