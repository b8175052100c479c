/*
 * Holds one plant row for list screens, with getters only. The same type is the item type of
 * BrokerInfoBean's houseList, so code that draws one of these lists can draw the other.
 */
package com.quanotor.partner.bean;

/**
 * A plant in a list (partner/house/houseList, a broker's page): houseType 1 for rent, 2 for sale.
 */
public class PlantInfoForList {

    private long id;
    private String title;
    private String logo;
    private double houseSize;
    /**
     * The class comment gives meanings only for 1 and 2. Nothing here checks the value, so any
     * other number passes through unchanged.
     */
    private int houseType;
    private String infCode;
    private String lastUpdateDate;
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

    public double getHouseSize() {
        return houseSize;
    }

    public int getHouseType() {
        return houseType;
    }

    public String getInfCode() {
        return infCode;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getPriceStr() {
        return priceStr;
    }
}
