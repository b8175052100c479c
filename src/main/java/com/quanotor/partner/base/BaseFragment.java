/*
 * Base for the app's fragments: a page registers with the default EventBus in onCreate and
 * unregisters in onDestroy. Its view is built in onCreateView by inflating getLayoutId, binding
 * with ButterKnife, then calling initViews and initData, in that order.
 */
package com.quanotor.partner.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * The older app's page base: inflates the page's layout, binds its views (ButterKnife), then runs
 * initViews and initData within onCreateView. Pages take their events (EventBus) while they exist.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView keeps events arriving while the view is
        // torn down and rebuilt. EventBus rejects a class with no @Subscribe method, so each
        // subclass needs one.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding first lets initViews use the bound fields, and initData runs after initViews so
        // the views exist when data fills them.
        ButterKnife.bind(this, view);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate. Without it the bus would keep a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    public void openActivity(Context context, Class<?> target) {
        openActivity(context, target, null);
    }

    public void openActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            // Null extras start the screen with a bare intent.
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
