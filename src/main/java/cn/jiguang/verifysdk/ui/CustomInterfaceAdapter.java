/*
 * Bridges a click on a custom view inside the CM auth page to the app's click callback, using the
 * session and view config captured when loginWithConfig registered the view.
 */
package cn.jiguang.verifysdk.ui;

import android.content.Context;

import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

import cn.jiguang.verifysdk.auth.CustomViewConfig;
import cn.jiguang.verifysdk.auth.VerifySession;

class CustomInterfaceAdapter implements CustomInterface {
    final CmccAuthHelper helper;
    final CustomViewConfig customView;
    final VerifySession session;

    CustomInterfaceAdapter(CmccAuthHelper helper2, CustomViewConfig customView2, VerifySession session2) {
        this.helper = helper2;
        this.customView = customView2;
        this.session = session2;
    }

    @Override // com.cmic.sso.sdk.utils.rglistener.CustomInterface
    public void onClick(Context context) {
        // Views without a callback do nothing, even when marked to finish the page.
        if (customView.clickCallback != null) {
            if (customView.finishAuthPage) {
                // For views that close the auth page, message 6002 is sent on the session before
                // the app's callback runs.
                session.sendMessage(6002);
            }
            customView.clickCallback.onClicked(context, customView.view);
        }
    }
}
