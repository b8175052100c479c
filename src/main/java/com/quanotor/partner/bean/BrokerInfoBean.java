/*
 * Wraps the answer in a status code, a message and a data object, which pairs one BrokerInfo with
 * a list of plants. Only data has a getter, so code and msg cannot be read through this class.
 */
package com.quanotor.partner.bean;

import java.util.ArrayList;

/**
 * Answer of partner/broker/brokerHome: the broker and a page of their plants.
 */
public class BrokerInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BrokerInfo brokerInfo;
        /**
         * The list reuses the top-level PlantInfoForList type, so a change to that type changes
         * this answer as well.
         */
        private ArrayList<PlantInfoForList> houseList;

        public BrokerInfo getBrokerInfo() {
            return brokerInfo;
        }

        public ArrayList<PlantInfoForList> getHouseList() {
            return houseList;
        }

        public static class BrokerInfo {

            private String userName;
            private String extension;
            private String photoUrl;

            public String getUserName() {
                return userName;
            }

            public String getExtension() {
                return extension;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }
        }
    }
}
