/*
 * One page of store rows: total row count, page number and StoreListBean entries, each with id,
 * title, district, logo, area, price texts and tag names. StoreListBean also serves as the
 * recommendation row type inside ResStoreDetail, so fields added here appear there too. All fields
 * are read-only, and unfilled ones stay null or 0.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResStoreListBean implements Serializable {
    private int allRows;
    private List<StoreListBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public List<StoreListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class StoreListBean implements Serializable {
        /**
         * areaSize and price are Strings, so sorting or comparing them numerically needs parsing
         * first.
         */
        private String areaSize;
        private String district;
        private String id;
        private String logo;
        private String price;
        private String priceText;
        private String priceUnitText;
        private String referredArea;
        /**
         * Returned directly; a null tagName must be checked before iterating.
         */
        private List<String> tagName;
        private String title;

        public String getAreaSize() {
            return areaSize;
        }

        public String getDistrict() {
            return district;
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

        public String getPriceUnitText() {
            return priceUnitText;
        }

        public String getReferredArea() {
            return referredArea;
        }

        public List<String> getTagName() {
            return tagName;
        }

        public String getTitle() {
            return title;
        }
    }
}
