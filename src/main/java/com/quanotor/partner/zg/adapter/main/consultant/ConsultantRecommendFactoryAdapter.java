/*
 * Binds recommended factory listings into cards using the fixed item layout handed to
 * BaseQuickAdapter. Each card shows a rounded thumbnail, title, bold price or negotiation marker,
 * VR and video badges, district, size, structure and floor tags and a referred area. A tap on the
 * card logs a Umeng event and opens the factory detail screen for that item.
 */
package com.quanotor.partner.zg.adapter.main.consultant;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class ConsultantRecommendFactoryAdapter extends BaseQuickAdapter<ResFactoryListBean.FactoryListBean, BaseViewHolder> {
    private Context context;


    public ConsultantRecommendFactoryAdapter(Context context, @Nullable List<ResFactoryListBean.FactoryListBean> data) {
        super(R.layout.item_consultant_recommend_factory, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ResFactoryListBean.FactoryListBean item) {
        ImageView ivLogo = holder.getView(R.id.ivLogo);
        // The logo URL goes through ImageUtil.thumbImageUrl before loading, with
        // factory_icon_default as the default image.
        ImageLoader.loadRoundedImage(context, ivLogo, ImageUtil.thumbImageUrl(item.getLogo()), R.drawable.factory_icon_default);
        holder.setText(R.id.tvTitle, item.getTitle());
        TextView priceText = holder.getView(R.id.tvPrice);
        priceText.getPaint().setFakeBoldText(true);
        // When the price text is exactly 面议 that word is shown and the unit label is made
        // invisible; any other price text shows the numeric price followed by its unit.
        priceText.setText("面议".equals(item.getPriceText()) ? item.getPriceText() : item.getPrice());
        // setGone here takes a show flag: each badge appears only when its flag equals 1 and is
        // collapsed for any other value.
        holder.setGone(R.id.ivVR, item.getLogoVrExist() == 1);
        holder.setGone(R.id.ivVideo, item.getVideoExist() == 1);
        holder.setVisible(R.id.tvPriceUnit, !"面议".equals(item.getPriceText()));
        holder.setText(R.id.tvPriceUnit, item.getPriceUnitText());
        holder.setGone(R.id.tvType, !TextUtils.isEmpty(item.getDistrict()));
        holder.setText(R.id.tvType, item.getDistrict());
        holder.setText(R.id.tvArea, item.getHouseSizeText());
        // tvArea is always shown, even when its text is empty.
        holder.setGone(R.id.tvArea, true);

        // Each tag is hidden when its text is empty, yet its text is still set.
        holder.getView(R.id.tvTag1).setVisibility(TextUtils.isEmpty(item.getStructureText()) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tvTag2).setVisibility(TextUtils.isEmpty(item.getFloorText()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvTag1, item.getStructureText());
        holder.setText(R.id.tvTag2, item.getFloorText());
        holder.setGone(R.id.tvReferredArea, !TextUtils.isEmpty(item.getReferredArea()));
        holder.setText(R.id.tvReferredArea, item.getReferredArea());

        // Only the card view takes the tap; it records the event, then opens FactoryDetailActivity
        // with this item's id and the flag true.
        holder.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**---------------------------友盟自定义事件---------------------------**/
                MobclickAgent.onEvent(context, "ClickFactoryRecommend_LocationConsultantDetails");
                /**---------------------------------------------------------------------------**/
                FactoryDetailActivity.start(context, item.getId(), true);
            }
        });
    }
}
