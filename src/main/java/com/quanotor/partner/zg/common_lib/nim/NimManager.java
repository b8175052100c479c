/*
 * Sets up three app-wide hooks on the NIM SDK through one lazily created instance. A message
 * filter drops team updates that change the team icon when NotificationSettings asks for it. A
 * locale receiver keeps the SDK's status bar strings in the current language, and an observer
 * shows broadcast messages as toasts. init drives all three and reads its context from NimConfig,
 * so NimConfig.setContext must have run first; init(true) attaches the receiver and observer, and
 * init(false) detaches them.
 */
package com.quanotor.partner.zg.common_lib.nim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.quanotor.partner.zg.common_lib.R;

import java.util.Map;

public class NimManager {

    /**
     * While registered, this rebuilds the SDK notification strings whenever the system language
     * changes; the action check guards against any other intent reaching it.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateNimStrings();
            }
        }
    };

    private NimManager() {
    }


    public static NimManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the single instance
     * is created lazily, and JVM class initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        static NimManager instance = new NimManager();
    }

    private void registerMessageFilter() {
        // The SDK asks this filter about incoming messages; returning true makes the SDK ignore
        // that message.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Only team update notices are examined, and only while the ignore-icon-update
                // setting is on; the instanceof test also rejects a null attachment.
                if (NotificationSettings.shouldIgnoreTeamIconUpdate() && message.getAttachment() != null &&
                        message.getAttachment() instanceof UpdateTeamAttachment) {
                    // A notice is dropped if any changed field is the icon, even when other fields
                    // changed with it; for example, an update of both name and icon is ignored.
                    for (Map.Entry field : ((UpdateTeamAttachment) message.getAttachment()).getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }


    private void observeBroadcast(boolean register) {
        registerBroadcastObserver(register);
    }

    private void registerLocaleReceiver(boolean register) {
        if (register) {
            // Strings are refreshed at once, so they match the current locale before any change
            // broadcast arrives.
            updateNimStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            // The receiver is registered on the application context held by NimConfig, so it stays
            // active until init(false) removes it.
            NimConfig.getContext().registerReceiver(localeReceiver, filter);
        } else {
            // Android throws IllegalArgumentException when this receiver was never registered, so
            // init(false) needs an earlier init(true).
            NimConfig.getContext().unregisterReceiver(localeReceiver);
        }
    }


    /**
     * Each broadcast appears as a toast: a fixed prefix followed by the message content. The
     * observer sits in a final field, so removing it passes the SDK the same object that was
     * added.
     */
    private final Observer<BroadcastMessage> broadcastObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage message) {
            ToastHelper.showToast(NimConfig.getContext(),
                    "收到全员广播 ：" + message.getContent());
        }
    };

    private void registerBroadcastObserver(boolean register) {
        // The boolean tells the SDK whether to add the observer or remove it.
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, register);
    }

    /**
     * 初始化云信
     */
    public void init(boolean register) {
        // The filter is registered whatever the flag is, while the receiver and the broadcast
        // observer follow it.
        registerMessageFilter();
        registerLocaleReceiver(register);
        observeBroadcast(register);
    }


    /**
     * Loads each status bar text from the app's resources through NimConfig's context, so every
     * string resolves in the current locale, then hands the whole set to the SDK in one call.
     */
    private void updateNimStrings() {
        Context context = NimConfig.getContext();
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = context.getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = context.getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = context.getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = context.getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = context.getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = context.getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = context.getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = context.getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = context.getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = context.getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = context.getString(R.string.nim_status_bar_hidden_msg_content);

        NIMClient.updateStrings(strings);
    }
}
