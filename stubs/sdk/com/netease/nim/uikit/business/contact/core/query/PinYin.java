/*
 * Stand-in for the IM UIKit's pinyin table (used to sort contacts by name). The plain kit sorts
 * nothing by pinyin, so there is no table to load or check.
 */
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static boolean validate() {
        return true;
    }
}
