package com.quanotor.partner.zg.common_lib.utils;

import java.security.SecureRandom;

/**
 * 请求签名
 */
public class SignUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 随机字符串（字母和数字）
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 签名：时间戳、随机数和请求体依次拼接后用密钥做HmacSHA256
     */
    public static String sign(String timestamp, String nonce, String body, String key) {
        return HmacUtils.hmacSha256(timestamp + nonce + body, key);
    }
}
