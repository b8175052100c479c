/*
 * Sends the push service's broadcasts to the app and checks what the receiver does. push() builds
 * each broadcast with the action, the package as category and one extra, then runs 100 ms;
 * foreground() sets the importance of the single running process. The test is subscribed to the
 * EventBus only while counting. A registration or a custom message leaves the stored count at 0,
 * and each received notification raises it and posts one MessageCountEvent. An opened notification
 * starts NavigationActivity while the app is cached; in the foreground it starts nothing and
 * clears notifications once.
 */
package com.quanotor.partner.zg.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.event.MessageCountEvent;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Section 2.13, push: the broadcasts the push service sends reach JpushReceiver (declared in the
 * manifest), which counts received notifications, posts the count event, and on an opened
 * notification starts the main screen when the app is in the background or else clears the
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent while this test is registered on the default bus.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Called through EventBus for each MessageCountEvent posted while this instance is registered.
     */
    @Subscribe
    public void onEvent(MessageCountEvent event) {
        posted.add(event);
    }

    /** Sends a broadcast as the push service does: the action, the app's package as category, the extras. */
    private void push(String action, String extraKey, String extra) throws InterruptedException {
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.putExtra(extraKey, extra);
        app.sendBroadcast(intent);
        // Running 100 ms lets the broadcast be handled before the caller checks its effects.
        AppHost.run(100);
    }

    private void foreground(boolean foreground) {
        // A single process under the app's package name, with pid 1 and foreground or cached
        // importance, becomes the whole list the activity manager reports.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void receivedNotificationsAreCountedAndOpenedOnesOpenTheApp() throws Exception {
        EventBus.getDefault().register(this);
        try {
            push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a3b");
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"extern\":1}");
            // The registration id and a custom message leave the stored message count at its
            // default 0.
            assertEquals(0, SPUtils.getInstance().getInt("message", 0));

            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"from\":5,\"houseId\":\"F1001\"}");
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"from\":5,\"houseId\":\"F1001\"}");
            // Two identical notifications are counted twice, with nothing merged by house id, and
            // each posts one event.
            assertEquals(2, SPUtils.getInstance().getInt("message", 0));
            assertEquals(2, posted.size());
        } finally {
            // Unregistering in finally keeps a failed check from leaving this instance subscribed
            // to the default bus.
            EventBus.getDefault().unregister(this);
        }

        // With the app cached, opening a notification starts the main screen.
        foreground(false);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"from\":5,\"houseId\":\"F1001\"}");
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        foreground(true);
        // The counter is read before the push, so the check holds whatever earlier calls added. In
        // the foreground nothing starts and the count rises by exactly one.
        int cleared = JPushInterface.clearAllNotificationsCount;
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"from\":5,\"houseId\":\"F1001\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(cleared + 1, JPushInterface.clearAllNotificationsCount);
    }
}
