/*
 * Serializable bean holding one land listing's detail: place names, price, area, media lists,
 * seller data and tags. Most members only store and return values, but a few getters build display
 * text from other fields. getAddressName and getPriceDetailText feed getShareContent, and
 * getHouseName picks a place name of its own. getContent and getShareContent write their results
 * back into fields, so what a later call sees depends on earlier calls. The list getters differ on
 * null: two hand back a fresh empty list, getImages stores one, and the rest return null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 土地详情
 */

public class ResLandDetail implements Serializable {

    /**
     * Rebuilt and overwritten on every getShareContent call, so a value stored through
     * setShareContent lasts only until the next read.
     */
    private String shareContent;
    private String priceText;
    /**
     * Holds the raw text until getContent first runs, then the processed text, since getContent
     * assigns its result back here.
     */
    private String content;
    private String phoneText;
    private String areaName;
    private String advisor;
    private long createDate;
    private String district;
    private String townName;
    private String vrShareUrl;
    private String landPropertyText;
    private String landAreaUnitText;
    private String cityName;
    private String accId;
    private String address;
    private String userName;
    /**
     * Int codes such as useProperty, landProperty, priceUnit and landAreaUnit sit beside matching
     * *Text fields. Nothing in this class maps a code to its text, so both are stored and returned
     * exactly as set.
     */
    private int useProperty;
    private String usePropertyText;
    private String title;
    private String id;
    private String usePropertyTypeText;
    private String code;
    /**
     * Read only as a double by getPriceDetailText, so string conversion adds a decimal part: 85
     * becomes "85.0".
     */
    private double price;
    private int landProperty;
    private String provinceName;

    /**
     * May stay null. getBasicInfoVr then returns a new empty list each time without storing it, so
     * items added to that list are lost.
     */
    private List<HouseBaseInfoBean> basicInfoVr;
    private List<ImagePreviewBean.VrImageBean> vrImageList;
    private List<HouseBaseInfoBean> otherInfoVr;
    private int city;
    private String cardText;
    private int card;
    private int houseType;
    private int province;
    private int auditStatus;
    private int priceUnit;
    private String houseName;
    private long refreshDate;
    /**
     * Unlike basicInfoVr, this list is returned as stored, so callers must handle null.
     */
    private List<ResLandListBean.LandListBean> recommendList;
    private int houseSource;
    private double remainYear;
    private int landAreaUnit;
    private int town;
    private String shareUrl;
    private long updateDate;
    private String userId;
    private int usePropertyType;
    private String logo;
    private String phone;
    private String houseTypeText;
    private int area;
    private double landArea;
    private String landAreaText;
    private String priceUnitText;
    private String userPic;
    private int industryType;
    private String industryTypeText;
    private List<ImagePreviewBean.VideoImageBean> videoImageList;
    private String[] sellPoints;
    private List<String> operateTags;
    /**
     * Starts false, so it stays false until setYetConcern is called.
     */
    private boolean yetConcern = false;

    /**
     * Created lazily by getImages and kept, so the list handed out is the same one this object
     * holds.
     */
    private ArrayList<String> images;

    public String getAccId() {
        return accId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. With areaName "A" and townName "T" the result is
     * "A-T". With only one of them it is that one alone, and with neither it is "".
     */
    public String getAddressName() {
        String mAddressName;
        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
            mAddressName = areaName + "-" + townName;
        } else if (!TextUtils.isEmpty(areaName) && TextUtils.isEmpty(townName)) {
            mAddressName = areaName;
        } else if (TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(townName)) {
            mAddressName = townName;
        } else {
            mAddressName = "";
        }
        return mAddressName;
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
        if (basicInfoVr == null) {
            return new ArrayList<>();
        }
        return basicInfoVr;
    }

    public int getCard() {
        return card;
    }

    public String getCardText() {
        return cardText;
    }


    public int getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    /**
     * unescapeHtml4 runs first, then only these exact lowercase tag spellings are stripped; other forms
     * such as "<br/>" or "<p>" stay in the text. The result is written back into content, so later
     * calls work on the already-processed value. Null or empty content is returned unchanged.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            // Unescaping runs before stripping so that encoded tags such as "&lt;br&gt;" become
            // "<br>" and are removed in the same pass.
            content = StringEscapeUtils.unescapeHtml4(content).replace("<br>", "").replace("<br />", "").replace("<b>", "").replace("</b>", "").replace("<div>", "").replace("</div>", "");
        }
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDistrict() {
        return district;
    }


    /**
     * Picks the most specific non-empty place name, in the order townName, areaName, cityName, and
     * appends the literal suffix "土地". The houseName field is not read here. Example: townName
     * empty and areaName "A" gives "A土地". With all three empty the result is the suffix alone.
     */
    public String getHouseName() {
        String mHouseName;
        if (!TextUtils.isEmpty(townName)) {
            mHouseName = townName;
        } else if (!TextUtils.isEmpty(areaName)) {
            mHouseName = areaName;
        } else if (!TextUtils.isEmpty(cityName)) {
            mHouseName = cityName;
        } else {
            mHouseName = "";
        }

        return mHouseName + "土地";
    }


    public int getHouseSource() {
        return houseSource;
    }

    public int getHouseType() {
        return houseType;
    }

