/*
 * Binds each featured home listing to a row that shows its title, description and a corner-rounded
 * cover image. On a tap it logs an analytics event and opens the recommendation detail screen for
 * that listing's id. The base adapter calls convert for each item and onContentItemClick for each
 * tapped position.
 */
package com.quanotor.partner.zg.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.recommend.RecommendDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.HomeHotHouseBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class HomeHotRecommendAdapter extends RcyCommonAdapter<HomeHotHouseBean> {

    private List<HomeHotHouseBean> hotHouses;
    private Context context2;

    public HomeHotRecommendAdapter(Context context, List<HomeHotHouseBean> datas, int layoutId, RecyclerView rv) {
        super(context, datas, layoutId, rv);
        this.context2 = context;
        // The tapped position is used directly as an index into this list, so it must hold the
        // items in the order they are shown.
        this.hotHouses = datas;
    }

    @Override
    public void onContentItemClick(int position) {
        MobclickAgent.onEvent(context2, "ClickFeaturedRecommend_Home");
        RecommendDetailActivity.start(context, hotHouses.get(position).getId());
    }

    @Override
    public void convert(RcyViewHolder helper, HomeHotHouseBean item) {
        helper.setText(R.id.tv_recommend_title, item.getHouseTitle());
        helper.setText(R.id.tv_recommend_desc, item.getHomeContent());
        ImageView iv = helper.getView(R.id.home_hot_item_img);
        ImageLoader.loadCornerBitmap(context, item.getCoverImgUrl(), iv);
    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses item_home_hot.
        return R.layout.item_home_hot;
    }
}
