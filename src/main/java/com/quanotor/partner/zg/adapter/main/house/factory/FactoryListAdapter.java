/*
 * Binds factory listing beans to rows of the shared house list layout and sends taps to the
 * factory detail screen. The base RcyCommonAdapter inflates each row from getLayoutId, convert
 * fills it from one bean, and onContentItemClick runs with the tapped row's position. The list
 * given to the constructor is kept here and also handed to the base class. The click handler reads
 * the base class items list and this kept list at the same position. The sourceType given at
 * construction only selects which analytics event a tap records.
 */
package com.quanotor.partner.zg.adapter.main.house.factory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

/**
 * 工厂列表适配器
 */
public class FactoryListAdapter extends RcyCommonAdapter<ResFactoryListBean.FactoryListBean> {
    /**
     * Same list object passed to the base adapter; the click handler reads the tapped factory's id
     * from it by position.
     */
    private List<ResFactoryListBean.FactoryListBean> factoryList;
    private Context adapterContext;
    /**
     * Screen code from the caller: 0, 1 and 2 each map to a distinct tap analytics event, and any
     * other value records no source event.
     */
    private int sourceType;

    public FactoryListAdapter(Context context, List<ResFactoryListBean.FactoryListBean> datas,
            boolean hasFooter, RecyclerView recyclerView,int sourceType) {
        super(context, datas, hasFooter, recyclerView);
        adapterContext = context;
        factoryList = datas;
        this.sourceType = sourceType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_house_list_layout;
    }

    @Override
    public void convert(RcyViewHolder holder, ResFactoryListBean.FactoryListBean factoryListBean) {

        ImageView ivLogo = (ImageView) holder.getView(R.id.iv_logo);
        // When getLogoVrExist is 1 the logo URL goes through the VR thumbnail helper, otherwise
        // through the ordinary thumbnail helper; logo_default is the placeholder while loading.
        ImageLoader.loadRoundedImage(adapterContext, ivLogo,
                factoryListBean.getLogoVrExist() == 1 ? ImageUtil.thumbVrImage(factoryListBean.getLogo()) :  ImageUtil.thumbImageUrl(factoryListBean.getLogo()),
                R.drawable.logo_default);
        holder.setText(R.id.tv_title, factoryListBean.getTitle());
        // When getPriceText is exactly 面议, that text replaces the numeric price and the unit is
        // hidden; any other value, null included, shows getPrice with its unit visible. Calling
        // equals on the literal keeps a null price text from throwing.
        holder.setBoldText(R.id.tv_price,
                "面议".equals(factoryListBean.getPriceText()) ?
                        factoryListBean.getPriceText() : factoryListBean.getPrice());
        holder.setVisible(R.id.tv_unit,
                !"面议".equals(factoryListBean.getPriceText()));
        holder.setText(R.id.tv_unit, factoryListBean.getPriceUnitText());
        // Visibility is set on every bind, not only when hiding, because rows are recycled and a
        // view hidden for one factory would otherwise stay hidden for the next.
        holder.setVisible(R.id.tv_area_tag, !TextUtils.isEmpty(factoryListBean.getDistrict()));
        holder.setText(R.id.tv_area_tag, factoryListBean.getDistrict());
        holder.setText(R.id.tv_size, factoryListBean.getHouseSizeText());
        holder.setVisible(R.id.tv_size, true);
        //售点赋值
        if (factoryListBean.getSellPoints() == null) {
            holder.getView(R.id.rl_sell_points).setVisibility(View.GONE);
        } else if (factoryListBean.getSellPoints().length == 0) {
            holder.getView(R.id.rl_sell_points).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_sell_points).setVisibility(View.VISIBLE);
            // At most three sell points are shown; with five, only indexes 0 to 2 appear. Slots
            // beyond the array length are set GONE explicitly, so a recycled row does not keep an
            // earlier factory's extra points.
            if (factoryListBean.getSellPoints().length >= 3) {
                holder.setText(R.id.tv_sell_point_1, factoryListBean.getSellPoints()[0]);
                holder.setText(R.id.tv_sell_point_2, factoryListBean.getSellPoints()[1]);
                holder.setText(R.id.tv_sell_point_3, factoryListBean.getSellPoints()[2]);
                holder.getView(R.id.tv_sell_point_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_3).setVisibility(View.VISIBLE);
            } else if (factoryListBean.getSellPoints().length >= 2) {
                holder.setText(R.id.tv_sell_point_1, factoryListBean.getSellPoints()[0]);
                holder.setText(R.id.tv_sell_point_2, factoryListBean.getSellPoints()[1]);
                holder.getView(R.id.tv_sell_point_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_3).setVisibility(View.GONE);
            } else if (factoryListBean.getSellPoints().length >= 1) {
                holder.setText(R.id.tv_sell_point_1, factoryListBean.getSellPoints()[0]);
                holder.getView(R.id.tv_sell_point_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_2).setVisibility(View.GONE);
                holder.getView(R.id.tv_sell_point_3).setVisibility(View.GONE);
            }
        }

        //关联区域
        holder.setVisible(R.id.tv_reference, !TextUtils.isEmpty(factoryListBean.getReferredArea()));
        holder.setText(R.id.tv_reference, factoryListBean.getReferredArea());


        //角标
        holder.setVisible(R.id.iv_vr_mark,  factoryListBean.getLogoVrExist() == 1);
        holder.setVisible(R.id.iv_video_mark,  factoryListBean.getVideoExist() == 1);
    }

    @Override
    public void onContentItemClick(int position) {

        // The null check covers only the kept list; position must still be in range for both it
        // and items.
        if (factoryList != null) {
            // VR and video events are recorded independently, so a listing with both flags set
            // logs both before the source event.
            if (items.get(position).getLogoVrExist() == 1) {
                MobclickAgent.onEvent(context,"ClickVRData_FactoryList");
            }
            if (items.get(position).getVideoExist() == 1) {
                MobclickAgent.onEvent(context,"ClickVideoData_FactoryList");
            }
            switch (sourceType){
                case 0:
                    MobclickAgent.onEvent(adapterContext,"ClickHouseDetails_HouseList");
                    break;
                case 1:
                    MobclickAgent.onEvent(adapterContext,"ClickRecommendedToYou_HouseDetails");
                    break;
                case 2:
                    MobclickAgent.onEvent(adapterContext,"ClickFactoryDetails_LocationConsultantHouseList");
                    break;
            }
            // The detail screen is started with the listing id and a fixed true flag, after all
            // analytics events are sent.
            String id = factoryList.get(position).getId();
            FactoryDetailActivity.start(adapterContext, id,true);
        }
    }
}
