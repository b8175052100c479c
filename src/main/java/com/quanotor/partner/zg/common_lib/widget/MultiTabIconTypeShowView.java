/*
 * Shows a titled four-column grid of filter options in which several can be selected. Tapping an
 * option toggles its position in a set and redraws the grid. Only the constructor taking items and
 * a title builds the layout and adapter, which the selection and data methods use. Callers read
 * the selection back as the options' numbers or as their texts joined together. Replacing the data
 * clears the selection.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * desc   : 图标样式的筛选view  多选的
 */

public class MultiTabIconTypeShowView extends TabIconTypeView {

    private IconAdapter iconAdapter;
    private String backId;

    public MultiTabIconTypeShowView(Context context) {
        super(context);
    }

    private String title;
    private ArrayList<ResFiltrateData.FiltrateDetails> items;

    private void initView(Context context) {
        inflate(context, R.layout.view_tab_icon_show, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        TextView titleTv = (TextView) findViewById(R.id.tv_icon_name);
        titleTv.setText(title);
        // The adapter keeps the list reference it is given, so outside changes to that list show
        // up on the next redraw.
        iconAdapter = new IconAdapter(items);
        recyclerView.setAdapter(iconAdapter);
    }

    @Override
    public String getBackIdShow() {
        return backId;
    }

    /**
     * Gives each selected option's number, or null when nothing is selected.
     */
    public Integer[] getSelectItem() {
        return iconAdapter.getSelectedNums();
    }

    /**
     * Gives the selected options' texts run together with no separator, or the fixed 不限 label when
     * nothing is selected.
     */
    public String getSelectText() {
        return iconAdapter.getSelectedText();
    }

    public void setListData(ArrayList<ResFiltrateData.FiltrateDetails> items) {
        // Selected positions are cleared when the data changes.
        iconAdapter.setData(items);
    }

    public MultiTabIconTypeShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTabIconTypeShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiTabIconTypeShowView(Context context, ArrayList<ResFiltrateData.FiltrateDetails> items, String title, boolean isMulti) {
        super(context);
        this.items = items;
        this.title = title;
        initView(context);
    }


    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.ItemViewHolder> {

        ArrayList<ResFiltrateData.FiltrateDetails> data;


        /**
         * Holds positions in the current data list, not option numbers; as a set it holds each
         * position once and keeps no tap order.
         */
        private Set<Integer> selectedPositions = new HashSet<>();


        public IconAdapter(ArrayList<ResFiltrateData.FiltrateDetails> data){
            this.data=data;
        }

        /**
         * A second tap on the same position removes it again; the whole grid is redrawn, not just
         * one item.
         */
        public void toggleSelection(int position) {
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position);
            } else {
                selectedPositions.add(position);
            }
            notifyDataSetChanged();
        }

        @Override

        public int getItemCount() {
            // A null list shows an empty grid.
            if (data != null) {
                return data.size();
            }
            return 0;
        }

        private void setData(ArrayList<ResFiltrateData.FiltrateDetails> items) {
            this.data = items;
            // Old positions would point at different options in the new list, so they are dropped.
            selectedPositions.clear();
            notifyDataSetChanged();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {

            holder.nameView.setText(data.get(position).getText());

            // Unselected styling is set in every non-selected case, which also resets a recycled
            // holder that last showed a selected item.
            if (!selectedPositions.isEmpty()) {
                if (selectedPositions.contains(position)) {
                    holder.nameView.setTextColor(getResources().getColor(R.color.app_color));
                    holder.nameView.setBackgroundResource(R.drawable.bg_option_selector);
                } else {
                    holder.nameView.setTextColor(getResources().getColor(R.color.content_text_color_1));
                    holder.nameView.setBackgroundResource(R.drawable.bg_option_choose);
                }
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.content_text_color_1));
                holder.nameView.setBackgroundResource(R.drawable.bg_option_choose);
            }


            // The listener captures the bound position; toggleSelection redraws the whole grid,
            // which rebinds each holder with its current position.
            holder.nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection(position);
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;


            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

        public String getSelectedText(){
            String txt="";
            if(selectedPositions.isEmpty()){
                return "不限";
            }else{
                // Texts follow the set's iteration order, not the order of taps; e.g. positions 0
                // and 2 over texts A, B, C give A and C joined as AC.
                ArrayList<Integer> list=new ArrayList<>(selectedPositions);
                for(int i=0;i<list.size();i++){
                    if(i==list.size()-1){
                        txt=txt+data.get(list.get(i)).getText();
                    }else{
                        txt=txt+data.get(list.get(i)).getText();
                    }
                }
                return txt;
            }
        }

        public Integer[] getSelectedNums(){
            if(selectedPositions.isEmpty()){
                return null;
            }else{
                // The array is sized to the selection, and each selected position is mapped to its
                // option's number via getNum.
                Integer[] idArr=new Integer[selectedPositions.size()];
                ArrayList<Integer> list=new ArrayList<>(selectedPositions);
                for(int i=0;i<list.size();i++){
                    idArr[i]=data.get(list.get(i)).getNum();
                }
                return idArr;
            }
        }
    }
}
