/*
 * Stand-in for China Mobile SSO's AuthRegisterViewConfig (operator login SDK): a view the app adds
 * to the auth page.
 */
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

public class AuthRegisterViewConfig {

    private final int rootViewId;
    private final View view;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        this.rootViewId = builder.rootViewId;
        this.view = builder.view;
        this.customInterface = builder.customInterface;
    }

    public static class Builder {
        private int rootViewId;
        private View view;
        private CustomInterface customInterface;

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
