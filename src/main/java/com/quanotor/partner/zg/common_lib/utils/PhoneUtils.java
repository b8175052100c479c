/*
 * Accepts a phone string when it is non-empty, starts with "1" and has at least 11 characters; the
 * characters are not checked to be digits.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.text.TextUtils;

public class PhoneUtils {
    public static boolean isValidPhone(String phone){
        return !TextUtils.isEmpty(phone)&&phone.substring(0, 1).equals("1") && phone.length() >= 11;
    }
}
