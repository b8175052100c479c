/*
 * Binds office resource rows and opens the resource detail screen on tap, passing the id and house
 * type of the tapped entry. RcyCommonAdapter supplies the layout, calls convert for each row and
 * passes tapped positions to onContentItemClick. The price layout depends on house type: type 0
 * leads with the unit price and puts the total on the second line, and every other type swaps the
 * two. pageSource picks one of three analytics events, and any other value sends none.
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
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class OfficeResourceListAdapter extends RcyCommonAdapter<ResOfficeResourceListBean.OfficeResourceListBean> {
    private Context mContext;
    private List<ResOfficeResourceListBean.OfficeResourceListBean> beans;
    private int pageSource;

    public OfficeResourceListAdapter(Context mContext, List<ResOfficeResourceListBean.OfficeResourceListBean> mList, boolean isLoadMore, RecyclerView mRecyclerView, int pageSource) {
        super(mContext, mList, isLoadMore, mRecyclerView);
        this.beans = mList;
        this.mContext = mContext;
        this.pageSource = pageSource;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_office_resource_list;
    }

    @Override
    public void onContentItemClick(int position) {
        // A null list makes the tap do nothing. Otherwise the analytics event is sent before the
        // detail screen starts.
        if (beans != null) {
            if (pageSource == 0) {
                MobclickAgent.onEvent(mContext, "ClickAllOfficeListData_OfficeHome");
            } else if (pageSource == 1) {
                MobclickAgent.onEvent(mContext, "ClickRecommendedForYou_OfficeHouseDetail");
            } else if (pageSource == 2) {
                MobclickAgent.onEvent(mContext, "ClickHouseInTheList_Map");
            }

            // The id and house type both come from the tapped entry and are passed with true to
            // the detail screen.
            String houseId = beans.get(position).getId();
            int houseType = beans.get(position).getHouseType();

            OfficeResourceDetailActivity.start(mContext, houseId, houseType,true);
        }
    }

    @Override
    public void convert(RcyViewHolder holder, ResOfficeResourceListBean.OfficeResourceListBean bean) {
        ImageView logoImageView = holder.getView(R.id.ivLogo);
        // Unlike the building list, the logo always goes through the plain thumbnail URL builder.
        ImageLoader.loadRoundedImage(mContext, logoImageView, ImageUtil.thumbImageUrl(bean.getLogo()), R.drawable.placeholder_rounded);
        //标题
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setVisible(R.id.tvDistrict, !TextUtils.isEmpty(bean.getDistrict()));
        holder.setText(R.id.tvDistrict, bean.getDistrict());
        // The size and its unit text are joined, so size "120" with text "m2" gives "120m2", and
        // an empty unit text adds nothing. Visibility depends on the size alone.
        holder.setText(R.id.tvInfo, bean.getHouseSize() + (TextUtils.isEmpty(bean.getHouseSizeText())?"":bean.getHouseSizeText()));
        holder.setVisible(R.id.tvInfo, !TextUtils.isEmpty(bean.getHouseSize()));
        // The separator between size and district shows only when both are present.
        if (TextUtils.isEmpty(bean.getHouseSize()) || TextUtils.isEmpty(bean.getDistrict()))
            holder.setVisible(R.id.tvDotAfterSize, false);
        else
            holder.setVisible(R.id.tvDotAfterSize, true);
        holder.setVisible(R.id.unitZy, !TextUtils.isEmpty(bean.getTransInfo()));
        holder.setText(R.id.unitZy, bean.getTransInfo());
        if (bean.getHouseType() == 0) {
            // For type 0, a price text of "面议" replaces the price and hides the unit.
            holder.setBoldText(R.id.tvPrice, "面议".equals(bean.getPriceText()) ? "面议" : bean.getPrice());
            holder.setVisible(R.id.tvPriceUnit, !"面议".equals(bean.getPriceText()));
            holder.setText(R.id.tvPriceUnit, TextUtils.isEmpty(bean.getPriceText()) ? "" : bean.getPriceText());

            // The total line is cleared when no total exists. Its value is the total plus its
            // unit text, or "面议".
            if (!TextUtils.isEmpty(bean.getTotalPrice())) {
                holder.setText(R.id.tvPriceMonth, "面议".equals(bean.getTotalPriceText()) ? "面议" : bean.getTotalPrice() + (TextUtils.isEmpty(bean.getTotalPriceText()) ? "" : bean.getTotalPriceText()));
            } else {
                holder.setText(R.id.tvPriceMonth, "");
            }
        } else {
            // Other types do the same with the total: a total text of "面议" replaces the total and
            // hides its unit. The second line shows the price followed by its price text, so price
            // "5" with text "/day" reads "5/day", or it shows "面议".
            holder.setBoldText(R.id.tvPrice, "面议".equals(bean.getTotalPriceText()) ? "面议" : bean.getTotalPrice());
            holder.setVisible(R.id.tvPriceUnit, !"面议".equals(bean.getTotalPriceText()));
            holder.setText(R.id.tvPriceUnit, !TextUtils.isEmpty(bean.getTotalPriceText()) ? bean.getTotalPriceText() : "");
            holder.setText(R.id.tvPriceMonth, "面议".equals(bean.getPriceText()) ? "面议" : (bean.getPrice() + "" + (TextUtils.isEmpty(bean.getPriceText()) ? "" : bean.getPriceText())));
        }
        // An empty tag list hides the tag row. With one or two tags the unused tag views are
        // hidden, and with more than three only the first three show.
        if (bean.getFeatureTags().isEmpty()) {
            holder.getView(R.id.tagContainer).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tagContainer).setVisibility(View.VISIBLE);
            if (bean.getFeatureTags().size() >= 3) {
                holder.setText(R.id.tvTag1, bean.getFeatureTags().get(0));
                holder.setText(R.id.tvTag2, bean.getFeatureTags().get(1));
                holder.setText(R.id.tvTag3, bean.getFeatureTags().get(2));
                holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag3).setVisibility(View.VISIBLE);
            } else if (bean.getFeatureTags().size() >= 2) {
                holder.setText(R.id.tvTag1, bean.getFeatureTags().get(0));
                holder.setText(R.id.tvTag2, bean.getFeatureTags().get(1));
                holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag3).setVisibility(View.GONE);
            } else if (bean.getFeatureTags().size() >= 1) {
                holder.setText(R.id.tvTag1, bean.getFeatureTags().get(0));
                holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvTag2).setVisibility(View.GONE);
                holder.getView(R.id.tvTag3).setVisibility(View.GONE);
            }
        }
    }
}
