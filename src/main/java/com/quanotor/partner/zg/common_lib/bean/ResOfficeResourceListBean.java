/*
 * Models one page of office-resource listings: total row count, page number and a list of
 * OfficeResourceListBean rows, each with id, type, size, price and tag data. Every field is
 * read-only here and is filled only through reflection or deserialization, so absent numbers read
 * 0 and absent references read null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResOfficeResourceListBean implements Serializable {
    private int allRows;
    private List<OfficeResourceListBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public List<OfficeResourceListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class OfficeResourceListBean implements Serializable {
        private String district;
        /**
         * Returned directly by getFeatureTags and null when absent, so iterate only after a null
         * check.
         */
        private List<String> featureTags;
        private String houseSize;
        private String houseSizeText;
        /**
         * houseType is a primitive int, so a missing value and an explicit 0 look the same.
         */
        private int houseType;
        private String id;
        private String logo;
        /**
         * Numeric-looking values such as price and houseSize are Strings; callers must parse them,
         * and parsing null or non-numeric text throws.
         */
        private String price;
        private String priceText;
        private String title;
        private String totalPrice;
        private String totalPriceText;
        private String transInfo;

        public String getDistrict() {
            return district;
        }

        public List<String> getFeatureTags() {
            return featureTags;
        }

        public String getHouseSize() {
            return houseSize;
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

        public String getPrice() {
            return price;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalPriceText() {
            return totalPriceText;
        }

        public String getTransInfo() {
            return transInfo;
        }
    }
}
