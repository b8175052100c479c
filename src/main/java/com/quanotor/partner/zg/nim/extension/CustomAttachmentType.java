/*
 * Type codes written to and read from the "type" key of custom messages.
 */
package com.quanotor.partner.zg.nim.extension;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {

    int Link = 1;

    int Sticker = 2;
}
