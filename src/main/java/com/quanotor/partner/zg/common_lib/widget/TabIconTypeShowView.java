/*
 * Shows a title above a four-column grid of option labels and keeps at most one option
 * highlighted. Changes are reported through OnDataChangeListener, and the chosen label can be read
 * through getBackIdShow. Only the five-argument constructor inflates the layout and creates the
 * adapter, so setListData needs that constructor. The state is split: the adapter keeps the
 * highlighted TextView in selectedView, and the outer view keeps its text in selectedText. With
 * pendingSelect set, type 2 preselects the first item and type 3 the second, once. Only type 1
 * lets a second tap on the same item clear the selection.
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

/**
 * 垂直显示的选项
 * 一个textView  显示name
 * 一个recyclerview  现实所有item
 */

public class TabIconTypeShowView extends TabIconTypeView {
    private String title;
    private ArrayList<ResFiltrateData.FiltrateDetails> list;
    /**
     * Works once: the first preselecting bind clears it, so later rebinds do not select again.
     */
    private boolean pendingSelect = false;
    private FiltrateAdapter adapter;
    /**
     * Set by the preselection in onBindViewHolder or by a tap, and null when nothing is selected.
     */
    private String selectedText;
    /**
     * The default 1000 matches none of the types 1, 2 or 3 checked below, so there is no
     * preselection and no deselect-on-retap.
     */
    private int type = 1000;//区分类型,默认 没有类型


    public TabIconTypeShowView(Context context) {
        super(context);

    }

    @Override
    public String getBackIdShow() {
        // Returns null until something is selected, and null again after a type 1 deselect.
        return selectedText;
    }

    public void setListData(ArrayList<ResFiltrateData.FiltrateDetails> list) {
        // Rebinds the rows but keeps the current selectedText and the adapter's selectedView.
        adapter.updateData(list);
    }

    private OnDataChangeListener dataChangeListener;

    public void setOnChangDataListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public TabIconTypeShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_tab_icon_show, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Four columns, so six items lay out as one row of four and one row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        TextView tvName = (TextView) findViewById(R.id.tv_icon_name);
        tvName.setText(title);
        adapter = new FiltrateAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public TabIconTypeShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabIconTypeShowView(Context context, ArrayList<ResFiltrateData.FiltrateDetails> list, String title, boolean pendingSelect, int type) {
        super(context);
        this.list = list;
        this.title = title;
        this.pendingSelect = pendingSelect;
        this.type = type;
        initView(context);
    }

    private class FiltrateAdapter extends RecyclerView.Adapter<FiltrateAdapter.FiltrateViewHolder> {

        ArrayList<ResFiltrateData.FiltrateDetails> data;
        TextView selectedView = null;

        public FiltrateAdapter(ArrayList<ResFiltrateData.FiltrateDetails> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows rather than failing.
            return null != data ? data.size() : 0;
        }

        private void updateData(ArrayList<ResFiltrateData.FiltrateDetails> dataList) {
            data = dataList;
            notifyDataSetChanged();
        }

        @Override
        public FiltrateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FiltrateViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recyclerview_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(FiltrateViewHolder viewHolder, int position) {
            viewHolder.textView.setText(data.get(position).getText());
            // With type 2 and pendingSelect set, the first row to bind at position 0 is styled as
            // selected and its text recorded, with no listener call.
            if (pendingSelect && position == 0 && type == 2) {
                //第一个默认选中 并清除下次点击选中标志
                pendingSelect = false;
                viewHolder.textView.setTextColor(getResources().getColor(R.color.app_color));
                viewHolder.textView.setBackgroundResource(R.drawable.bg_option_selector);
                selectedView = viewHolder.textView;
                selectedText = data.get(position).getText();
                pendingSelect = false;
            }

            // Same as above but for position 1 with type 3; with fewer than two items, position 1
            // never binds and pendingSelect stays set.
            if (position == 1 && type == 3 && pendingSelect) {
                pendingSelect = false;
                viewHolder.textView.setTextColor(getResources().getColor(R.color.app_color));
                viewHolder.textView.setBackgroundResource(R.drawable.bg_option_selector);
                selectedView = viewHolder.textView;
                selectedText = data.get(position).getText();
                pendingSelect = false;
            }


            // The click handler captures this bind's position, which is used below to read the
            // tapped item's number.
            viewHolder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a different row restores the old row's look, highlights the new one
                    // and reports its label and number.
                    if (view != selectedView) {
                    if (selectedView != null) {
                        selectedView.setTextColor(getResources().getColor(R.color.content_text_color_1));
                        selectedView.setBackgroundResource(R.drawable.bg_option_choose);
                    }
                    selectedView = (TextView) view;
                    selectedText = selectedView.getText().toString();
                    selectedView.setTextColor(getResources().getColor(R.color.app_color));
                        selectedView.setBackgroundResource(R.drawable.bg_option_selector);
                        if (dataChangeListener != null) {
                            dataChangeListener.onDataChange(selectedView.getText().toString(), data.get(position).getNum());
                        }
                    } else {
                        // A tap on the already selected row clears it only for type 1, and then
                        // reports the fixed pair "empty" and 99. For other types it does nothing.
                        if (selectedView != null && type == 1) {
                            selectedView = null;
                            selectedText = null;
                            ((TextView) view).setTextColor(getResources().getColor(R.color.content_text_color_1));
                            ((TextView) view).setBackgroundResource(R.drawable.bg_option_choose);
                            if (dataChangeListener != null) {
                                dataChangeListener.onDataChange("empty",99);
                            }

                        }
                    }
                }
            });
        }

        class FiltrateViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public FiltrateViewHolder(View itemView) {
                super(itemView);
                // Each grid cell's label comes from the tv_name view in item_recyclerview_layout.
                textView = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }


    }

    public interface OnDataChangeListener {

        /**
         * backText is the tapped label, or "empty" after a type 1 deselect; num is the item's
         * getNum(), or 99 in that case.
         */
        void onDataChange(String backText, int num);
    }

}
