/*
 * Builds ChooseCityBean entries whose third constructor argument is always the fixed label
 * GPS定位城市, leaving the rest to the caller.
 */
package com.quanotor.partner.zg.common_lib.bean;

/**
 * 定位成功的 Bean 类
 */
public class ChooseLocatedCityBean extends ChooseCityBean {

    public ChooseLocatedCityBean(String name, String pingYin, String cityCode) {
        super(name, pingYin, "GPS定位城市", cityCode);
    }


}
