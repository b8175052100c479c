/*
 * Holds the detail of one office listing as plain fields with getters and setters, and builds
 * display strings from those fields. Most list getters return a new empty list in place of null.
 * getImages instead stores the list it creates, and getOperateTags returns the field unchanged.
 * getShareContent joins getDistrict, getPriceDetailText, the house size and getFeatureTagsName
 * into one line. The address helpers choose between businessCircleName, areaName and townName, and
 * getDescription unescapes and strips the stored text on each read.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 写字楼资源详情
 */

public class ResOfficeResourceDetail implements Serializable {

    /**
     * 小区
     */
    private String buildingName;

    /**
     * 写字楼Id
     */
    private String buildingId;

    /**
     * 其他楼盘
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> recommendList;

    /**
     * 房源状态
     */
    private int status;

    /**
     * 审核状态
     */
    private int auditStatus;
    private int rank;
    /**
     * province, city, latitude, longitude and the other primitive fields read as 0 or 0.0 until
     * set, so an unset value cannot be told apart from a real zero.
     */
    private int province;
    private int city;

    /**
     * 区域名字
     */
    private String district;

    /**
     * getTransInfo returns a new empty list in place of null, so readers never receive null from
     * it.
     */
    private List<String> transInfo;

    /**
     * 二级网点id
     */
    private int branchId;
    private int officeType;

    /**
     * 省级名
     */
    private String provinceName;

    /**
     * 市级名
     */
    private String cityName;
    /**
     * getOfficeBuildAddress uses areaName as the fallback when businessCircleName is empty, and
     * getAddressName uses it as the part before the hyphen.
     */
    private String areaName;
    private String businessCircleCode;
    /**
     * getOfficeBuildAddress checks businessCircleName first, so a non-empty value here hides
     * areaName in that result.
     */
    private String businessCircleName;

    /**
     * 是否关注
     */
    private boolean  yetConcern =false ;

    public boolean isYetConcern() {
        return yetConcern;
    }

    public void setYetConcern(boolean yetConcern) {
        this.yetConcern = yetConcern;
    }

    public String getRentalQuantity() {
        return rentalQuantity;
    }

    public void setRentalQuantity(String rentalQuantity) {
        this.rentalQuantity = rentalQuantity;
    }

    /**
     * Field order has no effect in Java; rentalQuantity, logo and rankText are declared beside
     * their accessors rather than with the other fields.
     */
    private String rentalQuantity;
    private String townName;

    private String houseMating;

    /**
     * 经纪人列表
     */
    private List<HouseContactBean> brokers;

    /**
     * 楼盘基本信息模型
     */
    public class HouseResourceInfo implements Serializable {
        /**
         * HouseResourceInfo is a non-static inner class, so each instance holds a hidden reference
         * to its enclosing ResOfficeResourceDetail and is serialized together with it.
         */
        private String title;//标题
        private String content;//内容

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 楼盘基本信息列表
     */
    private List<HouseResourceInfo> buildingInfo;
    /**
     * 房源基本信息
     */
    private List<HouseResourceInfo> info;

    /**
     * 房源编号
     */
    private String code;
    private String title;

    /**
     * 价格
     */
    private String price;

    /**
     * 总价
     */
    private String totalPrice;
    /**
     * getPriceDetailText compares this value with "面议" before it decides whether to put the price
     * in front of it.
     */
    private String priceText;
    private String totalPriceText;
    private String decorate;
    private String decorateText;
    private String houseTypeText;

    /**
     * getShareContent adds houseSize and houseSizeText only when houseSize is neither null nor
     * empty.
     */
    private String houseSize;
    private String houseSizeText;
    private String featureTag;
    private String featureTagName;
    /**
     * 房屋特征
     */
    private List<String> featureTags;
    /**
     * getShareContent appends every entry of this list, each one preceded by a full-width comma.
     */
    private List<String> featureTagsName;
    /**
     * 关联标签
     */
    private List<String> operateTags;
    /**
     * 楼层
     */
    private String floorText;
    private String extension;
    private String shareUrl;
    private String address;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 名字
     */
    private String name;
    private String summary;
    private String description;
    private String priceTypeText;
    private int priceType;
    private int area;
    private int houseType;
    private int houseSource;

