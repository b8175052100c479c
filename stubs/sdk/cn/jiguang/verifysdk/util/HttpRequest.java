/*
 * Stand-in for an internal class of the one-tap login SDK: a request to its server. No network
 * call is made: every send answers "not available", unless a test set the server's answer.
 */
package cn.jiguang.verifysdk.util;

import android.util.Pair;

public class HttpRequest {

    /** The code send answers with; ConfigManager gives a failed fetch the same code. */
    public static final int CODE_NOT_AVAILABLE = 2011;

    private static String testAnswer;

    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    /** For tests only: the body the server answers with (code 0); null (the default): not available. */
    public static void setAnswerForTest(String answer) {
        testAnswer = answer;
    }

    public Pair<Integer, String> send(String body, String appKey, boolean encrypt) {
        if (testAnswer != null) {
            return new Pair<>(0, testAnswer);
        }
        return new Pair<>(CODE_NOT_AVAILABLE, "not available: " + url);
    }
}
