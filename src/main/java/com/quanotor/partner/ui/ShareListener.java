/*
 * Receives the share library's callbacks for the web page. It shows a short toast for success,
 * failure and cancel, and nothing when a share starts.
 */
package com.quanotor.partner.ui;

import com.quanotor.partner.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how sharing the web page went.
 */
class ShareListener implements UMShareListener {

    private final CordovaWebActivity activity;

    ShareListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show(activity, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is neither shown nor logged, so the user sees only the failure text.
        ToastUtils.show(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show(activity, "分享取消");
    }
}
