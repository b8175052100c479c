package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：城市选择事件
 */
public class CityChooseEvent {
}
