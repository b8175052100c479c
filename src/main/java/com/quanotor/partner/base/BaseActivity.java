package com.quanotor.partner.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * The older app's screen base: sets the screen's layout, binds its views (ButterKnife), then runs
 * initViews and initData, in that order, within onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /** Hook for screens that take events; does nothing here. */
    public void onMessageEvent(Object event) {
    }

    public void openActivity(Context context, Class<?> target) {
        openActivity(context, target, null);
    }

    public void openActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
