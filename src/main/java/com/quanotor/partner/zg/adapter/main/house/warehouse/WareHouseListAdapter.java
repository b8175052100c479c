/*
 * Binds warehouse list rows and handles their taps. convert fills one row's cover, title, price,
 * district, area, up to three sell-point tags, referred area and VR/video badges from a
 * WareHouseBean. onContentItemClick logs MobclickAgent analytics events, chosen by the item's VR
 * and video flags and by the clickSource given at construction. It then opens
 * WareHouseDetailActivity with the item's id. getLayoutId returns the same row layout for every
 * view type.
 */
package com.quanotor.partner.zg.adapter.main.house.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

/**
 * 仓库列表适配器
 */

public class WareHouseListAdapter extends RcyCommonAdapter<ResWareHouseListBean.WareHouseBean> {
    private Context mContext;
    private List<ResWareHouseListBean.WareHouseBean> wareHouses;
    /**
     * Chooses the click analytics event in onContentItemClick. The values 0, 1 and 2 each log one
     * event; any other value logs none, though the detail page still opens.
     */
    private int clickSource;

    public WareHouseListAdapter(Context context, List<ResWareHouseListBean.WareHouseBean> items, boolean hasFooter, RecyclerView recyclerView,int clickSource) {
        super(context, items, hasFooter, recyclerView);
        mContext = context;
        wareHouses = items;
        this.clickSource = clickSource;
    }

    /**
     * Steps run in a fixed order: the VR event if logoVrExist is 1, the video event if videoExist
     * is 1, then the clickSource event, and last the detail page start. An item with both flags
     * set and clickSource 1 therefore logs three events before navigating. Nothing happens when
     * wareHouses is null.
     */
    @Override
    public void onContentItemClick(int position) {
        if (wareHouses != null) {
            if (items.get(position).getLogoVrExist() == 1) {
                //友盟添加列表点击VR事件
                MobclickAgent.onEvent(context, "ClickVRData_WarehouseList");
            }
            if (items.get(position).getVideoExist() == 1) {
                //友盟添加列表点击视频事件
                MobclickAgent.onEvent(context, "ClickVideoData_WarehouseList");
            }

            switch (clickSource){
                case 0:
                    //友盟添加列表点击事件
                    MobclickAgent.onEvent(mContext, "ClickHouseDetails_HouseList");
                    break;
                case 1:
                    //友盟添加在房源详情中 点击相似房源点击事件
                    MobclickAgent.onEvent(mContext, "ClickRecommendedToYou_HouseDetails");
                    break;
                case 2:
                    //友盟添加在房源详情中 点击工厂的仓库列表
                    MobclickAgent.onEvent(mContext, "ClickFactoryDetails_LocationConsultantHouseList");
                    break;
            }


            String id = wareHouses.get(position).getId();
            WareHouseDetailActivity.start(mContext, id, true);// 启动房源详情页
        }
    }

