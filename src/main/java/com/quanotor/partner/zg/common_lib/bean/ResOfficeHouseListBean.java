/*
 * Models one page of office-house listings from a paged query. The outer bean carries the total
 * row count, the page number and the page's rows, and each nested OfficeHouseListBean row holds
 * display text, location and type for one listing. No constructor or setter writes any field, so
 * values arrive only through reflection or deserialization and otherwise stay at Java defaults,
 * null or 0. Both classes are Serializable because the list elements travel with the outer bean,
 * and a non-serializable element type would make Java serialization of the page fail.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResOfficeHouseListBean implements Serializable {
    private int allRows;
    /**
     * Returned as is by getList, so callers share and can mutate it; it is null when never filled.
     */
    private List<OfficeHouseListBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public List<OfficeHouseListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class OfficeHouseListBean implements Serializable {
        private String areaName;
        private String areaRegion;
        private String businessDistrictName;
        private String coverImgUrl;
        private String district;
        private int houseType;
        private String id;
        private String latitude;
        private String longitude;
        private String minPrice;
        private String priceText;
        private String provinceName;
        private String specialLabelText;
        private String title;
        private String transInfo;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaRegion() {
            return areaRegion;
        }

        public String getBusinessDistrictName() {
            return businessDistrictName;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getDistrict() {
            return district;
        }

        public int getHouseType() {
            return houseType;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getSpecialLabelText() {
            return specialLabelText;
        }

        public String getTitle() {
            return title;
        }

        public String getTransInfo() {
            return transInfo;
        }
    }
}
