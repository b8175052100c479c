/*
 * Stand-in for the IM UIKit's recent-contact list callback.
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    /** After each load of the list. */
    void onRecentContactsLoaded();

    /** After each load, with the total unread count. */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The digest of a tip message; null for the message's own text. */
    String getDigestOfTipMsg(RecentContact recent);

    /** The digest of a message with an attachment; null for the default one. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}
