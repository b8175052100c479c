/*
 * Receives the token requested by CmccPreGetListener and reports it on that listener's session.
 * The session's primary OperatorAuth parses the response. On success the access code and operator
 * go out with message 2000; otherwise the operator goes out with message 1. Any Throwable also
 * ends in message 1.
 */
package cn.jiguang.verifysdk.ui;

import com.cmic.sso.sdk.auth.TokenListener;

import cn.jiguang.verifysdk.auth.OperatorAuth;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONObject;

class CmccLoginTokenListener implements TokenListener {
    final CmccPreGetListener preListener;

    CmccLoginTokenListener(CmccPreGetListener preListener) {
        this.preListener = preListener;
    }

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject response) {
        try {
            Logger.d("JVerificationInterface", "cm getToken=" + response);
            // Reads the OperatorAuth that preGetPhoneInfoWithListener stored as the session's
            // primary result before the fetch, so parse results land in the same report.
            OperatorAuth auth = preListener.session.report.primaryResult;
            if (auth.parseCmccResult(response)) {
                preListener.session.message = auth.accessCode;
                preListener.session.data = auth.operator;
                preListener.session.sendMessage(2000);
                return;
            }
            preListener.session.data = auth.operator;
            preListener.session.sendMessage(1);
        } catch (Throwable th) {
            Logger.e("JVerificationInterface", "cmcc getToken e:" + th);
            preListener.session.sendMessage(1);
        }
    }
}
