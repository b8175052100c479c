package com.quanotor.partner.zg.common_lib.event;

/**
 * 邀请码改变事件
 */
public class InviteCodeChangedEvent {

}
