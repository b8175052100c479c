/*
 * Stand-in for the IM UIKit's image helper: the thumbnail URLs of list, detail and VR pictures.
 * The local picture URLs have no thumbnail variants, so each URL is used as it is.
 */
package com.netease.nim.uikit.common.util.media;

public class ImageUtil {

    public static String thumbImageUrl(String url) {
        return url;
    }

    public static String thumbDetailImage(String url) {
        return url;
    }

    public static String thumbVrImage(String url) {
        return url;
    }
}
