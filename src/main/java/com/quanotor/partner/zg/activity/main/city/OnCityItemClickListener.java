/*
 * Callback a city list uses to pass a tapped or long-pressed position and its city entry to the
 * screen.
 */
package com.quanotor.partner.zg.activity.main.city;

import com.quanotor.partner.zg.common_lib.bean.ChooseCityBean;

/**
 * @Description: 城市列表点击事件接口回调
 */
public interface OnCityItemClickListener {

    void onItemClick(int position, ChooseCityBean entity);
    void onItemLongClick(int position, ChooseCityBean entity);
}
