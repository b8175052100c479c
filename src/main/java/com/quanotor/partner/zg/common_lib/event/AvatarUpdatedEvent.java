package com.quanotor.partner.zg.common_lib.event;

/**
 * 头像更新事件
 */
public class AvatarUpdatedEvent {
}
