/*
 * Renders each footprint entry as a listing card whose layout depends on its source type string,
 * then sets a card tap that logs analytics events and opens the matching detail screen. convert
 * loads the thumbnail, sets the title and the VR and video badges, then branches on type "3", "1"
 * or any other value to decide which price, total, area and requirement views are shown. The area
 * line, the image-area text and up to three comma-separated labels follow. The click listener
 * reads the item's type again to pick the detail activity to open.
 */
package com.quanotor.partner.zg.adapter.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<FootprintBean, BaseViewHolder> {
    /**
     * Used for image loading, colour lookups and detail launches; analytics calls use the
     * inherited mContext instead.
     */
    private Context context;

    public HomeRecommendAdapter(Context context, @Nullable List<FootprintBean> data) {
        super(R.layout.item_footprint, data);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FootprintBean item) {
        ImageView imageView = helper.getView(R.id.iv_simple_cover);
        // A logoVrExist of 1 selects the VR thumbnail URL and any other value the plain thumbnail,
        // with the default cover drawable passed along.
        ImageLoader.loadRoundedImage(context, imageView, item.getLogoVrExist() == 1 ? ImageUtil.thumbVrImage(item.getSourceImg()) : ImageUtil.thumbImageUrl(item.getSourceImg()), R.drawable.bg_img_examine_shopping_default);
        helper.setText(R.id.tv_layout_title, item.getSourceTitle());
        TextView tvTitle = helper.getView(R.id.tv_layout_title);
        //售价加粗
        TextView tv_sell_price_text = helper.getView(R.id.tv_sell_price_text);
        TextView tv_total_price = helper.getView(R.id.tv_total_price);
        TextView tv_layout_require = helper.getView(R.id.tv_layout_require);
        TextView tv_layout_area_text = helper.getView(R.id.tv_layout_area_text);
        TextView tv_sell_price_wan_text = helper.getView(R.id.tv_sell_price_wan_text);
        tvTitle.setText(item.getSourceTitle());
        TextPaint tp = tv_sell_price_text.getPaint();
        // Makes the price bold through its paint; it is set on every bind, so recycled rows always
        // render it bold.
        tp.setFakeBoldText(true);
        // In BaseQuickAdapter, setGone shows the view when the condition is true and removes it
        // from layout otherwise, so each badge appears only when its flag is exactly 1.
        helper.setGone(R.id.iv_vr_tag, item.getLogoVrExist() == 1);
        helper.setGone(R.id.iv_video, item.getVideoExist() == 1);

        // Office-resource rows show a price unit only when a price exists, always show the total,
        // and hide the area and requirement texts.
        if ("3".equals(item.getSourceType())) {
            //办公室价格
            helper.setText(R.id.tv_sell_price_text, item.getSourcePrice());
            // setVisible switches between visible and invisible, so a hidden unit still keeps its
            // space in the row.
            helper.setVisible(R.id.tv_price_unit, !TextUtils.isEmpty(item.getSourcePrice()));
            helper.setText(R.id.tv_price_unit, item.getSourcePriceUnit());
            helper.getView(R.id.tv_total_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_total_price, item.getTotalPrice());
            tv_layout_require.setVisibility(View.GONE);
            tv_layout_area_text.setVisibility(View.GONE);
            TextView tv_total_price_unti = helper.getView(R.id.tv_total_price_unti);
            // The other branches reset this colour to gray, which recycled rows need so an office
            // row's blue does not carry over.
            tv_total_price_unti.setTextColor(ContextCompat.getColor(context, R.color.office_blue));
        } else if ("1".equals(item.getSourceType())) {
            helper.setTextColor(R.id.tv_total_price_unti, ContextCompat.getColor(context, R.color.text_gray));

            tv_layout_require.setVisibility(View.GONE);//底部类型
            tv_total_price.setVisibility(View.VISIBLE);
            tv_layout_area_text.setVisibility(View.VISIBLE);
            // Adds a trailing slash before the area, so content "120" is shown as "120/" next to
            // the total price.
            tv_layout_area_text.setText(item.getSourceContent() + "/");
            // Overrides the visibility set two lines above; empty or null content hides the view,
            // so text such as "null/" is never shown.
            tv_layout_area_text.setVisibility(TextUtils.isEmpty(item.getSourceContent()) ? View.GONE : View.VISIBLE);
            tv_sell_price_text.setText(item.getSourcePrice());//单价
            // The unit is hidden only when the price text is exactly 面议; any other text, including
            // an empty one, keeps it visible.
            helper.setVisible(R.id.tv_price_unit, !"面议".equals(item.getSourcePrice()));
            helper.setText(R.id.tv_price_unit, item.getSourcePriceUnit());//单价单位
            tv_total_price.setText(item.getTotalPrice());//总价
        } else {
            helper.setTextColor(R.id.tv_total_price_unti, ContextCompat.getColor(context, R.color.text_gray));
            tv_layout_require.setVisibility(View.VISIBLE);//底部类型
            tv_total_price.setVisibility(View.GONE);
            tv_layout_area_text.setVisibility(View.GONE);
            tv_sell_price_text.setText(item.getSourcePrice());//单价
            helper.setVisible(R.id.tv_price_unit, !"面议".equals(item.getSourcePrice()));
            helper.setText(R.id.tv_price_unit, item.getSourcePriceUnit());//单价单位
            tv_layout_require.setText(item.getSourceContent());////底部类型
        }
        tv_sell_price_wan_text.setText(item.getSourceArea());//面积
        // An empty area string hides the view but keeps its space.
        helper.setVisible(R.id.tv_sell_price_wan_text, !TextUtils.isEmpty(item.getSourceArea()));

        // Office rows always hide the image-area text; other rows show it only when it is
        // non-empty, and the text is set afterwards in every case.
        if ("3".equals(item.getSourceType())) {
            //办公室不显示占位
            helper.setVisible(R.id.tv_layout_area, false);
        } else {
            helper.setVisible(R.id.tv_layout_area, !TextUtils.isEmpty(item.getSourceImgArea()));
        }

        helper.setText(R.id.tv_layout_area, item.getSourceImgArea());//占位文本
        //设置标签
        if (TextUtils.isEmpty(item.getSourceLabel())) {
            helper.getView(R.id.ll_flag).setVisibility(View.GONE);
        } else {
            // split drops trailing empty strings, so "a,b" gives two labels, "a,," gives one and
            // "," gives none; a leading comma keeps an empty first label, which hides flag 1.
            String[] label = item.getSourceLabel().split(",");
            helper.getView(R.id.ll_flag).setVisibility(View.VISIBLE);
            if (label.length == 3) {
                helper.setText(R.id.tv_item_flag_1, label[0]);
                helper.setText(R.id.tv_item_flag_2, label[1]);
                helper.setText(R.id.tv_item_flag_3, label[2]);
                helper.getView(R.id.tv_item_flag_1).setVisibility(TextUtils.isEmpty(label[0]) ? View.GONE : View.VISIBLE);
                helper.getView(R.id.tv_item_flag_2).setVisibility(TextUtils.isEmpty(label[1]) ? View.GONE : View.VISIBLE);
                helper.getView(R.id.tv_item_flag_3).setVisibility(TextUtils.isEmpty(label[2]) ? View.GONE : View.VISIBLE);
            } else if (label.length == 2) {
                helper.setText(R.id.tv_item_flag_1, label[0]);
                helper.setText(R.id.tv_item_flag_2, label[1]);
                helper.getView(R.id.tv_item_flag_1).setVisibility(TextUtils.isEmpty(label[0]) ? View.GONE : View.VISIBLE);
                helper.getView(R.id.tv_item_flag_2).setVisibility(TextUtils.isEmpty(label[1]) ? View.GONE : View.VISIBLE);
                helper.getView(R.id.tv_item_flag_3).setVisibility(View.GONE);
            } else if (label.length == 1) {
                helper.setText(R.id.tv_item_flag_1, label[0]);
                helper.getView(R.id.tv_item_flag_1).setVisibility(TextUtils.isEmpty(label[0]) ? View.GONE : View.VISIBLE);
                helper.getView(R.id.tv_item_flag_2).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_flag_3).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_flag_1).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_flag_2).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_flag_3).setVisibility(View.GONE);
                helper.getView(R.id.ll_flag).setVisibility(View.GONE);
            }
        }
        // A new listener is set on each bind, replacing the old one, so the captured item always
        // matches the row being shown.
        helper.getView(R.id.cl_item).setOnClickListener(v -> {
            String sourceId = item.getSourceId();
            String type = item.getSourceType();
            MobclickAgent.onEvent(mContext, "ClickHouse_History");
            if ((item.getLogoVrExist() == 1)) {
                MobclickAgent.onEvent(mContext, "ClickVRData_home");
            }

            if ((item.getVideoExist() == 1)) {
                MobclickAgent.onEvent(mContext, "ClickVideoData_home");
            }

            // "0" opens a factory, "1" an office building, "2" land and "3" an office resource;
            // any other value logs the general events but opens nothing.
            switch (type) {
                case "0":
                    MobclickAgent.onEvent(mContext, "ClickPlantRecommend_Home");
                    FactoryDetailActivity.start(context, sourceId, true);
                    break;
                case "1":
                    MobclickAgent.onEvent(mContext, "ClickOfficeRecommend_Home");
                    OfficeBuildingDetailsActivity.start(context, sourceId, true);
                    break;
                case "2":
                    MobclickAgent.onEvent(mContext, "ClickLandRecommend_Home");
                    LandDetailActivity.launch(context, sourceId, true);
                    break;
                case "3":
                    // Office resources log no type-specific event and pass 0 before the true flag.
                    OfficeResourceDetailActivity.start(context, sourceId, 0, true);
                    break;
                default:
                    break;

            }
        });
    }
}
