/*
 * A plain holder of ten string fields, read and written through accessors that pass values through
 * unchanged, with no checks, defaults or conversion. Any field not set reads as null.
 */
package com.netease.nim.uikit;

/**
 * One row of the chat-partner table (MsgUserInfoDao): the consultant a chat was opened with and
 * the listing it was opened from, plus the unsent draft.
 */
public class MsgInfoBean {

    /**
     * userId and userAccId are stored side by side, and nothing here ties one to the other or
     * checks either of them.
     */
    private String userId;
    private String userAccId;
    private String userName;
    private String userPhone;
    private String userSourceId;
    private String userSourceImg;
    private String userSourceDetail;
    private String userSourceFrom;
    private String userSourceLink;
    /**
     * The draft is whatever the setter last received. An empty string and null are both stored as
     * given, so the code that reads it decides which one means there is no draft.
     */
    private String userDraft;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccId() {
        return userAccId;
    }

    public void setUserAccId(String userAccId) {
        this.userAccId = userAccId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserSourceId() {
        return userSourceId;
    }

    public void setUserSourceId(String userSourceId) {
        this.userSourceId = userSourceId;
    }

    public String getUserSourceImg() {
        return userSourceImg;
    }

    public void setUserSourceImg(String userSourceImg) {
        this.userSourceImg = userSourceImg;
    }

    public String getUserSourceDetail() {
        return userSourceDetail;
    }

    public void setUserSourceDetail(String userSourceDetail) {
        this.userSourceDetail = userSourceDetail;
    }

    public String getUserSourceFrom() {
        return userSourceFrom;
    }

    public void setUserSourceFrom(String userSourceFrom) {
        this.userSourceFrom = userSourceFrom;
    }

    /**
     * This field has a getter and no setter in this class.
     */
    public String getUserSourceLink() {
        return userSourceLink;
    }

    public String getUserDraft() {
        return userDraft;
    }

    public void setUserDraft(String userDraft) {
        this.userDraft = userDraft;
    }
}
