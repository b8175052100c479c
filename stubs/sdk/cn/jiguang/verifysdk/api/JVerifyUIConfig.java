/*
 * Stand-in for JVerification's JVerifyUIConfig (one-tap login SDK): the look of the auth page,
 * kept as the app builds it.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;

import com.cmic.sso.sdk.AuthThemeConfig;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.auth.CustomViewConfig;

/**
 * Collects the auth page's look through Builder, whose setters each write fields of one config
 * object and return the builder so that calls chain, and build() hands out that same object. Only
 * the logo path, clause color, checked and unchecked image paths and the custom views can be read
 * back, and getCmUIConfigBuilder carries just the logo path into the China Mobile theme.
 */
public class JVerifyUIConfig {

    private String authBGImgPath;
    private int navColor;
    private String navText;
    private int navTextColor;
    private String navReturnImgPath;
    private boolean navTransparent;
    private String logoImgPath;
    private int logoWidth;
    private int logoHeight;
    private boolean logoHidden;
    private int logoOffsetY;
    private int numberColor;
    private int numberSize;
    private int numFieldOffsetY;
    private String logBtnText;
    private int logBtnTextColor;
    private String logBtnImgPath;
    private int logBtnOffsetY;
    private String appPrivacyOneName;
    private String appPrivacyOneUrl;
    private int privacyBaseColor;
    private int clauseColor;
    private String uncheckedImgPath;
    private String checkedImgPath;
    private boolean privacyState;
    private int privacyOffsetY;
    private int sloganTextColor;
    private int sloganOffsetY;
    private final List<CustomViewConfig> customViews = new ArrayList<>();

    private JVerifyUIConfig() {
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public String getUncheckedImgPath() {
        return uncheckedImgPath;
    }

    public List<CustomViewConfig> getCustomViews() {
        return customViews;
    }

    /** The China Mobile SDK's theme for this look. */
    public AuthThemeConfig.Builder getCmUIConfigBuilder() {
        return new AuthThemeConfig.Builder().setLogoImgPath(logoImgPath);
    }

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) {
            config.authBGImgPath = path;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            config.navTransparent = transparent;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            config.privacyBaseColor = baseColor;
            config.clauseColor = clauseColor;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        /** A view of the app's own on the auth page; finishFlag: a click closes the page. */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            CustomViewConfig custom = new CustomViewConfig();
            custom.view = view;
            custom.finishAuthPage = finishFlag;
            custom.clickCallback = callback;
            config.customViews.add(custom);
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
