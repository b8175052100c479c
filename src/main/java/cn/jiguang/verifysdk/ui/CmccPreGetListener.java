/*
 * Second step of the CM pre-fetch started by preGetPhoneInfo. When getPhoneInfo answers with
 * resultCode 103000 and a desc field, it asks AuthnHelper.mobileAuth for a token and leaves the
 * result to CmccLoginTokenListener. Any other code, a null response or a thrown error sends
 * message 1 on the session.
 */
package cn.jiguang.verifysdk.ui;

import com.cmic.sso.sdk.auth.TokenListener;

import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONObject;

class CmccPreGetListener implements TokenListener {
    final CmccAuthHelper helper;
    final String appId;
    final String appKey;
    final VerifySession session;

    CmccPreGetListener(CmccAuthHelper helper, String appId, String appKey, VerifySession session) {
        this.helper = helper;
        this.appId = appId;
        this.appKey = appKey;
        this.session = session;
    }

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject response) {
        try {
            if (response != null) {
                // getInt is used here, unlike optInt in the other listeners, so a missing
                // resultCode throws and is reported through the catch as message 1.
                int resultCode = response.getInt("resultCode");
                boolean hasDesc = response.has("desc");
                if (resultCode == 103000 && hasDesc) {
                    Logger.i("JVerificationInterface", "start cm getToken");
                    // The new listener keeps a reference to this one to reach the session.
                    helper.authnHelper.mobileAuth(appId, appKey, new CmccLoginTokenListener(this));
                    return;
                }
                Logger.ee("JVerificationInterface", new StringBuilder().append("CM getToken result error, resultCode is : ").append(resultCode).toString());
            } else {
                Logger.ee("JVerificationInterface", "CM getToken result error, result is null ! ");
            }
            session.sendMessage(1);
        } catch (Throwable th) {
            Logger.e("JVerificationInterface", "cmcc getToken e:" + th);
            session.sendMessage(1);
        }
    }
}
