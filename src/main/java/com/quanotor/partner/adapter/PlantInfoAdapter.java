/*
 * Feeds list rows from a list of PlantInfoForList entries. getView reuses a recycled row when
 * given one, reaching its views through the ViewHolder stored in the row's tag. It then writes the
 * title, area, date, code, price, rent-or-sale icon and logo of the entry at that position. The
 * mode given to the constructor decides whether the rent/sale icon is hidden or drawn.
 */
package com.quanotor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanotor.partner.R;
import com.quanotor.partner.bean.PlantInfoForList;
import com.quanotor.partner.utils.DateFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlantInfoAdapter extends BaseAdapter {

    /**
     * Values for mode; any other value leaves ivHouseType as the layout or a reused row left it.
     */
    public final static int MODE_HIDE_TYPE = 1;
    public final static int MODE_SHOW_TYPE = 2;


    private Context context;
    private ArrayList<PlantInfoForList> plants;
    private int mode;

    public PlantInfoAdapter(Context context, ArrayList<PlantInfoForList> plants, int mode) {
        this.context = context;
        this.plants = plants;
        this.mode = mode;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return plants != null ? plants.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and bound only once. Later calls with the same recycled row reuse its
        // tagged holder, so every view below is set on each call to overwrite the previous entry's
        // values.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_plant, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlantInfoForList plantInfo = plants.get(position);

        // Sizes of 10000 or more are shown in units of ten thousand with one decimal, e.g. 25000
        // becomes 2.5 and reads 2.5W㎡. Smaller sizes drop their fraction, e.g. 850.7 reads 850㎡.
        if (plantInfo.getHouseSize() >= 10000.0) {
            DecimalFormat myformat = new DecimalFormat("######0.0");
            String areaStr = myformat.format(plantInfo.getHouseSize() / 10000.0);
            holder.tvArea.setText(areaStr + "W㎡");
        } else {
            holder.tvArea.setText((int) Double.valueOf(plantInfo.getHouseSize()).doubleValue() + "㎡");
        }
        holder.tvTitle.setText(plantInfo.getTitle());
        holder.tvDate.setText(DateFormatUtils.formatDate(plantInfo.getLastUpdateDate()));
        holder.tvMessageCode.setText(plantInfo.getInfCode());
        // House type 1 gets the rent icon, and every other value takes the sale branch. Both
        // branches build the price the same way: only the exact text 面议 is shown without the 元/㎡
        // unit.
        if (1 == plantInfo.getHouseType()) {    //租
            String priceStr = plantInfo.getPriceStr();
            if (priceStr.equals("面议")) {
                holder.tvPrice.setText(priceStr);
            } else {
                holder.tvPrice.setText(plantInfo.getPriceStr() + "元/㎡");
            }
            if (mode == MODE_HIDE_TYPE) {
                holder.ivHouseType.setVisibility(View.GONE);
            } else if (mode == MODE_SHOW_TYPE) {
                holder.ivHouseType.setImageResource(R.drawable.icon_rent);
            }

        } else {    //售
            String priceStr = plantInfo.getPriceStr();
            if (priceStr.equals("面议")) {
                holder.tvPrice.setText(priceStr);
            } else {
                holder.tvPrice.setText(plantInfo.getPriceStr() + "元/㎡");
            }
            if (mode == MODE_HIDE_TYPE) {
                holder.ivHouseType.setVisibility(View.GONE);
            } else if (mode == MODE_SHOW_TYPE) {
                holder.ivHouseType.setImageResource(R.drawable.icon_sale);
            }


        }
        String url = plantInfo.getLogo();

        // A null or empty logo shows the default image. Otherwise Glide loads the URL, showing
        // image_loading until it arrives and image_load_fail if it fails.
        if (TextUtils.isEmpty(url)) {
            holder.ivPlant.setImageResource(R.drawable.default_image);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.image_loading).error(R.drawable.image_load_fail))
                    .into(holder.ivPlant);
        }

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_title_plant)
        TextView tvTitle;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_Price)
        TextView tvPrice;
        @BindView(R.id.tv_message_code)
        TextView tvMessageCode;
        @BindView(R.id.tv_Date)
        TextView tvDate;
        @BindView(R.id.iv_plant)
        ImageView ivPlant;
        @BindView(R.id.iv_house_type)
        ImageView ivHouseType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