    @Override
    public void convert(RcyViewHolder holder, final ResWareHouseListBean.WareHouseBean item) {
        ImageView imageView = holder.getView(R.id.iv_cover);// 封面
        // VR items get their logo thumbnail from thumbVrImage and others from thumbImageUrl.
        // bg_default_picture is passed to the rounded loader as the placeholder.
        ImageLoader.loadRoundedImage(mContext, imageView, item.getLogoVrExist() == 1 ? ImageUtil.thumbVrImage(item.getLogo()) : ImageUtil.thumbImageUrl(item.getLogo()), R.drawable.bg_default_picture);
        holder.setText(R.id.tv_house_title, item.getTitle());
        // Without price text the price is cleared and the unit hidden. When it is 面议, that text
        // replaces the number and the unit is hidden. Otherwise the numeric price shows with its
        // unit.
        if(!TextUtils.isEmpty(item.getPriceText())){
            holder.setBoldText(R.id.tv_price, item.getPriceText().equals("面议")?item.getPriceText():item.getPrice());// 房租
            holder.setVisible(R.id.tv_price_unit, !item.getPriceText().equals("面议"));// 房租
            holder.setText(R.id.tv_price_unit, item.getPriceUnitText());// 租(或售)金单位
        } else {
            holder.setText(R.id.tv_price, "");
            holder.setVisible(R.id.tv_price_unit, false);
        }
        // The district view is hidden when the text is empty, but its text is set either way, so a
        // reused row does not keep another item's district.
        holder.setVisible(R.id.tv_distance, !TextUtils.isEmpty(item.getDistrict()));
        holder.setText(R.id.tv_distance, item.getDistrict());// 距离
        holder.setText(R.id.tv_house_area, item.getAreaSizeText());// 房屋面积
        // The area view is forced visible on every bind, with no empty check, so an empty area
        // text still leaves the view shown.
        holder.setVisible(R.id.tv_house_area, true);// 面积

        //标签展示
        if (item.getSellPoints() == null) {
            // A null or zero-length sellPoints array hides the whole tag container.
            holder.getView(R.id.rl_tag).setVisibility(View.GONE);
        } else if (item.getSellPoints().length == 0) {
            holder.getView(R.id.rl_tag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_tag).setVisibility(View.VISIBLE);
            // At most three tags show, and entries past the third are ignored. Each filled slot is
            // hidden again when its string is empty, so ["a", "", "c"] shows only tags one and
            // three. Slots beyond the array length are hidden explicitly because a reused row may
            // still be showing them.
            if (item.getSellPoints().length >= 3) {
                holder.setText(R.id.tv_tag_one, item.getSellPoints()[0]);
                holder.setText(R.id.tv_tag_two, item.getSellPoints()[1]);
                holder.setText(R.id.tv_tag_three, item.getSellPoints()[2]);
                holder.getView(R.id.tv_tag_one).setVisibility(TextUtils.isEmpty(item.getSellPoints()[0])?View.GONE:View.VISIBLE);
                holder.getView(R.id.tv_tag_two).setVisibility(TextUtils.isEmpty(item.getSellPoints()[1])?View.GONE:View.VISIBLE);
                holder.getView(R.id.tv_tag_three).setVisibility(TextUtils.isEmpty(item.getSellPoints()[2])?View.GONE:View.VISIBLE);
            } else if (item.getSellPoints().length >= 2) {
                holder.setText(R.id.tv_tag_one, item.getSellPoints()[0]);
                holder.setText(R.id.tv_tag_two, item.getSellPoints()[1]);
                holder.getView(R.id.tv_tag_one).setVisibility(TextUtils.isEmpty(item.getSellPoints()[0])?View.GONE:View.VISIBLE);
                holder.getView(R.id.tv_tag_two).setVisibility(TextUtils.isEmpty(item.getSellPoints()[1])?View.GONE:View.VISIBLE);
                holder.getView(R.id.tv_tag_three).setVisibility(View.GONE);
            } else if (item.getSellPoints().length >= 1) {
                holder.setText(R.id.tv_tag_one, item.getSellPoints()[0]);
                holder.getView(R.id.tv_tag_one).setVisibility(TextUtils.isEmpty(item.getSellPoints()[0])?View.GONE:View.VISIBLE);
                holder.getView(R.id.tv_tag_two).setVisibility(View.GONE);
                holder.getView(R.id.tv_tag_three).setVisibility(View.GONE);
            }
        }

        // The referred area is shown in the coupon view, which is visible only when that text is
        // non-empty.
        holder.setVisible(R.id.tv_has_coupon, !TextUtils.isEmpty(item.getReferredArea()));
        holder.setText(R.id.tv_has_coupon, item.getReferredArea());
        // Each badge shows only when its flag is exactly 1; any other value hides it.
        holder.setVisible(R.id.iv_vr_ray, item.getLogoVrExist() == 1);
        holder.setVisible(R.id.iv_player, item.getVideoExist() == 1);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_warehouse_list;
    }

}
