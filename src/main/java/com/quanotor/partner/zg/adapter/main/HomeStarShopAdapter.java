/*
 * Binds each star consultant to a row with name, city area, a tag and a head image. On a tap it
 * logs an analytics event and navigates to the consultant detail screen, passing the consultant's
 * id under the key consultant_id. The tap handler casts the adapter's context to
 * NavigationActivity, so the adapter must be built with such an activity or a tap throws
 * ClassCastException.
 */
package com.quanotor.partner.zg.adapter.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.HomeStarShopBean;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class HomeStarShopAdapter extends RcyCommonAdapter<HomeStarShopBean> {

    private List<HomeStarShopBean> starShops;
    private Context context3;

    public HomeStarShopAdapter(Context context, List<HomeStarShopBean> datas, int layoutId, RecyclerView rv) {
        super(context, datas, layoutId, rv);
        this.context3 = context;
        this.starShops = datas;
    }

    @Override
    public void onContentItemClick(int position) {
        MobclickAgent.onEvent(context3, "ClickStarStore_Home");
        BundleBuilder builder = new BundleBuilder();
        // The tapped position indexes starShops directly, the list given to the constructor.
        builder.putString("consultant_id", starShops.get(position).getId());
        Bundle bundle = builder.getBundle();
        ((NavigationActivity) context).navigateTo(ConsultantDetailActivity.class, bundle);
    }

    @Override
    public void convert(RcyViewHolder helper, HomeStarShopBean item) {
        helper.setText(R.id.tv_shop_name, item.getRealName());
        helper.setText(R.id.tv_area, item.getCityAreaName());
        // An empty or null advisor falls back to the literal tag 顾问.
        helper.setText(R.id.tv_tag, TextUtils.isEmpty(item.getAdvisor()) ? "顾问" : item.getAdvisor());
        ImageView iv = helper.getView(R.id.iv_shop_img);
        ImageLoader.loadHeadImage(context, iv, item.getLogo());
    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses item_star_shop.
        return R.layout.item_star_shop;
    }
}
