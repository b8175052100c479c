/*
 * Stand-in for an internal class of the one-tap login SDK: one custom view of the auth page, as
 * JVerifyUIConfig.Builder.addCustomView records it.
 */
package cn.jiguang.verifysdk.auth;

import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

public class CustomViewConfig {
    public View view;
    /** Placed in the title bar rather than the body. */
    public boolean inTitleBar;
    /** A click closes the auth page. */
    public boolean finishAuthPage;
    public JVerifyUIClickCallback clickCallback;
}
