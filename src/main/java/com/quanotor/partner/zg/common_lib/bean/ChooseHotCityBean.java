/*
 * Builds ChooseCityBean entries whose third constructor argument is always the fixed label 热门城市.
 */
package com.quanotor.partner.zg.common_lib.bean;

/**
 * 热门城市的 Bean 类
 */
public class ChooseHotCityBean extends ChooseCityBean {

    public ChooseHotCityBean(String name, String pingYin, String cityCode) {
        super(name, pingYin, "热门城市", cityCode);
    }
}
