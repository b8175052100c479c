package com.quanotor.partner.zg.common_lib.event;

/**
 * 登录后打开"我的发布"（登录入口来自"我的发布"时发出）
 */
public class PublishEvent {
}
