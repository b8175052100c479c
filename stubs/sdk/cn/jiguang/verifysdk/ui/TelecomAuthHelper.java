/*
 * Stand-in for the one-tap login SDK's China Telecom login helper, which wraps China Telecom's
 * operator SDK. That SDK is not part of this app, so no helper starts: getInstance answers null
 * and OperatorAuthFactory has no provider for "CT".
 */
package cn.jiguang.verifysdk.ui;

final class TelecomAuthHelper {

    private TelecomAuthHelper() {
    }

    static AuthProvider getInstance() {
        return null;
    }
}
