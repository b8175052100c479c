/*
 * Keeps the data of an unrecognised custom message as JSON text under type 0, so it can be written
 * back in the same form.
 */
package com.quanotor.partner.zg.nim.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 默认的未知自定义消息
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    public String getContent() {
        return content;
    }


    @Override
    protected JSONObject packData() {
        JSONObject object = null;
        try {
            // Reparses the stored text. If parsing fails, null is returned and the wrapper gets
            // only the type.
            object = JSON.parseObject(content);
        } catch (Exception e) {

        }
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }
}
