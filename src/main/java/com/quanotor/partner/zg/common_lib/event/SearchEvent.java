/*
 * No setter exists, so every field is set once in the constructor and only read afterwards.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：搜索结果选择事件（关键字、楼盘坐标、租售类型、楼盘id）
 */
public class SearchEvent {
    private String keyword;
    private String longitude;
    private String latitude;
    private int houseType;
    private String buildingId;

    /**
     * Takes longitude before latitude, both as Strings; passing them in latitude-then-longitude
     * order would silently swap the coordinates.
     */
    public SearchEvent(String keyword, String longitude, String latitude, int houseType, String buildingId) {
        this.keyword = keyword;
        this.longitude = longitude;
        this.latitude = latitude;
        this.houseType = houseType;
        this.buildingId = buildingId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getHouseType() {
        return houseType;
    }

    public String getBuildingId() {
        return buildingId;
    }
}
