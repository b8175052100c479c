/*
 * Stand-in for JVerification's PreLoginListener (one-tap login SDK).
 */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
