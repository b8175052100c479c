package cn.jiguang.verifysdk.ui;

/**
 * China Telecom's login helper. Telecom's operator SDK is not part of this app, so no helper
 * starts and OperatorAuthFactory answers null for "CT".
 */
final class TelecomAuthHelper {

    private TelecomAuthHelper() {
    }

    static AuthProvider getInstance() {
        return null;
    }
}
