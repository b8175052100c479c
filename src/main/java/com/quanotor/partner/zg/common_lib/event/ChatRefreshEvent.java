package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：聊天界面刷新事件
 */
public class ChatRefreshEvent {
}
