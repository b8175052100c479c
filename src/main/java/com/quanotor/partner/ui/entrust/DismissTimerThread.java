package com.quanotor.partner.ui.entrust;

import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

/**
 * Closes the hint dialog 3 s after it showed: posts the dismiss message the page takes.
 */
class DismissTimerThread extends Thread {

    private final EntrustFragment fragment;

    DismissTimerThread(EntrustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SystemClock.sleep(3000);
        Message message = Message.obtain();
        message.what = EntrustFragment.dismissWhat;
        EventBus.getDefault().post(message);
    }
}
