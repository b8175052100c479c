/*
 * Holds the detail record for one office listing as a Serializable bean of plain fields with
 * getters and setters, plus a nested holder for one recommended listing. Several getters build
 * display text instead of returning a field: a joined area and town name, a bracketed business
 * circle or area label, a location-based house name with a fixed suffix, and a price line that
 * depends on the priceText value. getShareContent combines those derived getters with floor, size
 * and sell points, and stores the result in shareContent before returning it, so a value given to
 * setShareContent lasts only until the next read. getDescription cleans HTML on every read but
 * leaves the stored text raw. The list getters differ: images is created and kept on its first
 * read, basicInfoVr and otherInfoVr return a new empty list when null, and the other lists come
 * back exactly as stored.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Detail data for one office listing. Most members are plain fields. getAddressName,
 * getOfficeBuildAddress, getHouseName, getPriceDetailText, getShareContent and getDescription
 * derive display text from those fields, and getShareContent also rewrites its own field.
 */
public class ResOfficeDetail implements Serializable{


    private String accId;
    /**
     * 地址
     */
    private String address;
    private String advisor;
    /**
     * Numeric and separate from areaName; the text-building getters read areaName, never this
     * value.
     */
    private int area;
    /**
     * 区名称
     */
    private String areaName;
    /**
     * 状态
     */
    private int auditStatus;
    /**
     * 基础信息
     */
    private List<HouseBaseInfoBean> basicInfoVr;
    /**
     * 分公司ID
     */
    private int branchId;
    /**
     * 商圈名称
     */
    private String businessCircleName;
    /**
     * 市ID
     */
    private int city;
    /**
     * 市名称
     */
    private String cityName;
    /**
     * 写字楼类型
     */
    private String classifyText;
    /**
     * 编码
     */
    private String code;
    /**
     * 手机号码
     */
    private String phoneText;
    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 装修情况
     */
    private String decorateDegreeText;
    /**
     * 装修
     */
    private String decorateText;
    /**
     * 具体描述
     */
    private String description;
    /**
     * 县名称
     */
    private String district;
    /**
     * 是否可分割
     */
    private String divisibilityText;
    /**
     * 备注
     */
    private String extension;
    /**
     * 所在楼层
     */
    private String floorText;
    /**
     * 免租期
     */
    private String freeRent;
    /**
     * 搭配
     */
    private String houseMating;
    /**
     * 写字楼名称
     */
    private String houseName;
    /**
     * 面积
     */
    private String houseSizeText;
    /**
     * 信息来源
     */
    private int houseSource;
    /**
     * 写字楼类型
     */
    private Integer houseType;
    /**
     * 户型描述
     */
    private String houseTypeText;
    /**
     * 写字楼ID
     */
    private String id;
    /**
     * 图片
     */
    private ArrayList<String> images;
    /**
     * 物业费是否包含在租金内
     */
    private String isInPropertyFeeText;
    /**
     * 纬度
     */
    private double latitude;
    private String logo;
    /**
     * 是否提供前台
     */
    private String logonText;
    /**
     * 经度
     */
    private double longitude;
    /**
     *  楼盘名称
     */
    private String name;
    /**
     * 物理写字楼类型
     */
    private String officeTypeText;
    /**
     * 公共信息
     */
    private List<HouseBaseInfoBean> otherInfoVr;
    /**
     * 可否月付
     */
    private String payTypeText;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 位置图片
     */
    private String positionPic;
    /**
     * 价格
     */
    private Float price;
    /**
     * 价格文字
     */
    private String priceText;
    /**
     * 价格单位
     */
    private String priceTypeText;
    /**
     * 物业公司名称
     */
    private String propertyCompany;
    /**
     * 物业管理费
     */
    private String propertyManagementFee;
    /**
     * 省名称
     */
    private String provinceName;
    /**
     * 等级
     */
    private int rank;
    /**
     * 推荐列表
     */
    private List<ResOfficeBuildListBean.OfficeBuildListBean> recommendList;
    /**
     * 刷新时间
     */
    private long refreshDate;
    /**
     * 卖点
     */
    private String[] sellPoints;
    /**
     * 分享文字内容
     */
    private String shareContent;
    /**
     * 分享路径
     */
    private String shareUrl;
    private String shortestTypeText;
    /**
     * 站点
     */
    private String station;
    /**
     * 写字楼状态
     */
    private int status;
    /**
     * 楼盘名称或标题
     */
    private String title;
    /**
     * 总价格
     */
    private String totalPrice;
    /**
     * 总价单位
     */
    private String totalPriceUnit;
    /**
     * 街道名称
     */
    private String townName;
    /**
     * 更新时间
     */
    private long updateDate;
    /**
     * 发布用户ID
     */
    private String userId;
    /**
     * 发布用户名称
     */
    private String userName;
    /**
     * 发布用户图片
     */
    private String userPic;
    /**
     * 视频路径列表
     */
    private List<ImagePreviewBean.VideoImageBean> videoImageList;
    /**
     * 实景列表
     */
    private List<ImagePreviewBean.VrImageBean> vrImageList;
    /**
     * VR分享路径
     */
    private String vrShareUrl;
    /**
     * 是否被收藏
     */
    private Boolean yetConcern= false;

