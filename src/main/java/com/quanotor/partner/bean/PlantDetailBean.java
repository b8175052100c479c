/*
 * Wraps one plant's full detail in a status code, a message and a PlantDetail object. The detail
 * mixes text, plain numbers and int-coded fields whose labels the class comment gives. The bean
 * does no mapping, so a screen that shows these fields must translate the codes itself and treat
 * any unlisted value as unknown.
 */
package com.quanotor.partner.bean;

import java.util.ArrayList;

/**
 * Answer of partner/house/houseDetail. The coded fields read: structure 1 标准, 2 铁皮房, 3 钢结构,
 * 4 其它; conditions 0 全新 to 3 旧厂房; dinner 0 公有, 1 私有, 2 无; floor 1 一楼, 2 二楼, 3 独栋,
 * 4 其它, 5 独院; elevator 0 无, 1 有; firefighting 0 有, 1 无; specialIndustry 1 to 5; any other
 * value (-1) is not known.
 */
public class PlantDetailBean {

    private int code;
    private String msg;
    /**
     * data is the PlantDetail itself rather than a DataBean around it, unlike the other answers
     * here, so callers read getData().getTitle() with one level less.
     */
    private PlantDetail data;

    public PlantDetail getData() {
        return data;
    }

    public static class PlantDetail {

        private long id;
        private String title;
        private int houseType;
        private String priceStr;
        private String newPrice;
        private double houseSize;
        private String infCode;
        private String lastUpdateDate;
        private int len;
        private int wide;
        private int dormitorySize;
        private int workSize;
        private String pname;
        private String cname;
        private String aname;
        private String description;
        private int structure;
        private int conditions;
        private String powerDistribution;
        private int dinner;
        private int floor;
        private int elevator;
        /**
         * firefighting uses 0 for 有 and 1 for 无, the reverse of elevator's 0 无 and 1 有, so one
         * lookup table cannot serve both fields.
         */
        private int firefighting;
        private int specialIndustry;
        private long userId;
        private String extension;
        /**
         * getImages returns this list without copying it, and the list stays null when the answer
         * carried no images.
         */
        private ArrayList<String> images;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getHouseType() {
            return houseType;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public double getHouseSize() {
            return houseSize;
        }

        public String getInfCode() {
            return infCode;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public int getLen() {
            return len;
        }

        public int getWide() {
            return wide;
        }

        public int getDormitorySize() {
            return dormitorySize;
        }

        public int getWorkSize() {
            return workSize;
        }

        public String getPname() {
            return pname;
        }

        public String getCname() {
            return cname;
        }

        public String getAname() {
            return aname;
        }

        public String getDescription() {
            return description;
        }

        public int getStructure() {
            return structure;
        }

        public int getConditions() {
            return conditions;
        }

        public String getPowerDistribution() {
            return powerDistribution;
        }

        public int getDinner() {
            return dinner;
        }

        public int getFloor() {
            return floor;
        }

        public int getElevator() {
            return elevator;
        }

        public int getFirefighting() {
            return firefighting;
        }

        public int getSpecialIndustry() {
            return specialIndustry;
        }

        public long getUserId() {
            return userId;
        }

        public String getExtension() {
            return extension;
        }

        public ArrayList<String> getImages() {
            return images;
        }
    }
}
