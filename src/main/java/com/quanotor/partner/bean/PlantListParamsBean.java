package com.quanotor.partner.bean;

/**
 * The conditions of a plant list request; 0 or an empty text leaves a condition out.
 */
public class PlantListParamsBean {

    public String cityId;
    public String areaId;
    public String townId;
    public String title;
    public String infCode;
    public int houseType;
    public int rentMin;
    public int rentMax;
    public int houseSizeMin;
    public int houseSizeMax;
    public int currentPage;
    public int pageRows = 10;
}
