/*
 * Stand-in for an internal class of the one-tap login SDK: a request to its server. No network
 * call is made: every send answers "not available".
 */
package cn.jiguang.verifysdk.util;

import android.util.Pair;

public class HttpRequest {

    /** The code send answers with; ConfigManager gives a failed fetch the same code. */
    public static final int CODE_NOT_AVAILABLE = 2011;

    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public Pair<Integer, String> send(String body, String appKey, boolean encrypt) {
        return new Pair<>(CODE_NOT_AVAILABLE, "not available: " + url);
    }
}
