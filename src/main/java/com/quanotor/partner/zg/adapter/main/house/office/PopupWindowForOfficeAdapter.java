/*
 * Lists contacts with avatar, name and advisor text, plus a phone icon whose drawable depends on
 * selectedMode. setSelectedMode changes the mode and redraws every row. Taps go to the registered
 * OnContactItemClickListener together with the mode in force at that moment.
 */
package com.quanotor.partner.zg.adapter.main.house.office;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.HouseContactBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class PopupWindowForOfficeAdapter extends RcyCommonAdapter<HouseContactBean> {


    /**
     * Mode 1 shows ic_call_filled_w and mode 2 shows ic_wechat_filled_w; any other value leaves
     * whatever background the recycled view already had.
     */
    private int selectedMode = 1;

    public PopupWindowForOfficeAdapter(Context context, List<HouseContactBean> data, boolean useAnim, RecyclerView rv) {
        super(context, data, useAnim, rv);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.contact_popup_window_rycy_item;
    }

    @Override
    public void convert(RcyViewHolder holder, HouseContactBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadHeadImage(context, ivAvatar, item.getUserPic());
        holder.setText(R.id.txt_name, item.getUserName());
        holder.setText(R.id.txt_position, item.getAdvisor());
        ImageView img_phone = holder.getView(R.id.img_phone);
        if (selectedMode == 1) {
            img_phone.setBackgroundResource(R.drawable.ic_call_filled_w);
        } else if (selectedMode == 2) {
            img_phone.setBackgroundResource(R.drawable.ic_wechat_filled_w);
        }

    }

    @Override
    public void onContentItemClick(int position) {
        // With no listener registered, taps are ignored.
        if (listener != null) {
            listener.onContactItemClick(position, selectedMode);
        }
    }

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
        // Rebinding all rows is needed because every visible icon depends on the mode, not just
        // one item.
        notifyDataSetChanged();
    }

    private OnContactItemClickListener listener;

    public void setOnContactItemClickListener(OnContactItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnContactItemClickListener {

        void onContactItemClick(int position, int selectedMode);

    }
}
