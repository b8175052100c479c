/*
 * Forwards clicks on a custom view to its configured callback, passing the stored activity and
 * view rather than the clicked one.
 */
package cn.jiguang.verifysdk.ui;

import android.app.Activity;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.auth.CustomViewConfig;

class CustomViewClickListener implements View.OnClickListener {
    final CustomUiBuilder owner;
    final CustomViewConfig customView;
    final Activity activity;
    final View view;

    CustomViewClickListener(CustomUiBuilder owner, CustomViewConfig customView, Activity activity, View view) {
        this.owner = owner;
        this.customView = customView;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so one set after the listener was attached is still
        // used; with none, the click is ignored.
        JVerifyUIClickCallback onClickListener = customView.clickCallback;
        if (onClickListener != null) {
            onClickListener.onClicked(activity, view);
        }
    }
}
