/*
 * Binds recommended office listings into rows and forwards taps. convert fills the cover, title
 * and address, an area range from the min and max area strings, either the min price or 面议, and up
 * to three tags split from a comma-separated feature string. A tap logs one analytics event, then
 * passes its position to the listener registered through setOnItemClickListener. With no listener,
 * nothing is logged or called.
 */
package com.quanotor.partner.zg.adapter.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.RecommendBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

/**
 * @description 描述：写字楼推荐
 */

public class OfficeRecommendListAdapter extends RcyCommonAdapter<RecommendBean> {
    private Context mContext;
    private List<RecommendBean> recommends;
    /**
     * Holds the tap callback; it stays null until setOnItemClickListener runs.
     */
    private OnItemClickListener itemClickListener;

    public OfficeRecommendListAdapter(Context context, List<RecommendBean> items, boolean hasFooter, RecyclerView recyclerView) {
        super(context, items, hasFooter, recyclerView);
        mContext = context;
        recommends = items;
    }

    @Override
    public void onContentItemClick(int position) {
        // If recommends is null, the tap also does nothing.
        if (recommends != null && itemClickListener != null) {
            //友盟添加点击事件
            MobclickAgent.onEvent(mContext, "ClickHouseDetails_DistributionList");
            itemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(RcyViewHolder holder, RecommendBean item) {
        ImageView imageView = holder.getView(R.id.iv_cover);// 封面
        ImageLoader.loadRoundedImage(mContext, imageView, ImageUtil.thumbImageUrl(item.getCoverImgUrl()), R.drawable.bg_default_picture);
        holder.setText(R.id.tv_house_title, item.getHouseTitle());
        holder.setText(R.id.tv_distance, item.getAddressDetail());// 地址
        // Forced visible each bind, since recycled rows may carry the hidden state from the
        // both-empty branch below.
        holder.setVisible(R.id.tv_house_area, true);
        // Branches on which area strings are empty. Max only gives max plus area_unit, and min
        // only gives min plus the unit. Equal values show one number. Min "120" with max "400"
        // shows 120 unit-400 unit. Both empty hides the area view.
        if (TextUtils.isEmpty(item.getMinArea()) && !TextUtils.isEmpty(item.getMaxArea())) {
            holder.setText(R.id.tv_house_area, item.getMaxArea() + mContext.getString(R.string.area_unit));// 面积
        } else if (!TextUtils.isEmpty(item.getMinArea()) && TextUtils.isEmpty(item.getMaxArea())) {
            holder.setText(R.id.tv_house_area, item.getMinArea() + mContext.getString(R.string.area_unit));// 面积
        } else if (!TextUtils.isEmpty(item.getMinArea()) && !TextUtils.isEmpty(item.getMaxArea())) {
            if (item.getMinArea().equals(item.getMaxArea())) {
                holder.setText(R.id.tv_house_area, item.getMinArea() + mContext.getString(R.string.area_unit));// 面积
            } else {
                holder.setText(R.id.tv_house_area, item.getMinArea() + mContext.getString(R.string.area_unit) + "-"
                        + item.getMaxArea() + mContext.getString(R.string.area_unit));// 面积
            }
        } else if (TextUtils.isEmpty(item.getMinArea()) && TextUtils.isEmpty(item.getMaxArea())) {
            holder.setVisible(R.id.tv_house_area, false);
        }
        // Zero for both min and max selects 面议 with an empty unit. Any other pair shows only the
        // min price as text, with priceUnitText followed by area_price as the unit.
        if (item.getMinPrice().floatValue() == 0.0F && item.getMaxPrice().floatValue() == 0.0F) {
            holder.setText(R.id.tv_price, "面议");
            holder.setText(R.id.tv_price_unit, "");
        } else {
            holder.setText(R.id.tv_price, item.getMinPrice() + "");
            holder.setText(R.id.tv_price_unit, item.getPriceUnitText() + mContext.getString(R.string.area_price));
        }


        if (item.getSpecialLabelText() != null) {
            //拆分特色标签的字符串
            String[] replace = item.getSpecialLabelText().split(",");
            // The split drops trailing empty strings, so "x,y," yields two tags, and entries past
            // the third never show. An all-comma string yields length zero, so all tag views hide
            // while rl_tag stays visible.
            holder.setVisible(R.id.rl_tag, true);
            holder.getView(R.id.tv_tag_one).setVisibility(replace.length >= 1 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_tag_two).setVisibility(replace.length >= 2 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_tag_three).setVisibility(replace.length >= 3 ? View.VISIBLE : View.GONE);
            if (replace.length == 1) {
                // An empty feature string splits to a single empty entry; hiding rl_tag here
                // overrides the visibility set above.
                holder.getView(R.id.rl_tag).setVisibility(TextUtils.isEmpty(replace[0])?View.GONE:View.VISIBLE);
                holder.setText(R.id.tv_tag_one, replace[0]);
            } else if (replace.length == 2) {
                holder.setText(R.id.tv_tag_one, replace[0]);
                holder.setText(R.id.tv_tag_two, replace[1]);
            } else if (replace.length >= 3) {
                holder.setText(R.id.tv_tag_one, replace[0]);
                holder.setText(R.id.tv_tag_two, replace[1]);
                holder.setText(R.id.tv_tag_three, replace[2]);
            }
        } else {
            holder.setVisible(R.id.rl_tag, false);
        }


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_office_recommend_list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
