/*
 * Binds title and content pairs into item_panorama_info rows for the two grids of the panorama
 * info popup.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.HouseBaseInfoBean;

import java.util.List;

public class PanoramaInfoAdapter extends BaseQuickAdapter<HouseBaseInfoBean, BaseViewHolder> {


    public PanoramaInfoAdapter(@Nullable List<HouseBaseInfoBean> data) {
        super(R.layout.item_panorama_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBaseInfoBean item) {
        // A null entry can arrive through the other-info list, which the activity copies without
        // filtering; such a row only gets the divider flag set to false.
        if (item != null) {
            helper.setGone(R.id.left_divider, true);
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            helper.setText(R.id.tv_value, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());

        } else {
            helper.setGone(R.id.left_divider, false);
        }
    }
}
