/*
 * Shows a list of area or town names in which at most one row, picked by index, is drawn in the
 * app accent color and the rest in the normal text color. getView reuses recycled rows through a
 * holder kept in the view tag. bindItem then sets the name and color from the shared list and the
 * current selected index. setSelectedIndex changes that index and forces every visible row to
 * rebind.
 */
package com.quanotor.partner.zg.adapter.main.areatown;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;

import java.util.List;

public class AreaTownListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; -1 turns the
     * highlight off, and an index outside the list simply matches no row.
     */
    private int selectedIndex = 0;

    private List<ResAreaTownByCity.AreaTownBean> areaTowns;

    public AreaTownListAdapter(Context context, List<ResAreaTownByCity.AreaTownBean> areaTowns) {
        this.context = context;
        this.areaTowns = areaTowns;
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Without this the new color would only reach rows bound later by scrolling.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaTowns.size();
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
        AreaTownHolder holder;
        if (convertView != null) {
            // A recycled row already carries the holder set below, so findViewById runs only once
            // per inflated row.
            holder = (AreaTownHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied, which is why the lint warning is suppressed.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_town, null);
            holder = new AreaTownHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }

        bindItem(position, holder);

        return convertView;
    }


    private void bindItem(final int position, AreaTownHolder holder) {
        holder.nameView.setText(areaTowns.get(position).getName());

        if (selectedIndex != -1) {
            if (selectedIndex == position) {
                holder.nameView.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.app_color));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
            }
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
        }
    }

    public static class AreaTownHolder {
        TextView nameView;
    }
}
