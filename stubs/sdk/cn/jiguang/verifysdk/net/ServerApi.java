/*
 * Stand-in for an internal class of the one-tap login SDK: its server's addresses and the decoding
 * of its answers. There is no such server here: no config URL, and nothing arrives encoded.
 */
package cn.jiguang.verifysdk.net;

public class ServerApi {

    public static String getConfigUrl() {
        return "";
    }

    /** Nothing is encoded here, so the data comes back as it is. */
    public static String decode(String data, String appKey) {
        return data;
    }
}
