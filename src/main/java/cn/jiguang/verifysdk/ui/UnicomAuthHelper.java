package cn.jiguang.verifysdk.ui;

import android.content.Context;

/**
 * China Unicom's login helper. Unicom's operator SDK is not part of this app, so no helper starts
 * and OperatorAuthFactory answers null for "CU".
 */
final class UnicomAuthHelper {

    private UnicomAuthHelper() {
    }

    static AuthProvider getInstance(Context context) {
        return null;
    }
}
