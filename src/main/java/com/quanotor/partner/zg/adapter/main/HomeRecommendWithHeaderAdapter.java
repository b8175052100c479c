/*
 * Binds footprint records into rows of a BaseQuickAdapter list: convert casts each item to
 * FootprintBean and hands it to bindFootprint. A record without a source id collapses its row; any
 * other record fills in the cover, title, price, address, area text and up to three
 * comma-separated labels. The source type string decides which area view is used ("0" and "2"
 * versus the rest) and, on click, which detail screen opens with the source id. The context field
 * is copied from the base adapter's mContext during binding and later read by the click handler.
 */
package com.quanotor.partner.zg.adapter.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

public class HomeRecommendWithHeaderAdapter extends
        BaseQuickAdapter {
    /**
     * Set from mContext on each bind of a record that has a source id; the click listener reads it
     * when tapped, not when created.
     */
    private Context context;

    /**
     * Protected, so only subclasses or classes in this package can create instances.
     */
    protected HomeRecommendWithHeaderAdapter() {
        super(0);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Assumes every data item is a FootprintBean; any other item type throws
        // ClassCastException here.
        FootprintBean bean = (FootprintBean) o;
        bindFootprint(holder, bean);
    }

    /**
     * Each branch sets the visibility of every view it touches because holders are recycled, and a
     * view left alone would keep the state of the record bound to that holder before.
     */
    protected void bindFootprint(BaseViewHolder holder, final FootprintBean footprint) {
        //只有0代表厂房，1代表写字楼，2代表土地
        if (footprint.getSourceId() == null) {
            // With no source id, both the content block and the divider are hidden, so the row
            // shows nothing.
            holder.setVisible(R.id.ll_content, false);
            holder.setVisible(R.id.divider, false);
        } else {
            holder.setVisible(R.id.ll_content, true);
            holder.setVisible(R.id.divider, true);
            // 加载图片
            context = mContext;
            ImageView iv_cover = ((ImageView) holder.getView(R.id.iv_cover_img));
            ImageLoader.loadPlaceholderImage(context, iv_cover, footprint.getSourceImg(), R.drawable
                    .placeholder_list);
            //标题
            holder.setText(R.id.tv_title, footprint.getSourceTitle());

            //价格
            TextView priceView = ((TextView) holder.getView(R.id.tv_price));
            // Fake bold thickens the glyphs through the Paint, so no bold typeface is needed.
            priceView.getPaint().setFakeBoldText(true);
            // The unit is hidden only when the price text is exactly "面议"; the equals call needs a
            // non-null price.
            priceView.setText(footprint.getSourcePrice());

            //面议不显示单位
            holder.setVisible(R.id.tv_price_unit, !footprint.getSourcePrice().equals("面议"));
            //单位
            holder.setText(R.id.tv_price_unit, footprint.getSourcePriceUnit());
            //地址
            holder.setText(R.id.tv_address, footprint.getSourceArea());

            // TextUtils.isEmpty treats null and "" alike, so either hides the address.
            holder.setVisible(R.id.tv_address, !TextUtils.isEmpty(footprint.getSourceArea()));

            //租售区域
            //只有0代表厂房，1代表写字楼，2代表土地
            if (footprint.getSourceType().equals("0") || footprint.getSourceType().equals("2")) {
                // Types "0" and "2" put the content into tv_area and hide tv_area_floor; any other
                // type, including "1", uses tv_area_floor and hides tv_area, so at most one of the
                // two shows.
                holder.setText(R.id.tv_area, footprint.getSourceContent());

                holder.setVisible(R.id.tv_area, !TextUtils.isEmpty(footprint.getSourceContent()));
                holder.getView(R.id.tv_area_floor).setVisibility(View.GONE);
            } else {
                holder.setText(R.id.tv_area_floor, footprint.getSourceContent());

                holder.setVisible(R.id.tv_area_floor, !TextUtils.isEmpty(footprint
                        .getSourceContent()));
                holder.getView(R.id.tv_area).setVisibility(View.GONE);
            }

            // The image-area text is shown only when it is non-empty.
            holder.setVisible(R.id.tv_area_img, !TextUtils.isEmpty(footprint.getSourceImgArea()));
            holder.setText(R.id.tv_area_img, footprint.getSourceImgArea());
            //标签

            String strings[] = footprint.getSourceLabel().split(",");
            // The label row starts visible and is hidden again only in the final branch.
            // String.split drops trailing empty pieces, so "a,b," gives two labels, while "" gives
            // one empty piece, which leaves the row visible with all three slots hidden.
            holder.getView(R.id.ll_label).setVisibility(View.VISIBLE);
            // Exactly three pieces fill all three slots; an empty piece, such as the first one in
            // ",b,c", hides only its own slot.
            if (strings.length == 3) {
                holder.setText(R.id.tv_label_one, strings[0]);
                holder.setText(R.id.tv_label_two, strings[1]);
                holder.setText(R.id.tv_label_third, strings[2]);

                holder.getView(R.id.tv_label_one).setVisibility(TextUtils.isEmpty(strings[0]) ?
                        View.GONE : View.VISIBLE);
                holder.getView(R.id.tv_label_two).setVisibility(TextUtils.isEmpty(strings[1]) ?
                        View.GONE : View.VISIBLE);
                holder.getView(R.id.tv_label_third).setVisibility(TextUtils.isEmpty(strings[2]) ?
                        View.GONE : View.VISIBLE);

            } else if (strings.length == 2) {
                holder.setText(R.id.tv_label_one, strings[0]);
                holder.setText(R.id.tv_label_two, strings[1]);

                holder.getView(R.id.tv_label_one).setVisibility(TextUtils.isEmpty(strings[0]) ?
                        View.GONE : View.VISIBLE);
                holder.getView(R.id.tv_label_two).setVisibility(TextUtils.isEmpty(strings[1]) ?
                        View.GONE : View.VISIBLE);
                holder.getView(R.id.tv_label_third).setVisibility(View.GONE);


            } else if (strings.length == 1) {
                holder.setText(R.id.tv_label_one, strings[0]);

                holder.getView(R.id.tv_label_one).setVisibility(TextUtils.isEmpty(strings[0]) ?
                        View.GONE : View.VISIBLE);
                holder.getView(R.id.tv_label_two).setVisibility(View.GONE);
                holder.getView(R.id.tv_label_third).setVisibility(View.GONE);

            } else {
                // Also reached for four or more pieces, e.g. "a,b,c,d" has length 4, so the whole
                // row is hidden rather than showing the first three; "," splits to length 0 and
                // lands here too.
                holder.getView(R.id.tv_label_one).setVisibility(View.GONE);
                holder.getView(R.id.tv_label_two).setVisibility(View.GONE);
                holder.getView(R.id.tv_label_third).setVisibility(View.GONE);
                holder.getView(R.id.ll_label).setVisibility(View.GONE);
            }

            //点击进入详情
            holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String id = footprint.getSourceId();
                    String type = footprint.getSourceType();
                    // The history event is sent on every click. A type-specific event and a detail
                    // launch follow only for "0", "1" or "2"; any other type sends just this first
                    // event.
                    MobclickAgent.onEvent(mContext, "ClickHouse_History");

                    if (type.equals("0")) {
                        MobclickAgent.onEvent(mContext, "ClickPlantRecommend_Home");
                        // The detail screen gets the captured record's id plus true.
                        FactoryDetailActivity.start(context, id, true);
                    } else if (type.equals("1")) {
                        MobclickAgent.onEvent(mContext, "ClickOfficeRecommend_Home");
                        OfficeBuildingDetailsActivity.start(context, id, true);
                    } else if (type.equals("2")) {
                        MobclickAgent.onEvent(mContext, "ClickLandRecommend_Home");
                        LandDetailActivity.launch(context, id, true);
                    }
                }
            });
        }
    }
}
