/*
 * Models the answer as nested plain objects: a status code and message wrap a data object holding
 * two city lists, each city holds its districts and each district its towns. Each getter returns
 * its stored field as it is, so a list a caller gets is the one the bean holds. The fields have no
 * setters, and nothing in this class writes them.
 */
package com.quanotor.partner.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of partner/house/getAreas: every city with its districts and their towns, and the hot
 * cities.
 */
public class AreaBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both lists hold the same CityBean type, so a hot city can be handled like any other
         * city. A list the answer did not carry stays null.
         */
        private ArrayList<CityBean> cities;
        private ArrayList<CityBean> hotCities;

        public ArrayList<CityBean> getCities() {
            return cities;
        }

        public ArrayList<CityBean> getHotCities() {
            return hotCities;
        }

        /** A city; level 3 when its districts have towns. Passed between screens, so Serializable. */
        public static class CityBean implements Serializable {

            private String cityid;
            private String city;
            private int level;
            private ArrayList<DistrictsBean> districts;

            public String getCityid() {
                return cityid;
            }

            public String getCity() {
                return city;
            }

            public int getLevel() {
                return level;
            }

            public ArrayList<DistrictsBean> getDistricts() {
                return districts;
            }

            /**
             * DistrictsBean and TownsBean implement Serializable as CityBean does because Java
             * serialization writes every object reachable from a city. Without it, passing a city
             * that has districts would throw NotSerializableException.
             */
            public static class DistrictsBean implements Serializable {

                private String districtId;
                private String district;
                private ArrayList<TownsBean> towns;

                public String getDistrictId() {
                    return districtId;
                }

                public String getDistrict() {
                    return district;
                }

                public ArrayList<TownsBean> getTowns() {
                    return towns;
                }

                public static class TownsBean implements Serializable {

                    private String townId;
                    private String town;

                    public String getTownId() {
                        return townId;
                    }

                    public String getTown() {
                        return town;
                    }
                }
            }
        }
    }
}