    public String getHouseTypeText() {
        return houseTypeText;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the new list it creates, so later calls return the same instance and items callers
     * add to it are kept.
     */
    public ArrayList<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public int getIndustryType() {
        return industryType;
    }

    public String getIndustryTypeText() {
        return industryTypeText;
    }

    public double getLandArea() {
        return landArea;
    }

    public String getLandAreaText() {
        return landAreaText;
    }

    public int getLandAreaUnit() {
        return landAreaUnit;
    }

    public String getLandAreaUnitText() {
        return landAreaUnitText;
    }

    public int getLandProperty() {
        return landProperty;
    }

    public String getLandPropertyText() {
        return landPropertyText;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returned as stored and may be null, which is why getShareContent checks for null before
     * looping.
     */
    public List<String> getOperateTags() {
        return operateTags;
    }

    /**
     * Same null handling as getBasicInfoVr: a new unstored empty list each time.
     */
    public List<HouseBaseInfoBean> getOtherInfoVr() {
        if (otherInfoVr == null) {
            return new ArrayList<>();
        }
        return otherInfoVr;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public double getPrice() {
        return price;
    }

    /**
     * If priceText equals the literal "面议", that text is returned and price is ignored. Otherwise
     * the double price is joined with priceUnitText. Example: price 85.5 and priceUnitText "U"
     * give "85.5U".
     */
    public String getPriceDetailText() {
        return "面议".equals(getPriceText()) ? getPriceText() : (getPrice() + getPriceUnitText());
    }

    public String getPriceText() {
        return priceText;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public String getPriceUnitText() {
        return priceUnitText;
    }


    public int getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<ResLandListBean.LandListBean> getRecommendList() {
        return recommendList;
    }


    public long getRefreshDate() {
        return refreshDate;
    }

    public double getRemainYear() {
        return remainYear;
    }

    public String[] getSellPoints() {
        return sellPoints;
    }

    public String getShareContent() {
        String mShareContent;
        // Fields are joined with a full-width comma "，", and each part comes from the derived
        // getters, not from raw fields. Example: address "A-T", price detail "85.5U" and
        // landAreaText "L" give "A-T，85.5U，L".
        mShareContent = getAddressName() + "，" + getPriceDetailText() + "，" + getLandAreaText();
        // Each tag is appended in list order with the same separator. Tags ["x","y"] extend the
        // example above to "A-T，85.5U，L，x，y". A null or empty tag list adds nothing.
        if (getOperateTags() != null && getOperateTags().size() != 0) {
            for (String str : getOperateTags()) {
                mShareContent = mShareContent + "，" + str;
            }
        }
        // Storing the result here replaces anything passed to setShareContent.
        shareContent = mShareContent;
        return shareContent;
    }


    public String getShareUrl() {
        return shareUrl;
    }


    public String getTitle() {
        return title;
    }

    public int getTown() {
        return town;
    }

    public String getTownName() {
        return townName;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public int getUseProperty() {
        return useProperty;
    }

    public String getUsePropertyText() {
        return usePropertyText;
    }

    public int getUsePropertyType() {
        return usePropertyType;
    }

    public String getUsePropertyTypeText() {
        return usePropertyTypeText;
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

    public List<ImagePreviewBean.VideoImageBean> getVideoImageList() {
        return videoImageList;
    }

    public List<ImagePreviewBean.VrImageBean> getVrImageList() {
        return vrImageList;
    }

    public String getVrShareUrl() {
        return vrShareUrl;
    }

    public boolean isYetConcern() {
        return this.yetConcern;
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

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Passing null makes getBasicInfoVr return fresh empty lists again.
     */
    public void setBasicInfoVr(List<HouseBaseInfoBean> basicInfoVr) {
        this.basicInfoVr = basicInfoVr;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }


    public void setCity(int city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A new raw value here is processed again on the next getContent call.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDistrict(String district) {
        this.district = district;
    }





    /**
     * The value stored here has no effect on getHouseName, which always derives its result from
     * the place-name fields.
     */
    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseSource(int houseSource) {
        this.houseSource = houseSource;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeText(String houseTypeText) {
        this.houseTypeText = houseTypeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Passing null makes the next getImages call create and keep a fresh empty list.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    public void setIndustryTypeText(String industryTypeText) {
        this.industryTypeText = industryTypeText;
    }

    public void setLandArea(double landArea) {
        this.landArea = landArea;
    }

    public void setLandAreaText(String landAreaText) {
        this.landAreaText = landAreaText;
    }

    public void setLandAreaUnit(int landAreaUnit) {
        this.landAreaUnit = landAreaUnit;
    }

    public void setLandAreaUnitText(String landAreaUnitText) {
        this.landAreaUnitText = landAreaUnitText;
    }

    public void setLandProperty(int landProperty) {
        this.landProperty = landProperty;
    }

    public void setLandPropertyText(String landPropertyText) {
        this.landPropertyText = landPropertyText;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Whatever list is passed here is what getShareContent iterates over, so changes made to it
     * later show up in the next share text.
     */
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setPriceUnitText(String priceUnitText) {
        this.priceUnitText = priceUnitText;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Stored as given, and getRecommendList returns it without any null replacement.
     */
    public void setRecommendList(List<ResLandListBean.LandListBean> recommendList) {
        this.recommendList = recommendList;
    }


    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    public void setRemainYear(double remainYear) {
        this.remainYear = remainYear;
    }

    public void setSellPoints(String[] sellPoints) {
        this.sellPoints = sellPoints;
    }

    /**
     * Takes effect only until getShareContent next runs and rebuilds the field.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTown(int town) {
        this.town = town;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUseProperty(int useProperty) {
        this.useProperty = useProperty;
    }

    public void setUsePropertyText(String usePropertyText) {
        this.usePropertyText = usePropertyText;
    }

    public void setUsePropertyType(int usePropertyType) {
        this.usePropertyType = usePropertyType;
    }

    public void setUsePropertyTypeText(String usePropertyTypeText) {
        this.usePropertyTypeText = usePropertyTypeText;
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
     * The only way to change the flag after construction.
     */
    public void setYetConcern(boolean yetConcern) {
        this.yetConcern = yetConcern;
    }
}
