/*
 * Holds one page of FactoryListBean entries along with allRows, pageNum and an extend map of
 * string pairs. Each entry carries text fields, a price, a logo, sell points and two int flags,
 * and every value is read through getters only.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ResFactoryListBean implements Serializable {
    /**
     * allRows and pageNum are primitive ints, so when they are never filled both read as 0.
     */
    private int allRows;
    /**
     * Declared as HashMap, not Map, so the getter hands out the concrete map itself; changes made
     * through it alter this object.
     */
    private HashMap<String, String> extend;
    private List<FactoryListBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public HashMap<String, String> getExtend() {
        return extend;
    }

    public List<FactoryListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class FactoryListBean implements Serializable {
        private String district;
        private String floorText;
        private String houseSizeText;
        private String id;
        private String logo;
        /**
         * logoVrExist and videoExist are ints rather than booleans; an absent value reads as 0.
         */
        private int logoVrExist;
        private String price;
        private String priceText;
        private String priceUnitText;
        private String referredArea;
        /**
         * The getter returns this array itself, so changes made to it alter the entry.
         */
        private String[] sellPoints;
        private String structureText;
        private String title;
        private int videoExist;

        public String getDistrict() {
            return district;
        }

        public String getFloorText() {
            return floorText;
        }

        public String getHouseSizeText() {
            return houseSizeText;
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

        public String[] getSellPoints() {
            return sellPoints;
        }

        public String getStructureText() {
            return structureText;
        }

        public String getTitle() {
            return title;
        }

        public int getVideoExist() {
            return videoExist;
        }
    }
}
