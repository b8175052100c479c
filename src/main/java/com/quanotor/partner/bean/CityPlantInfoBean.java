/*
 * Holds the map answer as nested objects: a status and message wrap a data object whose districts
 * each carry an id, a name, a lat/lng position, a plant count and a list of their own towns.
 * TownPlantInfo is declared at the outer level, not inside DistrictPlantInfo. Unlike the other
 * types here it has setters, so its objects can also be built or changed by hand.
 */
package com.quanotor.partner.bean;

import java.util.ArrayList;

/**
 * Answer of partner/house/findHouseForMap: a city's districts, each with its position, its number
 * of plants and its towns.
 */
public class CityPlantInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<DistrictPlantInfo> districts;

        public ArrayList<DistrictPlantInfo> getDistricts() {
            return districts;
        }

        public static class DistrictPlantInfo {

            /**
             * District ids are long numbers while town ids are Strings, so code that compares or
             * passes ids must keep the two kinds apart.
             */
            private long id;
            private String name;
            private double lat;
            private double lng;
            private int totalHouse;
            private ArrayList<TownPlantInfo> towns;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getTotalHouse() {
                return totalHouse;
            }

            public ArrayList<TownPlantInfo> getTowns() {
                return towns;
            }
        }
    }

    /**
     * The setters write the fields directly without checks, so a negative count or an out-of-range
     * position is stored as given.
     */
    public static class TownPlantInfo {

        private String id;
        private String name;
        private double lat;
        private double lng;
        private int totalHouse;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getTotalHouse() {
            return totalHouse;
        }

        public void setTotalHouse(int totalHouse) {
            this.totalHouse = totalHouse;
        }
    }
}
