package com.quanotor.partner.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quanotor.partner.utils.SpUtils;

/**
 * Ends the welcome page: the guide on the first start (until the user went through it), else the
 * main screen.
 */
class SplashHandler extends Handler {

    private final WelcomeActivity activity;

    SplashHandler(WelcomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean guided = !TextUtils.isEmpty((String) SpUtils.get(activity, GuideExperienceListener.KEY_GUIDED, ""));
        activity.startActivity(new Intent(activity, guided ? MainActivity.class : GuideActivity.class));
        activity.finish();
    }
}
