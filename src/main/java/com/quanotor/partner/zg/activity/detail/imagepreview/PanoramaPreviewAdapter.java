/*
 * Lists the panorama scenes as a horizontal strip of labels and marks the selected one with a bar
 * and white bold text; the rest are grey and normal weight.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;

import java.util.List;

public class PanoramaPreviewAdapter extends BaseQuickAdapter<ImagePreviewBean.VrImageBean,BaseViewHolder> {
    /**
     * Starts at 0, matching the activity's first load of scene 0, so the first label is
     * highlighted before any tap.
     */
    private int selectedPosition;

    public PanoramaPreviewAdapter(@Nullable List<ImagePreviewBean.VrImageBean> data) {
        super(R.layout.item_panorama_preview, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ImagePreviewBean.VrImageBean item) {
        // The row's layout position is compared with selectedPosition; for example, with
        // selectedPosition 2, only the third row shows the bar and bold white text.
        int currentPosition = helper.getLayoutPosition();
        helper.setVisible(R.id.panorama_selected_bar, selectedPosition == currentPosition);
        helper.setText(R.id.tv_preview_name, item.getLabel());

        if (selectedPosition == currentPosition) {
            helper.setTextColor(R.id.tv_preview_name, ContextCompat.getColor(mContext, com.netease.nim.uikit.R.color.white));
            ((TextView)helper.getView(R.id.tv_preview_name)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            helper.setTextColor(R.id.tv_preview_name, ContextCompat.getColor(mContext, R.color.c_85));
            ((TextView)helper.getView(R.id.tv_preview_name)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound, so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }
}
