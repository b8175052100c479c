/*
 * On click, builds a web share item from the activity's mUrl field and the "title" extra of the
 * intent that opened the activity. It then starts a WeChat share whose result goes to the
 * activity's umShareListener.
 */
package com.quanotor.partner.ui;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * The header's first right icon: shares the page (its address and title) to WeChat.
 */
class DefaultShareListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    DefaultShareListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UMWeb web = new UMWeb(activity.mUrl);
        // getStringExtra gives null when the opening intent had no "title" extra, and that null is
        // passed on as it is.
        web.setTitle(activity.getIntent().getStringExtra("title"));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(activity.umShareListener).share();
    }
}
