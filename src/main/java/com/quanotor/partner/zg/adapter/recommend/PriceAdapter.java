/*
 * Feeds a list widget with price ranges, one text row per PriceBean text, and draws the row at
 * selectedPosition in app_color and the rest in black_333333. Views are recycled through a
 * ViewHolder kept in the view's tag. Unlike the area list, no row is highlighted until
 * setSelectedPosition is called, and that call redraws every row.
 */
package com.quanotor.partner.zg.adapter.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ResPriceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据选择项改变颜色
 */
public class PriceAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so getCount calls size on
     * whatever the constructor was given.
     */
    private List<ResPriceListBean.PriceBean> priceList = new ArrayList<>();
    /**
     * -1 means no row is selected, and bindItem then draws every row black.
     */
    private int selectedPosition = -1;

    public PriceAdapter(Context areaContext, List<ResPriceListBean.PriceBean> priceList) {
        this.context = areaContext;
        this.priceList = priceList;

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so layout params from the item root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_list, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.tv_text);
            convertView.setTag(vh);
        }
        bindItem(position, vh);
        return convertView;
    }

    /**
     * The colour is reset on every bind because a recycled view keeps the last colour set on it.
     * Example: with selectedPosition 1 across three rows, row 1 gets app_color and rows 0 and 2
     * get black_333333.
     */
    private void bindItem(int position, ViewHolder vh) {
        vh.textView.setText(priceList.get(position).getText());
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                vh.textView.setTextColor(context.getResources().getColor(R.color.app_color));
            }else {
                vh.textView.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }else {
            vh.textView.setTextColor(context.getResources().getColor(R.color.black_333333));
        }

    }

    public static class ViewHolder {
        TextView textView;
    }
}
