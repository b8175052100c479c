/*
 * A settings page offering city choice, an about page, an app-store rating link, a Wi-Fi-only
 * toggle, and cache size display and clearing. onCreateView binds views, registers with EventBus,
 * builds the clear-cache dialog and fills the items; onDestroyView undoes the registration and the
 * binding in reverse order. Cache clearing runs when an EventBus Message whose what equals
 * clearCacheMessage arrives, and onMessageEvent handles it on a background thread. Click handling
 * comes from ButterKnife for the bound rows, and from listener objects for the dialog and toggle
 * buttons.
 */
package com.quanotor.partner.ui.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanotor.partner.R;
import com.quanotor.partner.base.HouseApplication;
import com.quanotor.partner.corelib.glide.NetworkUtils;
import com.quanotor.partner.corelib.util.Analytics;
import com.quanotor.partner.ui.CordovaWebActivity;
import com.quanotor.partner.ui.findplant.activity.CityActivity;
import com.quanotor.partner.utils.CacheManager;
import com.quanotor.partner.widget.ToggleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends Fragment {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_thrumb_up)
    TextView tvThrumbUp;
    @BindView(R.id.toogleBar_setting_wifi)
    ToggleBar mToggleBar;
    @BindView(R.id.tv_memory)
    TextView tvMemory;

    protected Analytics analytics;
    /**
     * The what value that onMessageEvent reacts to; messages with any other value are ignored. It
     * is static, so every instance shares it.
     */
    static int clearCacheMessage = 0X111;

    Dialog clearCacheDialog;
    /**
     * Read once when the view is created; it gates the dialog and is shown with an "M" suffix.
     */
    double cacheSize;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        analytics = HouseApplication.instance.getCoreManager();
        View view = inflater.inflate(R.layout.fragmnt_setting, null);
        // Binding has to come before initSettingItems, which uses tvMemory and mToggleBar.
        unbinder = ButterKnife.bind(this, view);
        // The page takes the clear-cache message while its view exists.
        EventBus.getDefault().register(this);
        initDialog();
        initSettingItems();
        return view;
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus delivers off the main thread, so the cache clearing
     * here does not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(Message message) {
        if (message.what == clearCacheMessage) {
            CacheManager.getInstance().clearCache(this.getContext());
        }
    }

    private void initDialog() {
        clearCacheDialog = new Dialog(getContext());
        Window window = clearCacheDialog.getWindow();
        // A window feature has to be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View v = View.inflate(getContext(), R.layout.dialog_for_setting, null);

        clearCacheDialog.setContentView(v);

        // The width and height are applied after the content is set, so the dialog spans the
        // screen width and is as tall as its layout.
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);

        Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new ConfirmClickListener(this));

        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new CancelClickListener(this));
    }

    private void initSettingItems() {
        //缓存
        cacheSize = CacheManager.getInstance().getCacheSize(this.getContext());
        // A double is concatenated as is, so 12.5 shows as "12.5M" and zero as "0.0M".
        tvMemory.setText(cacheSize + "M");

        //wifi选择
        mToggleBar.getLeftBtn().setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
        mToggleBar.getRightBtn().setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
        mToggleBar.getLeftBtn().setOnClickListener(new WifiLeftClickListener(this));
        mToggleBar.getRightBtn().setOnClickListener(new WifiRightClickListener(this));
        // performClick runs the listeners attached just above, so the starting state goes through
        // the same path as a user tap; the listeners must be set first.
        if (NetworkUtils.isWifiOnlyEnabled(getActivity())) {
            mToggleBar.getLeftBtn().performClick();
        } else {
            mToggleBar.getRightBtn().performClick();
        }
    }

    @OnClick({R.id.tv_city, R.id.tv_about, R.id.tv_thrumb_up, R.id.ll_clear_memory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                startActivity(new Intent(getContext(), CityActivity.class));
                break;
            case R.id.tv_about:
                Intent mIntent = new Intent(getContext(), CordovaWebActivity.class);
                mIntent.putExtra("url", "http://app.company.example/app/about/index.htm");
                mIntent.putExtra("title", "关于我们");
                mIntent.putExtra("type", 4);
                startActivity(mIntent);
                analytics.onEvent(getContext(), "Set_about");
                break;
            case R.id.tv_thrumb_up:
                openAppMarket();
                analytics.onEvent(getContext(), "Set_thumb_up");
                break;
            case R.id.ll_clear_memory:
                // The dialog opens only when there is cache to clear, but the analytics event is
                // logged either way.
                if (cacheSize > 0) {
                    clearCacheDialog.show();
                }
                analytics.onEvent(getContext(), "Set_eliminate_cache");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // This balances the register call in onCreateView; EventBus refuses to register an already
        // registered subscriber, so a recreated view depends on this unregister.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Opens the app's store page through a market URI built from the package name. If no installed
     * app handles that URI, the exception is caught and printed, and nothing else happens.
     */
    private void openAppMarket() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
