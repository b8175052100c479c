/*
 * Stand-in for the IM SDK's message builder: makes outgoing messages of the logged-in account.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName) {
        // Only the path and display name go into the attachment; the SDK's builder also reads the
        // file's size and picture dimensions into it.
        return outgoing(sessionId, sessionType, MsgTypeEnum.image, null,
                new ImageAttachment(file.getPath(), displayName));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType,
                                                MsgAttachment attachment) {
        return outgoing(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    private static IMMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                      String content, MsgAttachment attachment) {
        return new IMMessageImpl(sessionId, sessionType, type, MsgDirectionEnum.Out,
                NIMClient.getCurrentAccount(), content, attachment);
    }
}
