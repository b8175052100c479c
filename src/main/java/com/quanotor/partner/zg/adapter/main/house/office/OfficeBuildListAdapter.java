/*
 * Binds office-building list rows and opens a building's detail screen when a row is tapped. The
 * base RcyCommonAdapter takes the row layout from getLayoutId, calls convert for each row it shows
 * and passes tapped positions to onContentItemClick. The constructor keeps its own reference to
 * the list it hands to the base class, and a tap reads the building id from that list by position.
 * pageSource is fixed at construction and only chooses which analytics event a tap sends; values
 * outside 0 to 3 send none.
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
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class OfficeBuildListAdapter extends RcyCommonAdapter<ResOfficeBuildListBean.OfficeBuildListBean> {
    private Context mContext;
    private List<ResOfficeBuildListBean.OfficeBuildListBean> beans;
    private int pageSource;

    public OfficeBuildListAdapter(Context mContext, List<ResOfficeBuildListBean.OfficeBuildListBean> mList, boolean isLoadMore, RecyclerView mRecyclerView, int pageSource) {
        super(mContext, mList, isLoadMore, mRecyclerView);
        this.beans = mList;
        this.mContext = mContext;
        this.pageSource = pageSource;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_office_build_list;
    }

    @Override
    public void onContentItemClick(int position) {
        // A tap is ignored when the adapter was built with a null list. The VR and video events
        // are sent on top of the one event chosen by pageSource, so a row with both flags at 1 and
        // pageSource 2 sends three events.
        if (beans != null) {
            if (items.get(position).getLogoVrExist() == 1) {
                MobclickAgent.onEvent(context, "ClickVRData_WarehouseList");
            }
            if (items.get(position).getVideoExist() == 1) {
                MobclickAgent.onEvent(context, "ClickVideoData_WarehouseList");
            }
            if (pageSource == 0) {
                MobclickAgent.onEvent(mContext, "ClickHouseDetails_HouseList");
            } else if (pageSource == 1) {
                MobclickAgent.onEvent(mContext, "ClickRecommendedToYou_HouseDetails");
            } else if (pageSource == 2) {
                MobclickAgent.onEvent(mContext, "ClickOfficeBuildingDetails_LocationConsultantHouseList");
            } else if (pageSource == 3) {
                MobclickAgent.onEvent(mContext, "ClickAllOfficeListData_OfficeHome");
            }
            // The id of the tapped building is passed with true to the detail screen, which
            // decides what that flag means.
            String officeId = beans.get(position).getId();
            OfficeBuildingDetailsActivity.start(mContext, officeId,true);
        }
    }

    @Override
    public void convert(RcyViewHolder holder, ResOfficeBuildListBean.OfficeBuildListBean bean) {
        ImageView logoImageView = holder.getView(R.id.ivLogo);
        // A logo whose VR flag is 1 goes through the VR thumbnail URL builder, any other through
        // the plain thumbnail builder. The rounded placeholder is passed as the fallback drawable.
        ImageLoader.loadRoundedImage(mContext, logoImageView, bean.getLogoVrExist() == 1 ? ImageUtil.thumbVrImage(bean.getLogo()) : ImageUtil.thumbImageUrl(bean.getLogo()), R.drawable.placeholder_rounded);
        //标题
        holder.setText(R.id.tv_title, bean.getTitle());
        // Each optional text is hidden when empty, so a recycled row cannot keep a district or
        // area from the bean it showed before.
        holder.setVisible(R.id.tvDistrict, !TextUtils.isEmpty(bean.getDistrict()));
        holder.setText(R.id.tvDistrict, bean.getDistrict());
        // The size text always gets a trailing slash, so "120" shows as "120/". When the size is
        // empty the view is hidden instead of showing a lone slash.
        holder.setText(R.id.tvOfficeSize, bean.getHouseSizeText() + "/");
        holder.setVisible(R.id.tvOfficeSize, !TextUtils.isEmpty(bean.getHouseSizeText()));
        holder.setVisible(R.id.tvBelong, !TextUtils.isEmpty(bean.getReferredArea()));
        holder.setText(R.id.tvBelong, bean.getReferredArea());
        // House type 1 leads with the unit price and its unit, with the total on the second line.
        // Every other type leads with the total price.
        if (bean.getHouseType() == 1) {
            // When the price text is "面议", that word replaces the number and the unit view is
            // hidden.
            holder.setBoldText(R.id.tvPrice, "面议".equals(bean.getPriceText()) ? bean.getPriceText() : bean.getPrice());
            holder.setVisible(R.id.tvPriceUnit, !"面议".equals(bean.getPriceText()));
            holder.setText(R.id.tvPriceUnit, bean.getPriceTypeText());
            holder.setText(R.id.tvPriceMonth, bean.getTotalPriceText());
            holder.setVisible(R.id.tvPriceMonth, !TextUtils.isEmpty(bean.getTotalPriceText()));
        } else {
            // An empty total shows "面议" and hides both the unit and the second price line.
            // Otherwise the second line shows the price text in bold, and a price text of "面议"
            // leaves that line visible but blank.
            holder.setBoldText(R.id.tvPrice, TextUtils.isEmpty(bean.getTotalPrice()) ? "面议" : bean.getTotalPrice());
            holder.setText(R.id.tvPriceUnit, (TextUtils.isEmpty(bean.getTotalPrice())) ? "" : bean.getTotalPriceUnit());
            holder.setVisible(R.id.tvPriceUnit, !TextUtils.isEmpty(bean.getTotalPrice()));
            if (TextUtils.isEmpty(bean.getTotalPrice())) {
                holder.setVisible(R.id.tvPriceMonth, false);
            }else {
                holder.setBoldText(R.id.tvPriceMonth, "面议".equals(bean.getPriceText()) ? "" : bean.getPriceText());
                holder.setVisible(R.id.tvPriceMonth, !TextUtils.isEmpty(bean.getPriceText()));
            }
        }
        // The badges use the same 1-means-present flags that choose the logo URL and the click
        // events.
        holder.setVisible(R.id.tvVR, bean.getLogoVrExist() == 1);
        holder.setVisible(R.id.ivVideo, bean.getVideoExist() == 1);
        // A null or empty selling-point array hides the whole tag row.
        if (bean.getSellPoints() == null){
            holder.getView(R.id.tagContainer).setVisibility(View.GONE);
        }else {
            if (bean.getSellPoints().length == 0){
                holder.getView(R.id.tagContainer).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.tagContainer).setVisibility(View.VISIBLE);
                // Rows are recycled, so each branch sets all three tag views. Arrays of length 3
                // or more show their first three entries.
                if (bean.getSellPoints().length >= 3) {
                    holder.setText(R.id.tvTag1, bean.getSellPoints()[0]);
                    holder.setText(R.id.tvTag2, bean.getSellPoints()[1]);
                    holder.setText(R.id.tvTag3, bean.getSellPoints()[2]);
                    holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvTag2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvTag3).setVisibility(View.VISIBLE);
                }else if (bean.getSellPoints().length == 2){
                    holder.setText(R.id.tvTag1, bean.getSellPoints()[0]);
                    holder.setText(R.id.tvTag2, bean.getSellPoints()[1]);
                    holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvTag2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvTag3).setVisibility(View.GONE);
                }else if (bean.getSellPoints().length == 1){
                    holder.setText(R.id.tvTag1, bean.getSellPoints()[0]);
                    holder.getView(R.id.tvTag1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvTag2).setVisibility(View.GONE);
                    holder.getView(R.id.tvTag3).setVisibility(View.GONE);
                }
            }

        }

    }
}
