/*
 * Shows browsing-history entries in the shared attention layout and opens the matching detail
 * screen when one is tapped. The screen is chosen by comparing the entry's source type text with
 * string resources, and for offices also by what the house type text contains. The time, cancel
 * and extra sections of that layout are hidden because history rows don't use them.
 */
package com.quanotor.partner.zg.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class FootPrintAdapter extends RcyCommonAdapter<FootprintBean> {

    private Context context;
    private List<FootprintBean> data;

    public FootPrintAdapter(Context context, List<FootprintBean> sourceList, boolean openLoadMore, RecyclerView recyclerView) {
        super(context, sourceList, openLoadMore, recyclerView);
        this.context = context;
        this.data = sourceList;
    }


    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_attention;
    }

    @Override
    public void onContentItemClick(int position) {

        // Each tap logs a history analytics event before dispatching; a source type that matches
        // none of the branches opens nothing.
        if (data != null) {
            FootprintBean footprintBean = data.get(position);
            MobclickAgent.onEvent(context, "ClickHouse_History");
            // Types are matched against string resources, so stored type texts must equal the
            // resource values exactly.
            if (footprintBean.getSourceType().equals(context.getString(R.string.factory))) {
                FactoryDetailActivity.start(context, footprintBean.getSourceId(),true);
            } else if (footprintBean.getSourceType().equals(context.getString(R.string.office_text))) {
                // Enterprise-resource and office-house types are checked first, by contains rather
                // than equals; anything else under office opens the office building screen.
                if (footprintBean.getSourceHouseType().contains(context.getString(R.string.enterprise_resources))) {
                    // The house type text must start with a number before the first dash: for
                    // "3-..." strings[0] is "3" and 3 is passed on; a non-numeric prefix makes
                    // parseInt throw NumberFormatException.
                    String[] strings = footprintBean.getSourceHouseType().split("-");
                    OfficeResourceDetailActivity.start(context, footprintBean.getSourceId(), Integer.parseInt(strings[0]),true);
                } else if (footprintBean.getSourceHouseType().contains(context.getString(R.string.office_house))) {
                    String[] strings = footprintBean.getSourceHouseType().split("-");
                    OfficeHouseDetailActivity.start(context, footprintBean.getSourceId(),  Integer.parseInt(strings[0]),true);
                } else {
                    OfficeBuildingDetailsActivity.start(context, footprintBean.getSourceId(),true);
                }
            } else if (footprintBean.getSourceType().equals(context.getString(R.string.land))) {
                LandDetailActivity.launch(context, footprintBean.getSourceId(),true);
            }else  if (footprintBean.getSourceType().equals(context.getString(R.string.warehouse_text))) {
                WareHouseDetailActivity.start(context, footprintBean.getSourceId(),true);
            } else if (footprintBean.getSourceType().equals(context.getString(R.string.shop))) {
                StoreDetailActivity.start(context, footprintBean.getSourceId(),true);
            }
        }
    }

    @Override
    public void convert(RcyViewHolder holder, FootprintBean item) {
        ImageView iv = holder.getView(R.id.iv_attention);
        // Loads a thumbnail URL derived from the source image, with a default image resource given
        // to the loader.
        ImageLoader.loadRoundedImage(context, iv, ImageUtil.thumbImageUrl(item.getSourceImg()), R.mipmap.default_newsdeatil);
        holder.setText(R.id.tv_title, item.getSourceTitle());
        holder.setBoldText(R.id.tv_item_price, item.getSourcePrice());
        // For a negotiable price ("面议") the price text stands alone and the unit is hidden.
        holder.setVisible(R.id.tv_unit, !"面议".equals(item.getSourcePrice()));
        holder.setText(R.id.tv_unit, item.getSourcePriceUnit());
        holder.setText(R.id.tv_address, item.getSourceArea());
        // The tv_mianji slot shows the source type here, not an area.
        holder.setText(R.id.tv_mianji, item.getSourceType());
        // item_attention is shared with the attention list, so the sections history rows don't use
        // are hidden on every bind.
        holder.getView(R.id.tv_time).setVisibility(View.GONE);
        holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
        holder.getView(R.id.ll_other).setVisibility(View.GONE);


    }
}
