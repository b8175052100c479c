/*
 * Serializable carrier for a preview screen's data, assembled field by field from a detail bean,
 * then passed on whole. Each setter's name and parameter type mirror its field, so any field added
 * here needs a matching setX(type) for the copy to fill it. The nested VideoImageBean and
 * VrImageBean are static and Serializable, so serializing a list of them does not pull in an outer
 * ImagePreviewBean.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filled by ObjectCopyUtils.copyFields from the detail beans, which calls setX(fieldType)
 * reflectively for every field whose name the source shares, so each field keeps a setter of its
 * own type.
 */
public class ImagePreviewBean implements Serializable {
    private String accId;
    private String advisor;
    private List<HouseBaseInfoBean> basicInfoVr;
    private String houseName;
    private String id;
    /**
     * Serializing this bean also serializes every element of this list. A ScaleBannerBean that is
     * not Serializable would make that fail with NotSerializableException.
     */
    private List<ScaleBannerBean> imageList;
    private String logo;
    private List<HouseBaseInfoBean> otherInfoVr;
    private String phone;
    private String phoneText;
    private String shareContent;
    private String title;
    private String userId;
    private String userName;
    private String userPic;
    private String userSourceFrom;
    /**
     * Both media lists keep whatever list object the setter was given, so changing that list later
     * also changes what this bean holds.
     */
    private List<VideoImageBean> videoImageList;
    private List<VrImageBean> vrImageList;
    private String vrShareUrl;

    public String getAccId() {
        return accId;
    }

    public String getAdvisor() {
        return advisor;
    }

    public List<HouseBaseInfoBean> getBasicInfoVr() {
        return basicInfoVr;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getId() {
        return id;
    }

    public List<ScaleBannerBean> getImageList() {
        return imageList;
    }

    public String getLogo() {
        return logo;
    }

    public List<HouseBaseInfoBean> getOtherInfoVr() {
        return otherInfoVr;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTitle() {
        return title;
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

    public String getUserSourceFrom() {
        return userSourceFrom;
    }

    public List<VideoImageBean> getVideoImageList() {
        return videoImageList;
    }

    public List<VrImageBean> getVrImageList() {
        return vrImageList;
    }

    public String getVrShareUrl() {
        return vrShareUrl;
    }

    /**
     * If this parameter type differed from the String field (for example Object), a lookup by the
     * field's type would not find the setter, and accId would stay null after copying.
     */
    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setBasicInfoVr(List<HouseBaseInfoBean> basicInfoVr) {
        this.basicInfoVr = basicInfoVr;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<ScaleBannerBean> imageList) {
        this.imageList = imageList;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setUserSourceFrom(String userSourceFrom) {
        this.userSourceFrom = userSourceFrom;
    }

    public void setVideoImageList(List<VideoImageBean> videoImageList) {
        this.videoImageList = videoImageList;
    }

    public void setVrImageList(List<VrImageBean> vrImageList) {
        this.vrImageList = vrImageList;
    }

    public void setVrShareUrl(String vrShareUrl) {
        this.vrShareUrl = vrShareUrl;
    }

    /**
     * This class has getters only. Its instances arrive already filled inside the list passed to
     * setVideoImageList; nothing here sets their fields.
     */
    public static class VideoImageBean implements Serializable {
        private String firstJpgUrl;
        private String videoUrl;

        public String getFirstJpgUrl() {
            return firstJpgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * VR entry made of a label and its url, set the same way as VideoImageBean, with no setters of
     * its own.
     */
    public static class VrImageBean implements Serializable {
        private String label;
        private String url;

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }
    }
}