    /**
     * createDate, updateDate and refreshDate are primitive longs, so each reads as 0 until set;
     * this class does not turn them into dates.
     */
    private long createDate;
    private long updateDate;
    private String id;

    private ArrayList<String> images;

    /**
     * 静态图片
     */
    private String staticMap;

    private long refreshDate;//刷新时间

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private String logo;

    public ArrayList<String> getImages() {
        // The new list is stored in the field, unlike the other list getters, so repeated calls
        // return the same instance and items added to it stay in this object.
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStaticMap() {
        return staticMap;
    }

    public void setStaticMap(String staticMap) {
        this.staticMap = staticMap;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ResOfficeResourceListBean.OfficeResourceListBean> getRecommendList() {
        // A null field gives a new empty list on each call, and that list is not stored, so adding
        // to it does not change this object. brokers, buildingInfo, info, transInfo, featureTags
        // and featureTagsName follow the same rule.
        return recommendList == null ? new ArrayList<ResOfficeResourceListBean.OfficeResourceListBean>() : recommendList;
    }

    public void setRecommendList(List<ResOfficeResourceListBean.OfficeResourceListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public String getHouseMating() {
        return houseMating;
    }

    public void setHouseMating(String houseMating) {
        this.houseMating = houseMating;
    }

    public List<HouseContactBean> getBrokers() {
        return brokers == null ? new ArrayList<HouseContactBean>() : brokers;
    }

    public void setBrokers(List<HouseContactBean> brokers) {
        this.brokers = brokers;
    }

    public List<HouseResourceInfo> getBuildingInfo() {
        return buildingInfo == null ? new ArrayList<HouseResourceInfo>() : buildingInfo;
    }

    public void setBuildingInfo(List<HouseResourceInfo> buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public List<HouseResourceInfo> getInfo() {
        return info == null ? new ArrayList<HouseResourceInfo>() : info;
    }

    public void setInfo(List<HouseResourceInfo> info) {
        this.info = info;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public List<String> getTransInfo() {
        return transInfo == null ? new ArrayList<String>() : transInfo;
    }

    public void setTransInfo(List<String> transInfo) {
        this.transInfo = transInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getTotalPriceText() {
        return totalPriceText;
    }

    public void setTotalPriceText(String totalPriceText) {
        this.totalPriceText = totalPriceText;
    }

    public String getHouseSize() {
        return houseSize;
    }

    public void setHouseSize(String houseSize) {
        this.houseSize = houseSize;
    }

    public String getFeatureTag() {
        return featureTag;
    }

    public void setFeatureTag(String featureTag) {
        this.featureTag = featureTag;
    }

    public String getFloorText() {
        return floorText;
    }

    public void setFloorText(String floorText) {
        this.floorText = floorText;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Each call processes a local copy, so the stored value stays what setDescription received.
     */
    public String getDescription() {
        String description = this.description;
        if (!TextUtils.isEmpty(description)) {
            // unescapeHtml4 runs before the tag removal, so the replacements below work on its output. A
            // null or empty description skips every step and is returned as is.
            description = StringEscapeUtils.unescapeHtml4(description);
            // String.replace matches literally and case-sensitively, so only these exact spellings
            // are removed and a variant such as "<BR>" or "<p>" stays in the text.
            description = description.replace("<br>", "");
            description = description.replace("<br />", "");
            description = description.replace("<b>", "");
            description = description.replace("</b>", "");
            description = description.replace("<div>", "");
            description = description.replace("</div>", "");
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPriceTypeText() {
        return priceTypeText;
    }

    public void setPriceTypeText(String priceTypeText) {
        this.priceTypeText = priceTypeText;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getHouseTypeText() {
        return houseTypeText;
    }

    public void setHouseTypeText(String houseTypeText) {
        this.houseTypeText = houseTypeText;
    }

    public int getHouseSource() {
        return houseSource;
    }

    public void setHouseSource(int houseSource) {
        this.houseSource = houseSource;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * "面议" is returned alone, without a price. Otherwise the price comes first: price "50" with
     * priceText "元" gives "50元".
     */
    public String getPriceDetailText() {
        // The comparison uses the exact string, so "面议" with surrounding spaces does not match and
        // goes on to the concatenation.
        if ("面议".equals(getPriceText()))
            return getPriceText();
        else {
            // String concatenation turns a null price or a null priceText into the letters null in
            // the result.
            return "" + getPrice() + getPriceText();
        }
    }

    public List<String> getFeatureTags() {
        // getOfficeBuildLabel calls this several times, and while the field is null each call
        // builds a separate empty list.
        return featureTags == null ? new ArrayList<String>() : featureTags;
    }

    public void setFeatureTags(List<String> featureTags) {
        this.featureTags = featureTags;
    }

    public List<String> getFeatureTagsName() {
        return featureTagsName == null ? new ArrayList<String>() : featureTagsName;
    }

    public void setFeatureTagsName(List<String> featureTagsName) {
        this.featureTagsName = featureTagsName;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getDecorateText() {
        return decorateText;
    }

    public void setDecorateText(String decorateText) {
        this.decorateText = decorateText;
    }

    public String getHouseSizeText() {
        return houseSizeText;
    }

    public void setHouseSizeText(String houseSizeText) {
        this.houseSizeText = houseSizeText;
    }

    public String getFeatureTagName() {
        return featureTagName;
    }

    public void setFeatureTagName(String featureTagName) {
        this.featureTagName = featureTagName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * With district "A", price "50", priceText "元", houseSize "200", houseSizeText "m2" and tag
     * names ["x","y"], the result is "A，50元，200m2,，x，y".
     */
    public String getShareContent() {
        String shareContent = "";
        shareContent += getDistrict() + "，";
        shareContent += getPriceDetailText() + "，";
        // TextUtils.isEmpty treats null and "" the same way, so a missing size drops both the size
        // and its unit text.
        if (!TextUtils.isEmpty(getHouseSize()))
            shareContent += getHouseSize() + getHouseSizeText() + ",";
        // With no tag names, the result ends with the price part and its trailing full-width
        // comma.
        if (getFeatureTagsName() != null && getFeatureTagsName().size() != 0)
            for (String str : getFeatureTagsName()) {
                shareContent += "，" + str;
            }
        return shareContent;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Joins one to three featureTags with plain commas, so ["a","b"] gives "a,b".
     */
    public String getOfficeBuildLabel() {
        if (getFeatureTags().size() == 0) {
            return "";
        } else {
            if (getFeatureTags().size() == 3)
                return getFeatureTags().get(0) + "," + getFeatureTags().get(1) + "," + getFeatureTags().get(2);
            else if (getFeatureTags().size() == 2)
                return getFeatureTags().get(0) + "," + getFeatureTags().get(1);
            else if (getFeatureTags().size() == 1)
                return getFeatureTags().get(0);
            // Reached only when the list holds more than three tags, because an empty list is
            // handled above; this case also returns "".
            return "";
        }
    }

    public int getOfficeType() {
        return officeType;
    }

    public void setOfficeType(int officeType) {
        this.officeType = officeType;
    }

    /**
     * Wraps the chosen name in square brackets: with businessCircleName empty and areaName "X",
     * the result is "[X]". When both names are empty it returns null, not "", so callers must
     * handle null.
     */
    public String getOfficeBuildAddress() {
        if (!TextUtils.isEmpty(businessCircleName)) {
            return "[" + businessCircleName + "]";
        } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(businessCircleName)) {
            return "[" + areaName + "]";
        } else if (TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(businessCircleName)) {
            return "[" + businessCircleName + "]";
        } else {
            return null;
        }
    }

    public List<String> getOperateTags() {
        // Unlike the other list getters, this returns the field as stored, so it is null until a
        // list is set.
        return operateTags;
    }

    public void setOperateTags(List<String> operateTags) {
        this.operateTags = operateTags;
    }

    /**
     * When both names are non-empty they are joined with a hyphen, so "A" and "T" give "A-T".
     * Otherwise it returns whichever one is non-empty, or "" when neither is.
     */
    public String getAddressName() {
        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName))
            return areaName + "-" + townName;
        else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(townName))
            return areaName;
        else if (TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName))
            return townName;
        else
            return "";

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRankText() {
        return rankText;
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    private String rankText;

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getBusinessCircleCode() {
        return businessCircleCode;
    }

    public void setBusinessCircleCode(String businessCircleCode) {
        this.businessCircleCode = businessCircleCode;
    }

    public long getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
