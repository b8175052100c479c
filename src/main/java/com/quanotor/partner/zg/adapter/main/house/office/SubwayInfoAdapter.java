/*
 * Binds each string to a single text view and styles it by the source given at construction. When
 * source is "from_house_list" the text is 15dp in text_black_light, and otherwise 14dp in
 * text_gray. Taps do nothing.
 */
package com.quanotor.partner.zg.adapter.main.house.office;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;

import java.util.List;

public class SubwayInfoAdapter extends RcyCommonAdapter<String> {
    public SubwayInfoAdapter(Context context, List<String> data, boolean useAnim, RecyclerView rv, String source) {
        super(context, data, useAnim, rv);
        this.source = source;
        this.mContext = context;
    }



    @Override
    public void convert(RcyViewHolder holder, String item) {
        holder.setText(R.id.tv_subway_info, item);
        // equals is called on source, so source must be non-null. Both branches set size and
        // color, so a recycled row never keeps the other style.
        if (source.equals("from_house_list")) {
            ((TextView)holder.getView(R.id.tv_subway_info)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            ((TextView)holder.getView(R.id.tv_subway_info)).setTextColor(mContext.getResources().getColor(R.color.text_black_light));
        }else {
            ((TextView)holder.getView(R.id.tv_subway_info)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            ((TextView)holder.getView(R.id.tv_subway_info)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.subway_info_item;
    }

    @Override
    public void onContentItemClick(int position) {

    }

    private String source;
    private Context mContext;
}
