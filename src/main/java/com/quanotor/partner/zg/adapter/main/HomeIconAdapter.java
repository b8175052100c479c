/*
 * Fills each home icon cell from item_home_icon with the item's title and an icon image loaded
 * through ImageLoader, passing both the item's image id and its default id.
 */
package com.quanotor.partner.zg.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.bean.HomeIconBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class HomeIconAdapter extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {
    public HomeIconAdapter(@Nullable List<HomeIconBean> data) {
        super(R.layout.item_home_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIconBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageLoader.loadPlaceholderImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.getResId(), item.getDefId());
    }
}
