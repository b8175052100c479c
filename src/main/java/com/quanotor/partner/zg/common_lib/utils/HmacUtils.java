/*
 * Computes an HMAC-SHA256 signature of a string with a string key and renders it as lowercase hex.
 * Any error is logged and turns into an empty string.
 */
package com.quanotor.partner.zg.common_lib.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            // Masking with 0xFF turns a signed byte into 0–255, and one-digit results get a
            // leading '0'. So byte 10 gives "0a" and -1 gives "ff", and a 32-byte digest always
            // becomes 64 characters.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 生成签名
     * @param contentData 需要加密的内容
     * @param secret 密钥
     */
    public static String hmacSha256(String contentData, String secret) {

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // getBytes() encodes both the key and the content with the platform default charset.
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            mac.init(secret_key);
            byte[] digest = mac.doFinal(contentData.getBytes());
            return toHexString(digest);
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(e.getMessage(), e);
        }

        return "";
    }

}
