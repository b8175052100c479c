/*
 * Callback for the left-hand city list, telling the listener which position and city entry became
 * selected or unselected.
 */
package com.quanotor.partner.zg.activity.main.city;

import com.quanotor.partner.zg.common_lib.bean.ChooseCityBean;

/**
 * @Description: 城市列表左侧  选中和取消接口回调
 */
public interface OnCityItemChangeListener {

    void onItemSelected(int position,ChooseCityBean entity);    //选中
    void onItemUnselected(int position,ChooseCityBean entity);  //取消
}
