/*
 * Binds the user's followed listings into the attention layout, opens a detail screen for a tapped
 * entry by its numeric type, and offers an unfollow action on long press. Types 1 to 7 map to
 * factory, office building, land, office house, office resource, warehouse and store screens;
 * types 4 and 5 also pass the house type. Unfollowing posts an AttentionEvent2 with the id and
 * type and leaves removing the row to subscribers. The showType flag decides whether the tag view
 * shows the listing type or its area text.
 */
package com.quanotor.partner.zg.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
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
import com.quanotor.partner.zg.common_lib.bean.ResMyAttentionListBean;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：『我的关注』关注条目的适配器
 */

public class MyAttentionItemAdapter extends RcyCommonAdapter<ResMyAttentionListBean.MyAttentionListBean> {

    private Context context;
    private List<ResMyAttentionListBean.MyAttentionListBean> data;
    /**
     * Defaults to true, so the type tag is shown unless setShowType(false) is called.
     */
    private boolean showType=true;

    public MyAttentionItemAdapter(Context context, List<ResMyAttentionListBean.MyAttentionListBean> sourceList, boolean openLoadMore, RecyclerView recyclerView) {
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
        if (data != null) {
            // Position indexes the list passed to the base adapter; a type outside 1 to 7 only
            // logs the analytics event.
            ResMyAttentionListBean.MyAttentionListBean myAttentionListBean = data.get(position);
            MobclickAgent.onEvent(context,"ClickHouse_MyCollection");
            if (myAttentionListBean.getType() == 1) {
                FactoryDetailActivity.start(context, myAttentionListBean.getId(),true);
            } else if (myAttentionListBean.getType() == 2) {
                OfficeBuildingDetailsActivity.start(context, myAttentionListBean.getId(),true);
            }else if (myAttentionListBean.getType() == 3) {
                LandDetailActivity.launch(context, myAttentionListBean.getId(),true);
            } else if (myAttentionListBean.getType() == 4) {
                OfficeHouseDetailActivity.start(context,myAttentionListBean.getId(),myAttentionListBean.getHouseType(),true);
            } else if (myAttentionListBean.getType() == 5) {
                OfficeResourceDetailActivity.start(context, myAttentionListBean.getId(),myAttentionListBean.getHouseType(),true);
            }else if (myAttentionListBean.getType() == 6) {
                WareHouseDetailActivity.start(context, myAttentionListBean.getId(),true);
            }else if (myAttentionListBean.getType() == 7) {
                StoreDetailActivity.start(context, myAttentionListBean.getId(),true);
            }
        }
    }

    /**
     * Only stores the flag without notifying the adapter, so rows already bound keep their tag
     * until they are bound again.
     */
    public void setShowType(Boolean show) {
        showType=show;
    }

    @Override
    public void convert(RcyViewHolder holder, final ResMyAttentionListBean.MyAttentionListBean item) {
        ImageView iv = holder.getView(R.id.iv_attention);
        ImageLoader.loadRoundedImage(context, iv, ImageUtil.thumbImageUrl(item.getLogo()), R.mipmap.default_newsdeatil);
        holder.getView(R.id.root).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new single-item dialog is built on each long press; its only item unfollows
                // this row's item, captured through the final parameter.
                CustomAlertDialog customAlertDialog=new CustomAlertDialog(context);
                customAlertDialog.addItem(context.getString(R.string.cancel_attention), new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        MobclickAgent.onEvent(context,"ClickCancelCollection_MyCollection");
                        EventBus.getDefault().post(new AttentionEvent2(item.getId(), item.getType()));
                    }
                });
                customAlertDialog.show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        holder.setText(R.id.tv_title, item.getTitle());
        // When the price text is "面议" (negotiable) that text is shown instead of the numeric price
        // and the unit is hidden; otherwise getPrice is shown with getPriceUnitText.
        holder.setBoldText(R.id.tv_item_price, "面议".equals(item.getPriceText())?item.getPriceText():item.getPrice());
        holder.setVisible(R.id.tv_unit, !"面议".equals(item.getPriceText()));
        holder.setText(R.id.tv_unit, item.getPriceUnitText());
        holder.setText(R.id.tv_address, item.getDistrict());
        // Type mode uses the tag background with the type text and always shows it; area mode uses
        // the plain background with the referred area and hides it when that is null or empty.
        if (showType) {
            // Both branches set the background on every bind, since a reused row may still carry
            // the other mode's background.
            holder.getView(R.id.tv_mianji).setBackgroundResource(R.drawable.attention_tag);
            holder.setText(R.id.tv_mianji, item.getTypeText());
            holder.setVisible(R.id.tv_mianji, true);
        } else {
            holder.getView(R.id.tv_mianji).setBackgroundResource(R.drawable.attention_bg);
            holder.setText(R.id.tv_mianji, item.getReferredArea());
            holder.setVisible(R.id.tv_mianji, !TextUtils.isEmpty(item.getReferredArea()));
        }

        // Sections of the shared layout this list doesn't use are hidden on every bind.
        holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
        holder.getView(R.id.tv_time).setVisibility(View.GONE);
        holder.getView(R.id.ll_other).setVisibility(View.GONE);


    }
}
