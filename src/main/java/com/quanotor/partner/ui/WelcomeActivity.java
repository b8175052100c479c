/*
 * Splash screen that posts an empty SPLASH_WHAT message with a 1000 ms delay to a SplashHandler
 * built with this activity; what happens after the delay is decided by that handler.
 */
package com.quanotor.partner.ui;

import android.os.Bundle;
import android.os.Handler;

import com.quanotor.partner.R;
import com.quanotor.partner.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    private static final int SPLASH_WHAT = 123;
    private Handler splashHandler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheduleSplash();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * 设置延迟1秒
     */
    private void scheduleSplash() {
        // Posted on every onCreate, so a recreated activity schedules the message again.
        splashHandler.sendEmptyMessageDelayed(SPLASH_WHAT, 1000);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {

    }
}
