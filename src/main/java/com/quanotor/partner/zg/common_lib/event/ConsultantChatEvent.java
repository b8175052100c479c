package com.quanotor.partner.zg.common_lib.event;

/*
 *顾问聊天事件
 */
public class ConsultantChatEvent {
}
