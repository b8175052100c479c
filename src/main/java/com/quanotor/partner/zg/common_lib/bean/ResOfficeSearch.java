/*
 * Carries the rows of a search result as ListBean entries, each naming a place with id, title,
 * area, town and coordinates. The outer list has no setter and no page count, while ListBean
 * exposes setters for every field, so rows can also be built or edited in code before use.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResOfficeSearch implements Serializable {
    /**
     * Returned as is; null when the result carried no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String areaName;
        private String id;
        /**
         * Coordinates are kept as Strings, so a caller that maps them must parse both and handle
         * null or malformed text.
         */
        private String latitude;
        private String longitude;
        private String priceText;
        private String provinceName;
        private String title;
        private String townName;

        public String getAreaName() {
            return areaName;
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

        public String getTitle() {
            return title;
        }

        public String getTownName() {
            return townName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }
    }
}
