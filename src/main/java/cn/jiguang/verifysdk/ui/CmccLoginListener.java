/*
 * Handles the phone-info pre-fetch that loginWithConfig starts when no earlier pre-fetch
 * succeeded. On resultCode 103000 with a desc field it opens the CM login page through
 * performLoginAuth. Otherwise it logs the reason and sends message 6001. A session that has
 * already finished gets no further action.
 */
package cn.jiguang.verifysdk.ui;

import com.cmic.sso.sdk.auth.TokenListener;

import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONObject;

class CmccLoginListener implements TokenListener {
    final CmccAuthHelper helper;
    final VerifySession session;
    final String appId;
    final String appKey;

    CmccLoginListener(CmccAuthHelper helper, VerifySession session, String appId, String appKey) {
        this.helper = helper;
        this.session = session;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject response) {
        // Message 2005 is removed first, even for a finished session.
        session.removeMessage(2005);
        if (!session.finished) {
            String msg;
            if (response != null) {
                // optInt yields 0 when resultCode is missing, so such a response counts as a
                // failure.
                int resultCode = response.optInt("resultCode");
                boolean hasDesc = response.has("desc");
                if (resultCode == 103000 && hasDesc) {
                    Logger.d("JVerificationInterface", "start cm loginAuth");
                    helper.performLoginAuth(appId, appKey, session);
                    return;
                }
                msg = "CM getPhoneInfo result error, resultCode is : " + resultCode;
            } else {
                msg = "CM getPhoneInfo result error, result is null ! ";
            }
            Logger.ee("JVerificationInterface", msg);
            session.sendMessage(6001);
        }
    }
}
