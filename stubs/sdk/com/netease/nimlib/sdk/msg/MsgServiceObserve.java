/*
 * Stand-in for the IM SDK's message observer service: keeps the observers registered with it and
 * is called by the local MsgService when sessions change or broadcasts arrive.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private final List<Observer<List<RecentContact>>> recent = new ArrayList<>();
    private final List<Observer<RecentContact>> recentDeleted = new ArrayList<>();
    private final List<Observer<BroadcastMessage>> broadcast = new ArrayList<>();

    /** Sessions whose last message or unread count changed. */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        keep(recent, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        keep(recentDeleted, observer, register);
    }

    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        keep(broadcast, observer, register);
    }

    private static <T> void keep(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    private static <T> void tell(List<Observer<T>> list, T event) {
        for (Observer<T> observer : new ArrayList<>(list)) {
            observer.onEvent(event);
        }
    }

    void notifyRecent(List<RecentContact> contacts) {
        tell(recent, contacts);
    }

    void notifyRecentDeleted(RecentContact contact) {
        tell(recentDeleted, contact);
    }

    void notifyBroadcast(BroadcastMessage message) {
        tell(broadcast, message);
    }
}