    /**
     * Plain holder for one recommended listing's location, floor, size and price fields, with no
     * derived getters. The outer recommendList field is typed with
     * ResOfficeBuildListBean.OfficeBuildListBean rather than this class.
     */
    public static class RecommendListBean implements Serializable{
        /**
         * 区名称
         */
        private String areaName;
        /**
         * 商圈ID
         */
        private int businessCircle;
        /**
         * 商圈名称
         */
        private String businessCircleName;
        /**
         * 市名称
         */
        private String cityName;
        /**
         * 特色标签ID
         */
        private String featureTag;
        /**
         * 特色标签
         */
        private String featureTagName;
        /**
         * 标签
         */
        private List<String> featureTags;
        /**
         * 所在楼层
         */
        private String floorNumber;
        /**
         * 所在楼层
         */
        private String floorText;
        /**
         * 总楼层
         */
        private String floorTotalNumber;
        /**
         * 面积
         */
        private double houseSize;
        /**
         * 面积
         */
        private String houseSizeText;
        /**
         * 写字楼类型
         */
        private int houseType;
        /**
         * 写字楼ID
         */
        private String id;
        /**
         * Kept apart from the outer class's logo; the two are never copied between each other.
         */
        private String logo;
        /**
         * 价格
         */
        private double price;
        /**
         * 价格文字
         */
        private String priceText;
        /**
         * 价格类型
         */
        private int priceType;
        /**
         * 价格类型名称
         */
        private String priceTypeText;
        /**
         * 省名称
         */
        private String provinceName;
        /**
         * 楼盘名称
         */
        private String title;
        /**
         * 街道名称
         */
        private String townName;

        public String getAreaName() {
            return areaName;
        }

        public int getBusinessCircle() {
            return businessCircle;
        }

