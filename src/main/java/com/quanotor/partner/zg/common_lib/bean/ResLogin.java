/*
 * Holds login values: ids, names, icons, phone numbers, a token, a yunxinToken, an image with an
 * imgValidate flag and an invite code. Most values are read-only, but phone, photo and token also
 * have setters, so a caller can overwrite them in place.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResLogin implements Serializable {
    private String accId;
    private String icon;
    private String id;
    private String image;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean imgValidate;
    private String inviteCode;
    private String netName;
    private String phone;
    /**
     * photo has a setter but no getter and is a separate field from image.
     */
    private String photo;
    private String tel;
    private String token;
    private String wxIcon;
    private String wxName;
    private String yunxinToken;

    public String getAccId() {
        return accId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public boolean isImgValidate() {
        return imgValidate;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getNetName() {
        return netName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public String getWxIcon() {
        return wxIcon;
    }

    public String getWxName() {
        return wxName;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
