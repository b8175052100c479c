/*
 * Turns the JSON body of a custom NIM message into an attachment object, and builds that body for
 * outgoing ones. The body is an object with an integer "type" and an optional "data" object. parse
 * picks LinkAttachment for 1 and StickerAttachment for 2, uses DefaultCustomAttachment for
 * anything else, and then lets the chosen object read the data.
 */
package com.quanotor.partner.zg.nim.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        // Any failure, such as invalid JSON or a missing "type", is swallowed. The attachment
        // built so far is returned, which is null if the failure came before the switch.
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Link:
                    attachment = new LinkAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // A missing "data" key leaves the attachment's fields unset, because fromJson skips
            // null.
            attachment.fromJson(data);
        } catch (Exception e) {

        }

        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // Without data, only the type is written, for example {"type":2}.
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
