/*
 * Feeds a list widget with area choices, one text row per ResHouseAreaBean name, and draws the row
 * at selectedPosition in app_color while the other rows use black_333333. Rows are recycled
 * through a ViewHolder stored in the view's tag, so getView inflates only when it is given no old
 * view. Calling setSelectedPosition redraws all rows, and the first row starts out highlighted.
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
import com.quanotor.partner.zg.common_lib.bean.ResHouseAreaBean;

import java.util.List;

/**
 * 面积适配器
 * 根据选择项改变颜色
 */
public class HouseAreaAdapter extends BaseAdapter {
    private Context context;
    private List<ResHouseAreaBean> areas;
    /**
     * Starts at 0, so the first row is highlighted before any call, while -1 turns all
     * highlighting off.
     */
    private int selectedPosition = 0;

    public HouseAreaAdapter(Context context, List<ResHouseAreaBean> areas) {
        this.context = context;
        this.areas = areas;
    }

    /**
     * A value that matches no row, such as -1 or a position past the end, leaves every row black.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return areas.size();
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
        // A recycled view already carries the ViewHolder that was put in its tag when it was first
        // inflated below.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the item root's layout params are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_filtrate, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.tv_text);
            convertView.setTag(vh);
        }
        bindItem(position, vh);
        return convertView;
    }

    /**
     * Text and colour are set on every bind because a recycled view may still show another row's
     * text and colour. Example: with selectedPosition 2, row 2 gets app_color and rows 0, 1 and 3
     * get black_333333.
     */
    private void bindItem(int position, ViewHolder vh) {
        vh.textView.setText(areas.get(position).getName());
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
