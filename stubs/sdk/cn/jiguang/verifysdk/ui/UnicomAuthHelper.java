/*
 * Stand-in for the one-tap login SDK's China Unicom login helper, which wraps China Unicom's
 * operator SDK. That SDK is not part of this app, so no helper starts: getInstance answers null
 * and OperatorAuthFactory has no provider for "CU".
 */
package cn.jiguang.verifysdk.ui;

import android.content.Context;

final class UnicomAuthHelper {

    private UnicomAuthHelper() {
    }

    static AuthProvider getInstance(Context context) {
        return null;
    }
}
