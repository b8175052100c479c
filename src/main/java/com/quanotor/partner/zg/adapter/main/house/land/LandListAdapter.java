/*
 * Fills rows of the shared house list layout with land listings and opens the land detail screen
 * on tap. The flow matches the factory list adapter: the base RcyCommonAdapter inflates the layout
 * from getLayoutId, and convert binds one LandListBean. onContentItemClick logs analytics, then
 * launches LandDetailActivity with the tapped listing's id. The size slot shows the land area
 * text. The constructor's sourceType decides only which source analytics event a tap logs.
 */
package com.quanotor.partner.zg.adapter.main.house.land;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

/**
 * 土地列表适配器
 */
public class LandListAdapter extends RcyCommonAdapter<ResLandListBean.LandListBean> {
    /**
     * Same list object given to the base adapter; the detail id is read from it by row position.
     */
    private List<ResLandListBean.LandListBean> landList;
    private Context adapterContext;
    /**
     * Screen code from the caller: 0 and 1 log the same event names as the factory list, 2 logs a
     * land-specific event, and other values log none.
     */
    private int sourceType;

    public LandListAdapter(Context context, List<ResLandListBean.LandListBean> datas,
            boolean hasFooter, RecyclerView recyclerView,int sourceType) {
        super(context, datas, hasFooter, recyclerView);
        adapterContext = context;
        landList = datas;
        this.sourceType = sourceType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_house_list_layout;
    }

    @Override
    public void convert(RcyViewHolder holder, ResLandListBean.LandListBean landListBean) {

        ImageView ivLogo = (ImageView) holder.getView(R.id.iv_logo);
        // A VR flag of 1 sends the logo through the VR thumbnail helper; any other value uses the
        // plain thumbnail URL, with logo_default as the placeholder.
        ImageLoader.loadRoundedImage(adapterContext, ivLogo,
                landListBean.getLogoVrExist() == 1 ? ImageUtil.thumbVrImage(landListBean.getLogo()) :  ImageUtil.thumbImageUrl(landListBean.getLogo()),
                R.drawable.logo_default);
        holder.setText(R.id.tv_title, landListBean.getTitle());
        // Price text equal to 面议 is shown in place of the numeric price and hides the unit;
        // calling equals on the literal tolerates a null price text.
        holder.setBoldText(R.id.tv_price,
                "面议".equals(landListBean.getPriceText()) ? landListBean.getPriceText()
                        : landListBean.getPrice());
        holder.setVisible(R.id.tv_unit, !"面议".equals(landListBean.getPriceText()));
        holder.setText(R.id.tv_unit, landListBean.getPriceUnitText());
        // The district label is hidden when its text is null or empty and shown otherwise, so a
        // recycled row never keeps a stale state.
        holder.setText(R.id.tv_area_tag, landListBean.getDistrict());
        holder.setVisible(R.id.tv_area_tag, !TextUtils.isEmpty(landListBean.getDistrict()));
        holder.setText(R.id.tv_size, landListBean.getLandAreaText());
        holder.setVisible(R.id.tv_size, true);
        //售点赋值
        if (landListBean.getSellPoints() == null) {
            holder.getView(R.id.rl_sell_points).setVisibility(View.GONE);
        } else if (landListBean.getSellPoints().length == 0) {
            holder.getView(R.id.rl_sell_points).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_sell_points).setVisibility(View.VISIBLE);
            // Up to three points are shown, taken from the start of the array. A two-element array
            // fills slots 1 and 2 and hides slot 3, and elements past index 2 are never shown.
            if (landListBean.getSellPoints().length >= 3) {
                holder.setText(R.id.tv_sell_point_1, landListBean.getSellPoints()[0]);
                holder.setText(R.id.tv_sell_point_2, landListBean.getSellPoints()[1]);
                holder.setText(R.id.tv_sell_point_3, landListBean.getSellPoints()[2]);
                holder.getView(R.id.tv_sell_point_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_3).setVisibility(View.VISIBLE);
            } else if (landListBean.getSellPoints().length >= 2) {
                holder.setText(R.id.tv_sell_point_1, landListBean.getSellPoints()[0]);
                holder.setText(R.id.tv_sell_point_2, landListBean.getSellPoints()[1]);
                holder.getView(R.id.tv_sell_point_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_3).setVisibility(View.GONE);
            } else if (landListBean.getSellPoints().length >= 1) {
                holder.setText(R.id.tv_sell_point_1, landListBean.getSellPoints()[0]);
                holder.getView(R.id.tv_sell_point_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sell_point_2).setVisibility(View.GONE);
                holder.getView(R.id.tv_sell_point_3).setVisibility(View.GONE);
            }
        }

        //关联区域
        holder.setVisible(R.id.tv_reference, !TextUtils.isEmpty(landListBean.getReferredArea()));
        holder.setText(R.id.tv_reference, landListBean.getReferredArea());

        //角标
        holder.setVisible(R.id.iv_vr_mark, landListBean.getLogoVrExist() == 1);
        holder.setVisible(R.id.iv_video_mark, landListBean.getVideoExist() == 1);
    }

    @Override
    public void onContentItemClick(int position) {

        if (landList != null) {
            // Flags are read from the base class items list while the id below comes from
            // landList, both at the same position, so position must be valid for each.
            if (items.get(position).getLogoVrExist() == 1) {
                MobclickAgent.onEvent(context,"ClickVRData_LandList");
            }
            if (items.get(position).getVideoExist() == 1) {
                MobclickAgent.onEvent(context,"ClickVideoData_LandList");
            }
            switch (sourceType){
                case 0:
                    MobclickAgent.onEvent(adapterContext,"ClickHouseDetails_HouseList");
                    break;
                case 1:
                    MobclickAgent.onEvent(adapterContext,"ClickRecommendedToYou_HouseDetails");
                    break;
                case 2:
                    MobclickAgent.onEvent(adapterContext,"ClickLandDetails_LocationConsultantHouseList");
                    break;
            }
            String id = landList.get(position).getId();
            // The detail screen opens only after the VR, video and source events have been
            // recorded.
            LandDetailActivity.launch(adapterContext, id, true);
        }
    }
}
