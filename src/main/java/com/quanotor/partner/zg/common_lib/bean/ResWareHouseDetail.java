/*
 * Holds the full detail of one warehouse listing: location names and codes, numeric codes paired
 * with display texts, media lists, contact data, and related WareHouseBean entries from
 * ResWareHouseListBean. Most accessors store and return fields unchanged, but a few build display
 * text instead. getAddressName and getPriceDetailText feed getShareContent, which joins them with
 * the area text and operate tags and writes the result back into shareContent. getDescription and
 * getHouseName compute their result on each call. The getters for images and the two info lists
 * give an empty list when the field is null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class ResWareHouseDetail implements Serializable {
    private String accId;
    private String advisor;
    private int areaCode;
    private String areaName;
    private double areaSize;
    private String areaSizeText;
    /**
     * Null when never set; getBasicInfoVr returns an empty list in that case, so read it through
     * the getter rather than the field.
     */
    private List<HouseBaseInfoBean> basicInfoVr;
    private int bondedWareHouse;
    private String bondedWareHouseText;
    private int cityCode;
    private String cityName;
    private String code;
    private long createDate;
    private int cutApart;
    private String cutApartText;
    private String description;
    private String district;
    private int floorFunction;
    private String floorFunctionText;
    private int floorMaterial;
    private String floorMaterialText;
    private String groundFloorHeight;
    private String groundFloorHeightText;
    private String houseName;
    private String id;
    /**
     * Declared as ArrayList rather than List, so setImages needs that concrete type; getImages
     * replaces null with an empty list that then stays stored here.
     */
    private ArrayList<String> images;
    private String logo;
    private List<String> operateTags;
    private List<HouseBaseInfoBean> otherInfoVr;
    private String phone;
    private String phoneText;
    private int plantTransform;
    private String plantTransformText;
    /**
     * Boxed Double, unlike the primitive numeric fields, so it can be null, and unboxing it into a
     * double without a check would throw NullPointerException.
     */
    private Double powerSupply;
    private String powerSupplyText;
    private String price;
    private String priceText;
    private String priceUnit;
    private String priceUnitText;
    private int provinceCode;
    private String provinceName;
    /**
     * Entries use the same WareHouseBean type as ResWareHouseListBean pages; getRecommendList
     * returns the field as is, including null.
     */
    private List<ResWareHouseListBean.WareHouseBean> recommendList;
    private long refreshDate;
    private int rentSaleType;
    private String rentSaleTypeText;
    /**
     * getSellPoints hands out this same array, so element changes made by a caller show up in this
     * object.
     */
    private String[] sellPoints;
    /**
     * Overwritten by every getShareContent call, so a value passed to setShareContent lasts only
     * until the next read through that getter.
     */
    private String shareContent;
    private String shareUrl;
    private int structure;
    private String structureText;
    private String title;
    private int townCode;
    private String townName;
    private long updateDate;
    private String useTypeText;
    private String userId;
    private String userName;
    private String userPic;
    private String userType;
    private List<ImagePreviewBean.VideoImageBean> videoImageList;
    private List<ImagePreviewBean.VrImageBean> vrImageList;
    private String vrShareUrl;

    /**
     * Reads the yetConcern flag declared below, which is false until setYetConcern changes it.
     */
    public boolean isYetConcern() {
        return yetConcern;
    }

    public void setYetConcern(boolean yetConcern) {
        this.yetConcern = yetConcern;
    }

    /**
     * Java's built-in deserialization does not run this initializer and takes the value from the
     * stream instead, so the false default applies to newly built instances.
     */
    private boolean yetConcern = false;

    public String getAccId() {
        return accId;
    }

    /**
     * 获取地址
     */
    public String getAddressName() {
        // Joins areaName and townName with a hyphen when both are non-empty, uses whichever one is
        // present otherwise, and returns an empty string when neither is. For example, areaName
        // "A" with townName "B" gives "A-B", and townName "B" alone gives "B". TextUtils.isEmpty
        // treats null and "" alike.
        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
            return areaName + "-" + townName;
        } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(townName)) {
            return areaName;
        } else if (TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
            return townName;
        } else {
            return "";
        }
    }

    public String getAdvisor() {
        return advisor;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public double getAreaSize() {
        return areaSize;
    }

    public String getAreaSizeText() {
        return areaSizeText;
    }

    public List<HouseBaseInfoBean> getBasicInfoVr() {
        List<HouseBaseInfoBean> basicInfoVr = this.basicInfoVr;
        // A null field yields a new empty list that is not stored, so items a caller adds to it
        // are not kept in this object.
        return basicInfoVr == null ? new ArrayList<>() : basicInfoVr;
    }

    public int getBondedWareHouse() {
        return bondedWareHouse;
    }

    public String getBondedWareHouseText() {
        return bondedWareHouseText;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getCutApart() {
        return cutApart;
    }

    public String getCutApartText() {
        return cutApartText;
    }

    /**
     * Entities are decoded first and the tags are stripped afterwards, so an escaped break such as
     * "&lt;br&gt;" becomes "<br>" and is then removed; with the steps reversed it would survive.
     * Tags other than the listed ones are decoded but stay in the text.
     */
    public String getDescription() {
        String description = this.description;
        // Null or empty text skips all processing and is returned as is, so the result can be
        // null.
        if (!TextUtils.isEmpty(description)) {
            // A local copy is processed, so the field keeps the received text. Only these exact
            // lowercase tag spellings are removed; forms such as "<BR>" or "<br/>" remain.
            description = StringEscapeUtils.unescapeHtml4(description)
                    .replace("<br>", "")
                    .replace("<br />", "")
                    .replace("<b>", "")
                    .replace("</b>", "")
                    .replace("<div>", "")
                    .replace("</div>", "");

        }
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public int getFloorFunction() {
        return floorFunction;
    }

    public String getFloorFunctionText() {
        return floorFunctionText;
    }

    public int getFloorMaterial() {
        return floorMaterial;
    }

    public String getFloorMaterialText() {
        return floorMaterialText;
    }

    public String getGroundFloorHeight() {
        return groundFloorHeight;
    }

    public String getGroundFloorHeightText() {
        return groundFloorHeightText;
    }

    public String getHouseName() {
        // Picks the most specific non-empty location name (townName first, then areaName, then
        // cityName) and appends the fixed suffix. With all three empty the result is the suffix
        // alone. For example, an empty townName with areaName "A" gives "A仓库".
        String name = "";
        if (!TextUtils.isEmpty(townName)) {
            name = townName;
        } else if (!TextUtils.isEmpty(areaName)) {
            name = areaName;
        } else if (!TextUtils.isEmpty(cityName)) {
            name = cityName;
        }
        name += "仓库";
        return name;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        // Creates and stores the empty list on the first null read, so later calls return the same
        // instance and items added by a caller are kept.
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * May return null; getShareContent checks for both null and an empty list before adding tags.
     */
    public List<String> getOperateTags() {
        return operateTags;
    }

    public List<HouseBaseInfoBean> getOtherInfoVr() {
        List<HouseBaseInfoBean> otherInfoVr = this.otherInfoVr;
        // Same null handling as getBasicInfoVr: the fresh empty list is not stored back into the
        // field.
        return otherInfoVr == null ? new ArrayList<>() : otherInfoVr;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public int getPlantTransform() {
        return plantTransform;
    }

    public String getPlantTransformText() {
        return plantTransformText;
    }

    public Double getPowerSupply() {
        return powerSupply;
    }

    public String getPowerSupplyText() {
        return powerSupplyText;
    }

    public String getPrice() {
        return price;
    }

    /**
     * 价格后面的单位
     */
    public String getPriceDetailText() {
        // Returns the fixed negotiable-price text when the unit text equals it or when priceText
        // is null or empty. Otherwise it appends the unit text to price, not to priceText; for
        // example, price "30" with unit text "/m" gives "30/m". The literal's equals is called, so
        // a null unit text just fails the comparison.
        if ("面议".equals(getPriceUnitText()) || TextUtils.isEmpty(getPriceText())) {
            return "面议";
        } else {
            return getPrice() + getPriceUnitText();
        }
    }

    public String getPriceText() {
        return priceText;
    }


    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPriceUnitText() {
        return priceUnitText;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<ResWareHouseListBean.WareHouseBean> getRecommendList() {
        return recommendList;
    }

    public long getRefreshDate() {
        return refreshDate;
    }

    public int getRentSaleType() {
        return rentSaleType;
    }

    public String getRentSaleTypeText() {
        return rentSaleTypeText;
    }

    public String[] getSellPoints() {
        return sellPoints;
    }

    /**
     * 获取仓库信息文本的分享内容
     */
    public String getShareContent() {
        // Builds the address, the price detail and the area-size text, joined by the full-width
        // comma, then adds one comma and tag for each operate tag in list order. For example,
        // "A-B", "30/m", "500" and tags ["t1", "t2"] give "A-B，30/m，500，t1，t2". An empty address
        // still leaves the leading comma.
        String content = getAddressName() + "，" + getPriceDetailText() + "，" + getAreaSizeText();
        // A null or empty tag list adds nothing; the getter is called for each use and returns the
        // field every time.
        if (getOperateTags() != null && getOperateTags().size() != 0) {
            for (String tag : getOperateTags()) {
                content = content + "，" + tag;
            }
        }

        // Stores the built text, so the field matches the last value returned.
        shareContent = content;
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStructure() {
        return structure;
    }

    public String getStructureText() {
        return structureText;
    }

    public String getTitle() {
        return title;
    }

    public int getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUseTypeText() {
        return useTypeText;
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

    public String getUserType() {
        return userType;
    }

    public List<ImagePreviewBean.VideoImageBean> getVideoImageList() {
        return videoImageList;
    }

    public List<ImagePreviewBean.VrImageBean> getVrImageList() {
        return vrImageList;
    }

    public String getVrShareUrl() {
        return vrShareUrl;
    }


    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public void setAreaSizeText(String areaSizeText) {
        this.areaSizeText = areaSizeText;
    }

    public void setBasicInfoVr(List<HouseBaseInfoBean> basicInfoVr) {
        this.basicInfoVr = basicInfoVr;
    }

    public void setBondedWareHouse(int bondedWareHouse) {
        this.bondedWareHouse = bondedWareHouse;
    }

    public void setBondedWareHouseText(String bondedWareHouseText) {
        this.bondedWareHouseText = bondedWareHouseText;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCutApart(int cutApart) {
        this.cutApart = cutApart;
    }

    public void setCutApartText(String cutApartText) {
        this.cutApartText = cutApartText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFloorFunction(int floorFunction) {
        this.floorFunction = floorFunction;
    }

    public void setFloorFunctionText(String floorFunctionText) {
        this.floorFunctionText = floorFunctionText;
    }

    public void setFloorMaterial(int floorMaterial) {
        this.floorMaterial = floorMaterial;
    }

    public void setFloorMaterialText(String floorMaterialText) {
        this.floorMaterialText = floorMaterialText;
    }

    public void setGroundFloorHeight(String groundFloorHeight) {
        this.groundFloorHeight = groundFloorHeight;
    }

    public void setGroundFloorHeightText(String groundFloorHeightText) {
        this.groundFloorHeightText = groundFloorHeightText;
    }

    /**
     * Stores houseName, which getHouseName does not read; that getter builds its text from the
     * location names instead.
     */
    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Passing null is allowed; the next getImages call replaces it with a stored empty list.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOperateTags(List<String> operateTags) {
        this.operateTags = operateTags;
    }

    public void setOtherInfoVr(List<HouseBaseInfoBean> otherInfoVr) {
        this.otherInfoVr = otherInfoVr;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneText(String phoneText) {
        this.phoneText = phoneText;
    }

    public void setPlantTransform(int plantTransform) {
        this.plantTransform = plantTransform;
    }

    public void setPlantTransformText(String plantTransformText) {
        this.plantTransformText = plantTransformText;
    }

    public void setPowerSupply(Double powerSupply) {
        this.powerSupply = powerSupply;
    }

    public void setPowerSupplyText(String powerSupplyText) {
        this.powerSupplyText = powerSupplyText;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setPriceUnitText(String priceUnitText) {
        this.priceUnitText = priceUnitText;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRecommendList(List<ResWareHouseListBean.WareHouseBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    public void setRentSaleType(int rentSaleType) {
        this.rentSaleType = rentSaleType;
    }

    public void setRentSaleTypeText(String rentSaleTypeText) {
        this.rentSaleTypeText = rentSaleTypeText;
    }

    public void setSellPoints(String[] sellPoints) {
        this.sellPoints = sellPoints;
    }

    /**
     * The value is kept only until getShareContent is next called, which rebuilds and overwrites
     * it.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStructure(int structure) {
        this.structure = structure;
    }

    public void setStructureText(String structureText) {
        this.structureText = structureText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUseTypeText(String useTypeText) {
        this.useTypeText = useTypeText;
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

    public void setUserType(String userType) {
        this.userType = userType;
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
}