        public String getBusinessCircleName() {
            return businessCircleName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getFeatureTag() {
            return featureTag;
        }

        public String getFeatureTagName() {
            return featureTagName;
        }

        public List<String> getFeatureTags() {
            return featureTags;
        }

        public String getFloorNumber() {
            return floorNumber;
        }

        public String getFloorText() {
            return floorText;
        }

        public String getFloorTotalNumber() {
            return floorTotalNumber;
        }

        /**
         * Numeric size, kept alongside houseSizeText; neither value is computed from the other
         * here.
         */
        public double getHouseSize() {
            return houseSize;
        }

        public String getHouseSizeText() {
            return houseSizeText;
        }

        public int getHouseType() {
            return houseType;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * Primitive double, so an unset price reads as 0.0 rather than null, unlike the outer
         * class's boxed Float price.
         */
        public double getPrice() {
            return price;
        }

        public String getPriceText() {
            return priceText;
        }

        public int getPriceType() {
            return priceType;
        }

        public String getPriceTypeText() {
            return priceTypeText;
        }

        public String getProvinceName() {
            return provinceName;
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

        public void setBusinessCircle(int businessCircle) {
            this.businessCircle = businessCircle;
        }

        public void setBusinessCircleName(String businessCircleName) {
            this.businessCircleName = businessCircleName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setFeatureTag(String featureTag) {
            this.featureTag = featureTag;
        }

        public void setFeatureTagName(String featureTagName) {
            this.featureTagName = featureTagName;
        }

        public void setFeatureTags(List<String> featureTags) {
            this.featureTags = featureTags;
        }

        public void setFloorNumber(String floorNumber) {
            this.floorNumber = floorNumber;
        }

        public void setFloorText(String floorText) {
            this.floorText = floorText;
        }

        public void setFloorTotalNumber(String floorTotalNumber) {
            this.floorTotalNumber = floorTotalNumber;
        }

        public void setHouseSize(double houseSize) {
            this.houseSize = houseSize;
        }

        public void setHouseSizeText(String houseSizeText) {
            this.houseSizeText = houseSizeText;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public void setPriceTypeText(String priceTypeText) {
            this.priceTypeText = priceTypeText;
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

    public String getAccId() {
        return accId;
    }

    public String getAddress() {
        return address;
    }

    //地址拼接（区域－街道）
    public String getAddressName() {
        // Joins the two names with a hyphen only when both are non-empty. For example, areaName
        // "A" and townName "T" give "A-T". Only "A" gives "A", only "T" gives "T", and when both
        // are null or empty the result is "", never null.
        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
            return areaName + "-" + townName;
        } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(townName)) {
            return areaName;
        } else if(TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
            return townName;
        }else return "";
    }

    public String getAdvisor() {
        return advisor;
    }

    public int getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public List<HouseBaseInfoBean> getBasicInfoVr() {
        // When the field is null this returns a new empty list that is not stored, so anything a
        // caller adds to it is lost. Use setBasicInfoVr to keep entries.
        return basicInfoVr == null ? new ArrayList<>() : basicInfoVr;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public int getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getClassifyText() {
        return classifyText;
    }

    public String getCode() {
        return code;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDecorateDegreeText() {
        return decorateDegreeText;
    }

    public String getDecorateText() {
        return decorateText;
    }

    /**
     * The field itself is overwritten with the cleaned text, so every call runs unescapeHtml4 again on the
     * result of the previous call. It then strips the literal tags <br>, <br />, <b>, </b>, <div>
     * and </div>. A null or empty description is returned untouched.
     */
    public String getDescription() {
        // Works on a local copy, so the stored field keeps its raw text and repeated calls return
        // the same cleaned result.
        String description = this.description;
        if (!TextUtils.isEmpty(description)) {
            // Unescaping runs before the tag removal, so an encoded "a&lt;br&gt;b" first becomes
            // "a<br>b" and then "ab". The replacements are exact and case-sensitive: "<BR>",
            // "<br/>" or a "<div>" that carries attributes stays in the text.
            description = StringEscapeUtils.unescapeHtml4(description).replace("<br>", "").replace("<br />","").replace("<b>","").replace("</b>","").replace("<div>","").replace("</div>","");
        }
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public String getDivisibilityText() {
        return divisibilityText;
    }

    public String getExtension() {
        return extension;
    }

    public String getFloorText() {
        return floorText;
    }

    public String getFreeRent() {
        return freeRent;
    }

    public String getHouseMating() {
        return houseMating;
    }

    public String getHouseName() {
        // Starts empty, so when town, area and city are all null or empty the result is the bare
        // suffix "写字楼".
        String templateHouseName = "";
        // Picks the most specific non-empty location, in the order town, area, city. For example,
        // an empty townName with areaName "A" gives "A写字楼". The houseName field is never read
        // here, so setHouseName has no effect on this result.
        if (!TextUtils.isEmpty(townName)) {
            templateHouseName = townName;
        } else if (!TextUtils.isEmpty(areaName)) {
            templateHouseName = areaName;
        } else if (!TextUtils.isEmpty(cityName)) {
            templateHouseName = cityName;
        }
        return templateHouseName + "写字楼";
    }



    public String getHouseSizeText() {
        return houseSizeText;
    }

    public int getHouseSource() {
        return houseSource;
    }

    /**
     * Boxed Integer that may be null; unboxing it into an int at the call site would throw a
     * NullPointerException.
     */
    public Integer getHouseType() {
        return houseType;
    }

    public String getHouseTypeText() {
        return houseTypeText;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        // Creates the empty list and stores it in the field. Callers can therefore add to the
        // returned list and the additions are kept, unlike the behaviour of getBasicInfoVr and
        // getOtherInfoVr.
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public String getIsInPropertyFeeText() {
        return isInPropertyFeeText;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogonText() {
        return logonText;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOfficeBuildAddress() {
        // A non-empty businessCircleName wins regardless of areaName. For example, circle "C" with
        // area "A" gives "[C]".
        if (!TextUtils.isEmpty(businessCircleName)) {
            return "[" + businessCircleName + "]";
        } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(businessCircleName)) {
            return "[" + areaName + "]";
        } else if(TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(businessCircleName)){
            return "[" + businessCircleName + "]";
        } else return null;
    }

    public String getOfficeTypeText() {
        return officeTypeText;
    }

    public List<HouseBaseInfoBean> getOtherInfoVr() {
        // As with getBasicInfoVr, a null field yields a fresh empty list that is not stored back.
        return otherInfoVr == null ? new ArrayList<>() : otherInfoVr;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public String getPositionPic() {
        return positionPic;
    }

    /**
     * Boxed Float that may be null. getPriceDetailText concatenates this object directly rather
     * than unboxing it.
     */
    public Float getPrice() {
        return price;
    }

    public String getPriceDetailText() {
        // The match is an exact literal comparison against priceText. When it matches, that text
        // alone is returned and the numeric price and unit are ignored.
        if ("面议".equals(getPriceText())) {
            return getPriceText();
        } else
        return "" + getPrice() + getPriceTypeText();
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPriceTypeText() {
        return priceTypeText;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getPropertyManagementFee() {
        return propertyManagementFee;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Returned as stored and may be null; unlike the info lists, no empty-list fallback is used.
     */
    public List<ResOfficeBuildListBean.OfficeBuildListBean> getRecommendList() {
        return recommendList;
    }

    public long getRefreshDate() {
        return refreshDate;
    }

    /**
     * The array itself is returned, so element changes made by a caller show up in later
     * getShareContent output.
     */
    public String[] getSellPoints() {
        return sellPoints;
    }

    public String getShareContent() {
        // Rebuilt from the current fields on every call and written to the field, which overwrites
        // any earlier value. Parts are joined with the full-width comma "，".
        shareContent = getAddressName() + "，" + getPriceDetailText() + "，" + getFloorText() + "，" + getHouseSizeText();
        // A null array and an empty array both stop here with the four-part text. For example,
        // "A-T，面议，F，S" for address "A-T", price text "面议", floor "F" and size "S".
        if (getSellPoints() == null || getSellPoints().length == 0) return shareContent;
        for (String sellPoint : getSellPoints()) {
            // Each sell point adds its own leading separator, so there is no trailing comma.
            // Continuing the example, sell points {"x","y"} give "A-T，面议，F，S，x，y".
            shareContent += "，" + sellPoint;
        }
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShortestTypeText() {
        return shortestTypeText;
    }

    public String getStation() {
        return station;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public String getTownName() {
        return townName;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    /**
     * Returned as stored, which may be null.
     */
    public List<ImagePreviewBean.VideoImageBean> getVideoImageList() {
        return videoImageList;
    }

    /**
     * Returned as stored, which may be null.
     */
    public List<ImagePreviewBean.VrImageBean> getVrImageList() {
        return vrImageList;
    }

    public String getVrShareUrl() {
        return vrShareUrl;
    }

    /**
     * Boxed value that starts as false from the field initializer. After setYetConcern(null) this
     * returns null, and unboxing it would throw.
     */
    public Boolean isYetConcern() {
        return yetConcern;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setArea(int area) {
        this.area = area;
    }

    /**
     * Changes the output of getAddressName, getHouseName and getOfficeBuildAddress, all of which
     * read this field on each call.
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * The list is kept as given. Passing null makes getBasicInfoVr fall back to a new empty list
     * on each read.
     */
    public void setBasicInfoVr(List<HouseBaseInfoBean> basicInfoVr) {
        this.basicInfoVr = basicInfoVr;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    /**
     * A non-empty value here takes priority over areaName in getOfficeBuildAddress.
     */
    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClassifyText(String classifyText) {
        this.classifyText = classifyText;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDecorateDegreeText(String decorateDegreeText) {
        this.decorateDegreeText = decorateDegreeText;
    }

    public void setDecorateText(String decorateText) {
        this.decorateText = decorateText;
    }

    /**
     * Stores the raw text; HTML unescaping and tag stripping happen only in getDescription.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDivisibilityText(String divisibilityText) {
        this.divisibilityText = divisibilityText;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Read by getShareContent as the third comma-separated part.
     */
    public void setFloorText(String floorText) {
        this.floorText = floorText;
    }

    public void setFreeRent(String freeRent) {
        this.freeRent = freeRent;
    }

    public void setHouseMating(String houseMating) {
        this.houseMating = houseMating;
    }

    /**
     * Stores a value that getHouseName does not return, since that getter builds its text from
     * location fields.
     */
    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * Read by getShareContent as the fourth comma-separated part.
     */
    public void setHouseSizeText(String houseSizeText) {
        this.houseSizeText = houseSizeText;
    }

    public void setHouseSource(int houseSource) {
        this.houseSource = houseSource;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeText(String houseTypeText) {
        this.houseTypeText = houseTypeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null is accepted. The next getImages call then replaces it with a stored empty list.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIsInPropertyFeeText(String isInPropertyFeeText) {
        this.isInPropertyFeeText = isInPropertyFeeText;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogonText(String logonText) {
        this.logonText = logonText;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeTypeText(String officeTypeText) {
        this.officeTypeText = officeTypeText;
    }

    public void setOtherInfoVr(List<HouseBaseInfoBean> otherInfoVr) {
        this.otherInfoVr = otherInfoVr;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneText(String phoneText) {
        this.phoneText = phoneText;
    }

    public void setPositionPic(String positionPic) {
        this.positionPic = positionPic;
    }

    /**
     * Only used by getPriceDetailText when priceText is not the exact literal "面议".
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * The value "面议" switches getPriceDetailText, and therefore getShareContent, to show this text
     * instead of the numeric price.
     */
    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * Appended directly after the formatted price in getPriceDetailText, with no separator.
     */
    public void setPriceTypeText(String priceTypeText) {
        this.priceTypeText = priceTypeText;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public void setPropertyManagementFee(String propertyManagementFee) {
        this.propertyManagementFee = propertyManagementFee;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecommendList(List<ResOfficeBuildListBean.OfficeBuildListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    /**
     * The array is stored as given, not copied; each element becomes one extra comma-separated
     * part of getShareContent.
     */
    public void setSellPoints(String[] sellPoints) {
        this.sellPoints = sellPoints;
    }

    /**
     * The value stays only until the next getShareContent call, which rebuilds and overwrites it.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShortestTypeText(String shortestTypeText) {
        this.shortestTypeText = shortestTypeText;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    /**
     * Preferred over areaName in getHouseName, and joined after areaName in getAddressName.
     */
    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setVideoImageList(List<ImagePreviewBean.VideoImageBean> videoImageList) {
        this.videoImageList = videoImageList;
    }

    public void setVrImageList(List<ImagePreviewBean.VrImageBean> vrImageList) {
        this.vrImageList = vrImageList;
    }

    public void setVrShareUrl(String vrShareUrl) {
        this.vrShareUrl = vrShareUrl;
    }

    /**
     * Null is accepted here even though the field starts as false; isYetConcern then returns null.
     */
    public void setYetConcern(Boolean yetConcern) {
        this.yetConcern = yetConcern;
    }
}
