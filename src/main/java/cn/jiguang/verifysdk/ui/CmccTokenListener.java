/*
 * Default result handler for a CM phone-info pre-fetch, used when preGetPhoneInfoWithListener
 * receives no listener. Success is resultCode 103000 with a desc field: it records the code and
 * sets the helper's preGetSuccess flag so a later loginWithConfig skips the fetch. It then marks
 * the session data as "CM" and sends 7000. Every other outcome sends 7001.
 */
package cn.jiguang.verifysdk.ui;

import com.cmic.sso.sdk.auth.TokenListener;

import cn.jiguang.verifysdk.auth.OperatorAuth;
import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONObject;

class CmccTokenListener implements TokenListener {
    final CmccAuthHelper helper;
    final OperatorAuth result;
    final VerifySession session;

    CmccTokenListener(CmccAuthHelper helper, OperatorAuth result, VerifySession session) {
        this.helper = helper;
        this.result = result;
        this.session = session;
    }

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject response) {
        if (response != null) {
            // A missing resultCode reads as 0 and fails the success check.
            int resultCode = response.optInt("resultCode");
            boolean hasDesc = response.has("desc");
            if (resultCode == 103000 && hasDesc) {
                result.resultCode = resultCode;
                helper.preGetSuccess = true;
                session.data = "CM";
                session.sendMessage(7000);
                return;
            }
            Logger.ee("JVerificationInterface", new StringBuilder().append("CM getPhoneInfo result error, resultCode is : ").append(resultCode).toString());
            result.resultCode = resultCode;
            result.resultMsg = "getPhoneInfo result failed";
        } else {
            // With a null response the OperatorAuth is left untouched before 7001 is sent.
            Logger.ee("JVerificationInterface", "CM getPhoneInfo result error, result is null ! ");
        }
        session.sendMessage(7001);
    }
}
