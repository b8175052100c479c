/*
 * Stand-in for China Mobile SSO's AuthThemeConfig (operator login SDK): the auth page's theme.
 */
package com.cmic.sso.sdk;

public class AuthThemeConfig {

    private final boolean switchAccHidden;
    private final String logoImgPath;

    private AuthThemeConfig(Builder builder) {
        this.switchAccHidden = builder.switchAccHidden;
        this.logoImgPath = builder.logoImgPath;
    }

    public static class Builder {
        private boolean switchAccHidden;
        private String logoImgPath;

        public Builder setSwitchAccHidden(boolean hidden) {
            this.switchAccHidden = hidden;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            this.logoImgPath = path;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
