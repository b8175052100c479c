/*
 * Stand-in for JVerification's VerifyListener (one-tap login SDK).
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
