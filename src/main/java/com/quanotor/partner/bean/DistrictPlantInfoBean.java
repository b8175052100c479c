/*
 * Holds the answer as a status, a message and a data object with one list of PlantInfo rows. Only
 * data and the rows' fields have getters, and nothing here writes them.
 */
package com.quanotor.partner.bean;

import java.util.ArrayList;

/**
 * Answer of partner/house/findHouseList: a page of the plants of a town (or of a district).
 */
public class DistrictPlantInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<PlantInfo> houseList;

        public ArrayList<PlantInfo> getHouseList() {
            return houseList;
        }

        public static class PlantInfo {

            private long id;
            private String title;
            private String logo;
            /**
             * houseSize is an int here, while PlantInfoForList and PlantDetailBean keep it as a
             * double, so code that moves sizes between these types must convert them.
             */
            private int houseSize;
            private int houseType;
            private String priceStr;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public int getHouseSize() {
                return houseSize;
            }

            public int getHouseType() {
                return houseType;
            }

            public String getPriceStr() {
                return priceStr;
            }
        }
    }
}
