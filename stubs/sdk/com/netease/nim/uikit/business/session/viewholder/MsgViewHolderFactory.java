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

    /**
     * The holder registered for the message's attachment class or, as the UIKit looks up, for the
     * nearest of its superclasses; null when none is.
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        for (Class<?> c = message.getAttachment() == null ? null : message.getAttachment().getClass(); c != null; c = c.getSuperclass()) {
            if (holders.containsKey(c)) {
                return holders.get(c);
            }
        }
        return null;
    }
}
