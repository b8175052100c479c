/*
 * Stand-in for the IM UIKit's recent-contact list: a plain fragment listing the local
 * MsgService's recent contacts (contact, digest of the last message, unread count). It reloads
 * when a session changes; a row's click goes to the callback, a long click deletes the entry.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private LinearLayout listView;
    private List<RecentContact> items = new ArrayList<>();

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            request();
        }
    };

    private final Observer<RecentContact> deletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact contact) {
            request();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observe(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_chat_recent_contacts, container, false);
        listView = (LinearLayout) root.findViewById(R.id.im_chat_recent_list);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request();
    }

    @Override
    public void onDestroyView() {
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        observe(false);
        super.onDestroy();
    }

    /** Loads the recent contacts, shows them and tells the callback. */
    public void request() {
        // Reads the whole list at once, blocking on every change; the UIKit's list queries recent
        // contacts asynchronously through a callback.
        items = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        render();
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    }

    private void observe(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentObserver, register);
        observe.observeRecentContactDeleted(deletedObserver, register);
    }

    private void render() {
        if (listView == null) {
            return;
        }
        listView.removeAllViews();
        for (final RecentContact recent : items) {
            // Each row names the contact by account id, where the UIKit's list shows the user's
            // nickname and avatar.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.im_chat_recent_item, listView, false);
            ((TextView) row.findViewById(R.id.im_chat_recent_name)).setText(recent.getContactId());
            ((TextView) row.findViewById(R.id.im_chat_recent_digest)).setText(digestOf(recent));
            TextView unread = (TextView) row.findViewById(R.id.im_chat_recent_unread);
            unread.setText(String.valueOf(recent.getUnreadCount()));
            unread.setVisibility(recent.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(recent);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deletes the entry at once, with no prompt; the UIKit's list opens a menu of
                    // choices on a long click instead.
                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                    return true;
                }
            });
            listView.addView(row);
        }
    }

    private String digestOf(RecentContact recent) {
        if (recent.getMsgType() == MsgTypeEnum.text) {
            return recent.getContent();
        }
        if (recent.getMsgType() == MsgTypeEnum.tip) {
            String tip = callback == null ? null : callback.getDigestOfTipMsg(recent);
            return tip != null ? tip : recent.getContent();
        }
        String digest = callback == null || recent.getAttachment() == null ? null
                : callback.getDigestOfAttachment(recent, recent.getAttachment());
        if (digest != null) {
            return digest;
        }
        return getString(recent.getMsgType() == MsgTypeEnum.image ? R.string.im_chat_digest_image
                : R.string.im_chat_digest_custom);
    }
}
