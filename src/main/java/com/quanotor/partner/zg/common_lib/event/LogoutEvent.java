package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：退出登录
 */
public class LogoutEvent {
}
