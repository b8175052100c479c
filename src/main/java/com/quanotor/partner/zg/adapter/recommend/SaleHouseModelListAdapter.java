/*
 * Binds house listings into a RecyclerView through RcyCommonAdapter. The base adapter calls
 * convert for each item with the layout from getLayoutId and reports taps through
 * onContentItemClick. Each row shows a rounded thumbnail, the name, the area with its unit, a
 * price or the price-queries text, and a type label. A tap is passed on as a bare position to the
 * listener set with setOnHouseModelItemClickListener, so the caller looks the item up in its own
 * list.
 */
package com.quanotor.partner.zg.adapter.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class SaleHouseModelListAdapter extends RcyCommonAdapter<ResSaleHouseModelBean> {
    /**
     * Used in convert for image loading and for string lookup.
     */
    private Context context18;
    private OnHouseModelItemClickListener listener;
    /**
     * The same list reference the base adapter received, and it is used only in the null check
     * that controls click delivery.
     */
    private List<ResSaleHouseModelBean> houses;


    public SaleHouseModelListAdapter(Context context, List<ResSaleHouseModelBean> items, boolean isOpenLoadMore, RecyclerView rcyView) {
        super(context, items, isOpenLoadMore, rcyView);
        this.context18 = context;
        houses = items;

    }


    /**
     * Nothing is sent when no listener is set or when the constructor was given a null list.
     */
    @Override
    public void onContentItemClick(int position) {
        if (houses != null) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnHouseModelItemClickListener {
        void onItemClick(int position);
    }

    public void setOnHouseModelItemClickListener(OnHouseModelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RcyViewHolder vh, ResSaleHouseModelBean item) {
        ImageView imageView = (ImageView) vh.getView(R.id.iv_store_img);
        // Loads a thumbnail URL derived from getHouseImg with rounded corners, passing
        // placeholder_error_store_icon as the drawable resource.
        ImageLoader.loadRoundedImage(context18, imageView, ImageUtil.thumbImageUrl(item.getHouseImg()), R.drawable.placeholder_error_store_icon);

        vh.setText(R.id.tv_house_name, item.getName());
        // The area and its unit text are joined with no space, so an area of 120 with unit text m²
        // shows as 120m².
        vh.setText(R.id.tv_size, item.getArea() + item.getAreaUnitText());
        // Only the exact string "0" counts as no price and shows the price-queries text with an
        // empty unit, as does a null price. Any other value takes the else branch.
        if (item.getPrice() == null || "0".equals(item.getPrice())) {
            vh.setText(R.id.tv_price, context18.getString(R.string.price_queries));
            vh.setText(R.id.tv_unit, "");
        } else {
            // Shows the price as given, with its unit text set in the separate tv_unit view.
            vh.setText(R.id.tv_price, "" + item.getPrice());
            vh.setText(R.id.tv_unit, item.getPriceUnitText());
        }

        // Types 0 to 3 set one of four labels. Null or any other value leaves tv_store_type
        // empty.
        vh.setText(R.id.tv_store_type, "");
        // The blank set just above matters because row views are recycled. Without it, an item
        // with no type would keep the label of the item last bound to this view.
        if (item.getHouseType() != null) {
            if (item.getHouseType() == 0) {
                vh.setText(R.id.tv_store_type, "写字楼");
            } else if (item.getHouseType() == 1) {
                vh.setText(R.id.tv_store_type, "厂房");
            } else if (item.getHouseType() == 2) {
                vh.setText(R.id.tv_store_type, "土地");
            } else if (item.getHouseType() == 3) {
                vh.setText(R.id.tv_store_type, "综合体");
            }
        }
    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses the same layout, so the base adapter treats all content rows alike.
        return R.layout.item_house_list;
    }
}
