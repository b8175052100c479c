/*
 * Stand-in for AndroidUtilCode's DeviceUtils: reads android.os.Build and the wlan0 interface.
 */
package com.blankj.utilcode.util;

import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The wlan0 MAC address as "aa:bb:..", or "" when there is none to read. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = "wlan0".equalsIgnoreCase(ni.getName()) ? ni.getHardwareAddress() : null;
                if (mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}
