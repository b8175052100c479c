/*
 * Lists the hot cities inside the hot-city row of CityListAdapter, one name per item. A tap on an
 * item's container goes to the shared city listener, along with the item's index in the hot-city
 * list and its bean.
 */
package com.quanotor.partner.zg.adapter.main.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.activity.main.city.OnCityItemClickListener;
import com.quanotor.partner.zg.common_lib.bean.ChooseCityBean;
import com.quanotor.partner.zg.common_lib.bean.ChooseHotCityBean;

import java.util.List;

public class GridListAdapter extends RecyclerView.Adapter<GridListAdapter.GridViewHolder> {

    private Context context;
    private List<ChooseHotCityBean> hotCities;
    private OnCityItemClickListener listener;

    /**
     * Only classes in this package can build it, as CityListAdapter does on every bind of its hot
     * row; the list is kept by reference.
     */
    GridListAdapter(Context context, List<ChooseHotCityBean> hotData) {
        this.context = context;
        this.hotCities = hotData;

    }

    @Override
    public int getItemCount() {
        return hotCities == null ? 0 : hotCities.size();
    }

    /**
     * 设置具体样式,在这里可以设置相应的点击事件
     */
    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        // Storing a hot-city bean in a ChooseCityBean variable means the hot bean type extends it;
        // a null entry returns before any text or listener is set.
        final ChooseCityBean cityBean = hotCities.get(pos);
        if (cityBean == null) {
            return;
        }

        holder.nameText.setText(cityBean.getName());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still gets the
                // tap.
                if (listener != null) {
                    listener.onItemClick(pos, cityBean);
                }
            }
        });

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_hot, parent, false);
        return new GridViewHolder(view);
    }

    void setOnCityClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        LinearLayout container;

        GridViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            nameText = (TextView) itemView.findViewById(R.id.city);
            itemView.findViewById(R.id.divider);
        }
    }
}
