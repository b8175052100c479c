/*
 * Fluent wrapper that fills one Bundle with serializable, string and int values and hands it out.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 用于快速构建Bundle
 */

public class BundleBuilder {

    private Bundle bundle = new Bundle();

    public BundleBuilder() {
        bundle=new Bundle();
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle getBundle() {
        // Returns the builder's own Bundle, so puts made after this call also appear in it.
        return bundle;
    }
}
