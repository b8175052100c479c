package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：聊天登录
 */
public class ChatLoginEvent {
}
