package cn.jiguang.verifysdk.ui;

import com.cmic.sso.sdk.auth.TokenListener;

import cn.jiguang.verifysdk.auth.OperatorAuth;
import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONObject;

/**
 * Last step of the CM login: fills the OperatorAuth that loginWithConfig stored on the session.
 * A token goes out as the session message with 6000; anything else fails the session with 6001.
 */
class CmccLoginAuthListener implements TokenListener {
    final CmccAuthHelper helper;
    final VerifySession session;

    CmccLoginAuthListener(CmccAuthHelper helper, VerifySession session) {
        this.helper = helper;
        this.session = session;
    }

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject response) {
        session.removeMessage(2005);
        OperatorAuth auth = session.report.primaryResult;
        if (response != null && auth.parseCmccResult(response)) {
            session.message = auth.accessCode;
            session.data = auth.operator;
            session.sendMessage(6000);
            return;
        }
        Logger.ee("JVerificationInterface", "CM loginAuth result error: " + response);
        session.message = auth.resultMsg;
        session.sendMessage(6001);
    }
}
