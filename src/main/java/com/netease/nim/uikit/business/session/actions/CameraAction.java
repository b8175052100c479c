/*
 * Turns a photo file handed over by PickImageAction into an image message and sends it. It uses
 * the chat-room builder when the container marks a chat room, and the ordinary session builder
 * otherwise, naming the attachment after the file.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class CameraAction extends PickImageAction {
    public CameraAction() {
        // Differs from LocalImageAction only in the icon, the label and the last argument, which
        // is 2 here and 1 there.
        super(R.drawable.im_ic_camera, R.string.input_panel_camera, true,
                2);
    }

    @Override
    protected void onPicked(File file) {
        IMMessage message;
        // A null container falls through to the ordinary builder, which takes the type from
        // getSessionType().
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomImageMessage(
                    getAccount(),
                    file,
                    file.getName());
        } else {
            message = MessageBuilder.createImageMessage(
                    getAccount(),
                    getSessionType(),
                    file,
                    file.getName());
        }
        sendMessage(message);
    }
}
