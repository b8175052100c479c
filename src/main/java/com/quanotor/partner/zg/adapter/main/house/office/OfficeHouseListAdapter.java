/*
 * Binds office listing rows and opens a listing's detail screen on tap. RcyCommonAdapter supplies
 * the row layout, calls convert for each row and passes tapped positions to onContentItemClick.
 * The detail screen receives both the listing id and its house type, read from the list kept by
 * the constructor. pageSource only chooses the analytics event, and values other than 0 and 1 send
 * none.
 */
package com.quanotor.partner.zg.adapter.main.house.office;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class OfficeHouseListAdapter extends RcyCommonAdapter<ResOfficeHouseListBean.OfficeHouseListBean> {
    private Context mContext;
    private List<ResOfficeHouseListBean.OfficeHouseListBean> beans;

    private int pageSource;

    public OfficeHouseListAdapter(Context mContext, List<ResOfficeHouseListBean.OfficeHouseListBean> mList, boolean isLoadMore, RecyclerView mRecyclerView, int pageSource) {
        super(mContext, mList, isLoadMore, mRecyclerView);
        this.beans = mList;
        this.mContext = mContext;
        this.pageSource = pageSource;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_office_house_list;
    }

    @Override
    public void onContentItemClick(int position) {
        // Nothing happens when the adapter was built with a null list.
        if (beans != null) {
            if (pageSource == 0) {
                MobclickAgent.onEvent(mContext, "ClickAllOfficeListData_OfficeHome");
            } else if (pageSource == 1) {
                MobclickAgent.onEvent(mContext, "ClickRecommendedForYou_OfficeBuildingDetail");
            }
            // The id and house type come from the same list entry and are passed with true to the
            // detail screen, which interprets them.
            String houseId = beans.get(position).getId();
            int houseType = beans.get(position).getHouseType();

            OfficeHouseDetailActivity.start(mContext, houseId, houseType,true);
        }
    }

    @Override
    public void convert(RcyViewHolder holder, ResOfficeHouseListBean.OfficeHouseListBean bean) {
        ImageView logoImageView = holder.getView(R.id.ivLogo);
        ImageLoader.loadRoundedImage(mContext, logoImageView, ImageUtil.thumbImageUrl(bean.getCoverImgUrl()), R.drawable.placeholder_rounded);
        //标题
        holder.setText(R.id.tv_title, bean.getTitle());
        // Transit info is hidden when empty so a recycled row does not show stale text.
        holder.setVisible(R.id.unitZy, !TextUtils.isEmpty(bean.getTransInfo()));
        holder.setText(R.id.unitZy, bean.getTransInfo());
        // The district and region block below overwrites this text and visibility, so that block
        // decides what tvInfo finally shows.
        holder.setText(R.id.tvInfo, bean.getAreaRegion());
        holder.setVisible(R.id.tvInfo, !TextUtils.isEmpty(bean.getAreaRegion()));
        // An empty minimum price shows "面议" and hides the unit. Otherwise the price text is shown
        // as the unit after the number.
        holder.setBoldText(R.id.tvPrice, TextUtils.isEmpty(bean.getMinPrice()) ? "面议" : bean.getMinPrice() + "");
        holder.setText(R.id.tvPriceUnit, bean.getPriceText());
        holder.setVisible(R.id.tvPriceUnit, !TextUtils.isEmpty(bean.getMinPrice()));
        // Visibility is reset to shown, overriding the empty check above, so that only the case
        // where both fields are empty hides the line.
        holder.setVisible(R.id.tvInfo, true);

        // Region and district are joined as "region/district" when both exist, so "A" and "B" give
        // "A/B". With one missing the other shows alone, and with both missing the line is hidden.
        if (TextUtils.isEmpty(bean.getDistrict()) || TextUtils.isEmpty(bean.getAreaRegion())) {
            if (!TextUtils.isEmpty(bean.getAreaRegion())) {
                holder.setText(R.id.tvInfo, bean.getAreaRegion());
            } else if (!TextUtils.isEmpty(bean.getDistrict())) {
                holder.setText(R.id.tvInfo, bean.getDistrict());
            } else {
                holder.setVisible(R.id.tvInfo, false);
            }
        } else {
            holder.setText(R.id.tvInfo, bean.getAreaRegion() + "/" + bean.getDistrict());
        }
        if (!TextUtils.isEmpty(bean.getSpecialLabelText())) {
            holder.getView(R.id.tagContainer).setVisibility(View.VISIBLE);
            // Labels arrive as one comma-separated string, so "a,b" gives two tags and the third
            // view is hidden. split drops trailing empty strings, so "a," counts as one tag.
            String[] arr = bean.getSpecialLabelText().split(",");
            if (arr.length >= 3) {
                holder.setText(R.id.tvTag1, arr[0]);
                holder.setText(R.id.tvTag2, arr[1]);
                holder.setText(R.id.tvTag3, arr[2]);
                holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag3).setVisibility(View.VISIBLE);
            } else if (arr.length >= 2) {
                holder.setText(R.id.tvTag1, arr[0]);
                holder.setText(R.id.tvTag2, arr[1]);
                holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag3).setVisibility(View.GONE);
            } else if (arr.length >= 1) {
                holder.setText(R.id.tvTag1, arr[0]);
                holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag2).setVisibility(View.GONE);
                holder.getView(R.id.tvTag3).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tagContainer).setVisibility(View.GONE);
        }
    }
}
