/*
 * Feeds list rows for the plant entries of a DistrictPlantInfoBean. getView either reuses a
 * recycled row's tagged ViewHolder or inflates and tags a new one. It then writes the entry's
 * title, area, price, rent-or-sale icon and logo. Area and price text goes through
 * DisplayUtil.buildTwoColorText with the black_two and gray_one colors and the length of the
 * number part.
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
import com.quanotor.partner.bean.DistrictPlantInfoBean;
import com.quanotor.partner.utils.DisplayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlantInfoAdapterForMap extends BaseAdapter {
    private Context context;
    private ArrayList<DistrictPlantInfoBean.DataBean.PlantInfo> plantInfos;

    public PlantInfoAdapterForMap(Context context,ArrayList<DistrictPlantInfoBean.DataBean.PlantInfo> plantInfos) {
        this.context=context;
        this.plantInfos=plantInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return plantInfos!=null?plantInfos.size():0;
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
        // The holder is created only for a fresh row; both cases then read it back from the tag
        // below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_plant_info_for_map, null);
            ViewHolder tag = new ViewHolder(convertView);
            convertView.setTag(tag);
        }

        DistrictPlantInfoBean.DataBean.PlantInfo plantInfo = plantInfos.get(position);
        int houseType = plantInfo.getHouseType();
        ViewHolder tag = (ViewHolder) convertView.getTag();
        tag.tvName.setText(plantInfo.getTitle());

        int houseSize = plantInfo.getHouseSize();
        // houseSize is an int here. At 10000 or more it is divided by 10000.0 and printed with one
        // decimal, e.g. 12000 gives 1.2, the text 1.2W㎡ and a number length of 3. Smaller sizes
        // print as they are, e.g. 850㎡ with length 3.
        if (houseSize>=10000){
            DecimalFormat myformat = new DecimalFormat("######0.0");
            String areaStr = myformat.format(houseSize / 10000.0);
            tag.tvArea.setText(DisplayUtil.buildTwoColorText(context,areaStr+"W㎡",R.color.black_two,R.color.gray_one, String.valueOf(areaStr).length()));
        }else {
            tag.tvArea.setText(DisplayUtil.buildTwoColorText(context,houseSize+"㎡",R.color.black_two,R.color.gray_one, String.valueOf(houseSize).length()));

        }
        String priceStr = plantInfo.getPriceStr();
        // A null or empty price clears tvPrice. Here 面议 anywhere in the text skips the
        // unit, unlike the exact match in the list adapter.
        if (!TextUtils.isEmpty(priceStr)) {
            if (priceStr.contains("面议")) {
                tag.tvPrice.setText(priceStr);
            } else {
                // The length passed is that of the price text alone, e.g. 2 for 30元/㎡.
                tag.tvPrice.setText(DisplayUtil.buildTwoColorText(context,plantInfo.getPriceStr() + "元/㎡",R.color.black_two,R.color.gray_one, plantInfo.getPriceStr().length()));
            }
        } else {
            tag.tvPrice.setText("");
        }

        // Type 1 shows the rent icon and any other type the sale icon. Unlike the list adapter,
        // there is no mode that hides it.
        if (houseType==1){
            tag.ivType.setImageResource(R.drawable.icon_rent);
        }else {
            tag.ivType.setImageResource(R.drawable.icon_sale);
        }
        String logo = plantInfo.getLogo();
        // Each branch sets an image, so a reused row does not simply keep the previous entry's
        // picture. Glide shows image_loading until the URL loads and image_load_fail if it cannot.
        if (TextUtils.isEmpty(logo)){
            tag.ivPlant.setImageResource(R.drawable.default_image);
        }else {
            Glide.with(context)
                    .load(logo)
                    .apply(new RequestOptions().placeholder(R.drawable.image_loading).error(R.drawable.image_load_fail))
                    .into(tag.ivPlant);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_plant)
        ImageView ivPlant;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_Price)
        TextView tvPrice;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
