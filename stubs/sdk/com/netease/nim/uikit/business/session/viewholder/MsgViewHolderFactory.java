/*
 * Stand-in for the IM UIKit's registry of message view holders by attachment class.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderFactory {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders =
            new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        holders.put(attach, viewHolder);
    }

    /** The holder registered for the message's attachment class, null when none is. */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        return message.getAttachment() == null ? null : holders.get(message.getAttachment().getClass());
    }
}
