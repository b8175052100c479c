/*
 * Feeds a RecyclerView city picker in which row 0 can be a location row, row 1 a hot-city grid and
 * the rest single city names, with the layout chosen from the first character of each bean's
 * section. The location row's text and tap behavior come from locationState, which the
 * constructor, updateData, updateLocation and the row's own taps replace. needsRefresh holds back
 * the repaint of row 0 after a state change until that row is the first visible one.
 * refreshLocation checks for that, and so does a delayed check after scrolling to the G section.
 * setLayoutManager must be called before scrollToSection can scroll, and before refreshLocation
 * runs with a refresh pending.
 */
package com.quanotor.partner.zg.adapter.main.city;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.activity.main.city.OnCityItemClickListener;
import com.quanotor.partner.zg.common_lib.bean.ChooseCityBean;
import com.quanotor.partner.zg.common_lib.bean.ChooseHotCityBean;
import com.quanotor.partner.zg.common_lib.bean.ChooseLocatedCityBean;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private final static int STATE_GL_DEFAULT = 123; // 地理位置字段显示“正在定位”
    private final static int STATE_GL_FOUND = 132;   // 地理位置字段显示 为定位到的城市名称, 点击可选择该城市

    public final static int STATE_GL_ILLEGAL_LOCATION = 321;    //未获取到城市名称信息, 点击可强制刷新定位

    private final static int STATE_GL_CANNOT_POSITION = 333;    //定位失败, 点击可强制刷新定位

    public final static int STATE_GL_LOCATION_PERMISSION_DISABLED = 344;    // 没有定位权限

    private List<ChooseCityBean> cities;
    private List<ChooseHotCityBean> hotCities;
    private Context context;
    private boolean needsRefresh; // 是否需要强制刷新首项(定位信息)

    private OnCityItemClickListener listener;

    /**
     * Both differ from 0, the type the base class returns for every other row, so the three
     * layouts are recycled separately.
     */
    private static final int LOCATION_VIEW_TYPE = 10;
    private static final int HOT_VIEW_TYPE = 11;

    private int locationState;
    private LinearLayoutManager layoutManager;

    public CityListAdapter(Context context, List<ChooseCityBean> data, List<ChooseHotCityBean> hotData, int locationState) {
        this.cities = data;
        this.context = context;
        this.hotCities = hotData;
        this.locationState = locationState;
    }

    /**
     * 控制子Item的多少
     */
    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    /**
     * 控制子布局的显示
     */
    @Override
    public int getItemViewType(int position) {
        // Each checked section must be non-empty or substring throws; a section beginning with G
        // at position 0 gives the location layout, one beginning with 热 at position 1 the hot
        // grid, and the same sections anywhere else fall through to type 0.
        if (position == 0 && TextUtils.equals("G", cities.get(position).getSection().substring(0, 1))) {
            return LOCATION_VIEW_TYPE;
        }

        if (position == 1 && TextUtils.equals("热", cities.get(position).getSection().substring(0, 1))) {
            return HOT_VIEW_TYPE;
        }

        return super.getItemViewType(position);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HOT_VIEW_TYPE: // hot city
                View hotView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
                return new HotViewHolder(hotView);
            case LOCATION_VIEW_TYPE: // location city
                View locationView = LayoutInflater.from(context).inflate(R.layout.item_city_location, parent, false);
                return new LocationViewHolder(locationView);
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
                return new DefaultViewHolder(view);
        }
    }

    /**
     * 当数据源发生变化时候
     */
    public void updateData(List<ChooseCityBean> data, List<ChooseHotCityBean> hotData, int locationState) {
        // The lists are kept by reference, so the adapter reads whatever the caller's lists hold
        // at the next bind.
        this.cities = data;
        this.hotCities = hotData;
        this.locationState = locationState;
        notifyDataSetChanged();
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.layoutManager = manager;
    }

    /**
     * 更新定位信息
     */
    public void updateLocation(ChooseLocatedCityBean newCity, int newState) {
        // step: 1. 替换掉旧的定位信息
        cities.remove(0);
        // Requires a non-empty list: the entry at 0 is swapped for newCity, so the size is
        // unchanged. The flag is raised only when the state value changes: going from locating
        // (123) to found (132) sets it, while a second update in the found state sets it false, so
        // that new bean appears only when row 0 is next bound.
        cities.add(0, newCity); // 添加定位 替换旧的定位位置信息
        needsRefresh = (locationState != newState);  // 若定位信息状态发生变化则执行强制刷新
        locationState = newState;

        // step: 2. 刷新
        refreshLocation();
    }

    /**
     * 刷新定位信息
     */
    public void refreshLocation() {
        // Repaints row 0, and clears the flag, only while that row is the first visible one;
        // otherwise the pending refresh is kept for a later call.
        if (needsRefresh &&
                layoutManager.findFirstVisibleItemPosition() == 0) {
            needsRefresh = false;
            notifyItemChanged(0);
        }
    }

    /**
     * 滚动到指定数据集
     *
     * @param key section 关键字
     */
    public void scrollToSection(String key) {
        if (cities == null || cities.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        int size = cities.size();

        // Starts at 1 so the location row is never a target; only first characters are compared,
        // and the first match is scrolled to the top with zero offset.
        for (int i = 1; i < size; i++) {
            ChooseCityBean cityBean = cities.get(i);

            if (TextUtils.equals(key.substring(0, 1), cityBean.getSection().substring(0, 1))) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    if (TextUtils.equals(key.substring(0, 1), "G")) {
                        // For the G section, a check runs one second later on the calling thread's
                        // looper, so this must be called on a looper thread such as the main one;
                        // it repaints row 0 if a refresh is still pending, and does not clear the
                        // flag.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (needsRefresh) {
                                    notifyItemChanged(0);
                                }
                            }
                        }, 1000);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 设置具体格式,在这里可以设置相应的点击事件
     */
    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        if (holder instanceof DefaultViewHolder) {

            final int pos = holder.getAdapterPosition();
            final ChooseCityBean cityBean = cities.get(pos);

            if (cityBean == null) {
                return;
            }

            ((DefaultViewHolder) holder).nameText.setText(cityBean.getName());
            ((DefaultViewHolder) holder).nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(pos, cityBean);
                    }
                }
            });

            // Only the last row hides its divider: with 30 rows, position 29 hides it and 28 shows
            // it.
            if (pos + 1 == cities.size()) {
                ((DefaultViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((DefaultViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }
        }


        if (holder instanceof LocationViewHolder) {

            final int pos = holder.getAdapterPosition();
            final ChooseCityBean cityBean = cities.get(pos);

            if (cityBean == null) {
                return;
            }

            // The default branch covers STATE_GL_CANNOT_POSITION and any unlisted value with the
            // relocate prompt; only STATE_GL_FOUND shows the located city's name.
            switch (locationState) {
                default:
                    ((LocationViewHolder) holder).locationText.setText("点击我，重新定位");
                    break;
                case STATE_GL_DEFAULT:
                    ((LocationViewHolder) holder).locationText.setText(context.getString(R.string.city_locating));
                    break;
                case STATE_GL_LOCATION_PERMISSION_DISABLED:
                    ((LocationViewHolder) holder).locationText.setText("请打开定位权限");
                    break;
                case STATE_GL_ILLEGAL_LOCATION:
                    ((LocationViewHolder) holder).locationText.setText(context.getString(R.string.city_locating_again));
                    break;
                case STATE_GL_FOUND:
                    ((LocationViewHolder) holder).locationText.setText(cityBean.getName());
                    break;
            }

            ((LocationViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                // locationState is read at tap time. In the found state the bean goes to
                // onItemClick. In the illegal-location and cannot-position states the row is first
                // switched to locating and repainted, then onItemLongClick is called. Any other
                // state, such as permission disabled, only switches to locating and repaints.
                @Override
                public void onClick(View v) {
                    if (locationState == STATE_GL_FOUND) {  // 成功定位 选择当前所在位置
                        if (listener != null) {
                            listener.onItemClick(pos, cityBean);
                        }
                    } else if (locationState == STATE_GL_ILLEGAL_LOCATION) { // 未获取到定位信息 ----强制定位
                        locationState = STATE_GL_DEFAULT;
                        notifyItemChanged(0); // 刷新item 更新文字信息
                        if (listener != null) {
                            listener.onItemLongClick(pos, cityBean);
                        }

                    } else if (locationState == STATE_GL_CANNOT_POSITION) {
                        locationState = STATE_GL_DEFAULT;
                        notifyItemChanged(0); // 刷新item 更新文字信息
                        if (listener != null) {
                            listener.onItemLongClick(pos, cityBean);
                        }
                    } else {    // 正在定位
                        locationState = STATE_GL_DEFAULT;
                        notifyItemChanged(0);
                    }
                }
            });

        }

        if (holder instanceof HotViewHolder) {

            final int pos = holder.getAdapterPosition();
            ChooseCityBean cityBean = cities.get(pos);
            if (cityBean == null) {
                return;
            }

            // A new inner adapter is built on every bind with the listener held at that moment, so
            // a later listener change reaches the grid only after it binds again.
            GridListAdapter adapter = new GridListAdapter(context, hotCities);
            adapter.setOnCityClickListener(listener);
            ((HotViewHolder) holder).recyclerView.setAdapter(adapter);
        }

    }

    /**
     * City and location rows read this field when tapped, so for them a change applies at once.
     */
    public void setOnCityClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        CityViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 城市列表
     */
    public static class DefaultViewHolder extends CityViewHolder {
        TextView nameText;
        View divider;

        DefaultViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.city);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * 热门城市
     */
    public static class HotViewHolder extends CityViewHolder {
        RecyclerView recyclerView;

        HotViewHolder(View itemView) {
            super(itemView);
            // The hot cities are laid out as a vertical list inside this row.
            recyclerView = ((RecyclerView) itemView.findViewById(R.id.gridView));
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * 定位
     */
    public static class LocationViewHolder extends CityViewHolder {

        TextView locationText;
        LinearLayout container;

        LocationViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            locationText = (TextView) itemView.findViewById(R.id.locationCity);
        }
    }

}
