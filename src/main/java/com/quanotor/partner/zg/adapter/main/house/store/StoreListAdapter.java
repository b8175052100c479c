/*
 * Lists store resources, showing for each row a thumbnail logo, title, price, district, area size,
 * up to three tags and a referred area. Tapping a row logs a Umeng event and opens
 * StoreDetailActivity with that store's id. convert resets the visibility of every optional view
 * on each bind, so recycled rows do not carry over content from earlier items.
 */
package com.quanotor.partner.zg.adapter.main.house.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

/**
 * @description 商铺资源列表
 */
public class StoreListAdapter extends RcyCommonAdapter<ResStoreListBean.StoreListBean> {
    private Context mContext;
    /**
     * Same list the base adapter displays, so a click position maps straight to a store; when
     * null, clicks do nothing.
     */
    private List<ResStoreListBean.StoreListBean> stores;

    public StoreListAdapter(Context context, List<ResStoreListBean.StoreListBean> data, boolean useAnim, RecyclerView rv) {
        super(context, data, useAnim, rv);
        this.mContext = context;
        stores = data;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.store_list_item2;
    }

    @Override
    public void onContentItemClick(int position) {
        if (stores != null) {
            MobclickAgent.onEvent(mContext, "ClickShopResource_ShopList");
            ResStoreListBean.StoreListBean storeListBean = stores.get(position);
            String storeId = storeListBean.getId();
            // The store id is passed through unchanged together with the flag true.
            StoreDetailActivity.start(mContext, storeId, true);
        }


    }

    @Override
    public void convert(RcyViewHolder holder, ResStoreListBean.StoreListBean item) {
        ImageView img_logo = holder.getView(R.id.img_store_logo);
        // The logo URL goes through ImageUtil.thumbImageUrl before loading, with
        // picture_rectangle_min_w passed as the placeholder.
        ImageLoader.loadRoundedImage(mContext, img_logo, ImageUtil.thumbImageUrl(item.getLogo()), R.drawable.picture_rectangle_min_w);
        holder.setText(R.id.txt_store_title, item.getTitle());
        // When priceText is exactly "面议" that text replaces the number and the unit is hidden; any
        // other priceText shows getPrice with its unit.
        holder.setBoldText(R.id.txt_store_price, "面议".equals(item.getPriceText()) ? "面议" : item.getPrice());
        holder.setVisible(R.id.txt_store_price_unite, !"面议".equals(item.getPriceText()));
        // The unit text is set even when hidden, so it is already correct if a later bind shows
        // it.
        holder.setText(R.id.txt_store_price_unite, item.getPriceUnitText());
        holder.setVisible(R.id.txt_store_location, !TextUtils.isEmpty(item.getDistrict()));
        holder.setText(R.id.txt_store_location, item.getDistrict());
        holder.setText(R.id.txt_store_size, item.getAreaSize());
        holder.setVisible(R.id.txt_store_size, true);
        //            标签相关
        if (item.getTagName() == null || item.getTagName().isEmpty()) {
            holder.getView(R.id.store_tags_linear).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.store_tags_linear).setVisibility(View.VISIBLE);

            // Only the first three tags are shown and any extra are ignored. Example: [A, B] takes
            // the next branch, showing views 1 and 2 and hiding view 3, and every branch sets all
            // three visibilities.
            if (item.getTagName().size() >= 3) {
                holder.setText(R.id.tag_text_view1, item.getTagName().get(0));
                holder.setText(R.id.tag_text_view2, item.getTagName().get(1));
                holder.setText(R.id.tag_text_view3, item.getTagName().get(2));

                holder.getView(R.id.tag_text_view1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tag_text_view2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tag_text_view3).setVisibility(View.VISIBLE);
            } else if (item.getTagName().size() >= 2) {
                holder.setText(R.id.tag_text_view1, item.getTagName().get(0));
                holder.setText(R.id.tag_text_view2, item.getTagName().get(1));

                holder.getView(R.id.tag_text_view1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tag_text_view2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tag_text_view3).setVisibility(View.GONE);
            } else if (item.getTagName().size() >= 1) {
                holder.setText(R.id.tag_text_view1, item.getTagName().get(0));

                holder.getView(R.id.tag_text_view1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tag_text_view2).setVisibility(View.GONE);
                holder.getView(R.id.tag_text_view3).setVisibility(View.GONE);
            }

        }

        // The referred-area view is shown only when there is text, and the property-to-reporting
        // view is always hidden in this list.
        holder.setVisible(R.id.txt_room_source_number, !TextUtils.isEmpty(item.getReferredArea()));
        holder.setText(R.id.txt_room_source_number, item.getReferredArea());
        holder.setVisible(R.id.txt_property_to_reporting, false);
    }
}
