package com.quanotor.partner.ui.setting;

import android.os.Message;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * The clear-cache dialog's confirm button: asks for the cache to be cleared (the page does it off
 * the main thread) and shows it empty.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final SettingFragment fragment;

    ConfirmClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Message message = Message.obtain();
        message.what = SettingFragment.clearCacheMessage;
        EventBus.getDefault().post(message);
        fragment.cacheSize = 0;
        fragment.tvMemory.setText(fragment.cacheSize + "M");
        fragment.clearCacheDialog.dismiss();
    }
}
