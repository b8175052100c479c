/*
 * Backs a grid or list of filter chips in which any number can be selected at once. Selected rows
 * are kept as positions in a HashSet and drawn pressed by bindView. The getters turn those
 * positions into the chosen entries' num or text values for building a query, and selectByNums or
 * selectByNumStrings restore an earlier choice by matching nums. Positions index this adapter's
 * own items list, so the list must not be reordered or shrunk while selections are held.
 */
package com.quanotor.partner.zg.filter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多选
 */

public class MultiChoiceFiltrateAdapter extends BaseAdapter {
    private Context context;
    private List<ResFiltrateData.FiltrateDetails> items;
    /**
     * The positions of the selected rows. A HashSet has no defined order, so every getter below
     * returns its values in set iteration order, not in list order.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public MultiChoiceFiltrateAdapter(Context context, List<ResFiltrateData.FiltrateDetails> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A negative position clears every selection, which gives callers a reset path through the
     * same call. Any other position flips that one row in or out of the set.
     */
    public void toggleSelectedPosition(int position) {
        if (position < 0) {
            selectedPositions.clear();
        } else {
            if (selectedPositions.contains(position)) {
                // The int is boxed to an Integer here, so this removes the element itself; Set has
                // no remove-by-index method.
                selectedPositions.remove(position);
            } else {
                selectedPositions.add(position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null rather than an empty array when nothing is selected. A null num is copied into
     * the array as null.
     */
    public Integer[] getSelectedNums() {
        if (selectedPositions.isEmpty()) {
            return null;
        }
        Integer[] arr = new Integer[selectedPositions.size()];
        // The set is copied so it can be walked by index. For example, selected positions {0, 3}
        // whose entries have nums 5 and 9 give [5, 9] or [9, 5], depending on set order.
        ArrayList<Integer> temp = new ArrayList<>(selectedPositions);
        for (int i = 0; i < temp.size(); i++) {
            arr[i] = items.get(temp.get(i)).getNum();
        }
        return arr;
    }

    /**
     * 获取多选
     */
    public String getSelectedNumsText() {
        StringBuilder sb = new StringBuilder();
        if (selectedPositions.isEmpty()) {
            return null;
        }
        ArrayList<Integer> temp = new ArrayList<>(selectedPositions);
        for (int i = 0; i < temp.size(); i++) {
            // Only the last element skips the trailing comma. Positions with nums 5 and 9 give
            // "5,9" or "9,5", and a null num is written as the text "null".
            if (i == temp.size() - 1) {
                sb.append(items.get(temp.get(i)).getNum());
            } else {
                sb.append(items.get(temp.get(i)).getNum()).append(",");
            }
        }
        return sb.toString();
    }


    /**
     * Joins the display texts of the selected entries with commas in set order. Returns null when
     * nothing is selected.
     */
    public String getSelectedTexts() {
        StringBuilder sb = new StringBuilder();
        if (selectedPositions.isEmpty()) {
            return null;
        }
        ArrayList<Integer> temp = new ArrayList<>(selectedPositions);
        for (int i = 0; i < temp.size(); i++) {
            sb.append(items.get(temp.get(i)).getText());
            if (i != temp.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取当前所有选择条件的num值
     */
    public ArrayList<String> getSelectedNumList() {
        // Unlike the other getters, this one returns an empty list when nothing is selected, so
        // callers can iterate without a null check.
        if (selectedPositions.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<String> temp = new ArrayList<>();
        for (Integer position : new ArrayList<>(selectedPositions)) {
            // Entries without a num are left out, so the list can be shorter than the number of
            // selected rows.
            if (items.get(position).getNum() != null) {
                temp.add(String.valueOf(items.get(position).getNum()));
            }
        }
        return temp;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.pt_filter_subitem, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        }
        bindView(position, vh);
        return convertView;
    }

    /**
     * 从当前总list中找到选中的条件位置
     *
     * @param nums2Select 传入之前选择的nums
     * @param items       传入所有可选条件的list
     */
    public void selectByNums(Integer[] nums2Select, List<ResFiltrateData.FiltrateDetails> items) {
        // Adds to the existing selection and never removes from it. It does not call
        // notifyDataSetChanged, so the new highlights appear only on the next rebind.
        if (nums2Select == null) return;
        for (Integer aNums2Select : nums2Select) {
            for (int j = 0; j < items.size(); j++) {
                Integer num = items.get(j).getNum();
                // Null-safe match: a null requested num selects rows whose num is also null. Every
                // row with a matching num is selected, not just the first.
                if (aNums2Select == null ? num == null : aNums2Select.equals(num)) {
                    // j indexes the passed-in list but is stored as a position in this adapter's
                    // items, so both lists must be in the same order.
                    selectedPositions.add(j);
                }
            }
        }
    }

    /**
     * 重载上述方法，直接传字符串的nums进行查找
     */
    public void selectByNumStrings(List<String> nums2Select, List<ResFiltrateData.FiltrateDetails> items) {
        // Same as selectByNums, but it compares the decimal string of each row's num, so "12"
        // matches num 12. Entries of the passed list must be non-null, or equals throws.
        if (nums2Select == null || nums2Select.isEmpty()) return;
        for (String nums : nums2Select) {
            for (int j = 0; j < items.size(); j++) {
                // String.valueOf on a null num gives "null", so such a row matches only that exact
                // string.
                if (nums.equals(String.valueOf(items.get(j).getNum()))) {
                    selectedPositions.add(j);
                }
            }
        }
    }

    private void bindView(int position, ViewHolder vh) {
        vh.textView.setText(items.get(position).getText());
        // An empty set short-circuits to the normal style for every row. Both color and background
        // are always set, because recycled chips keep their last style.
        if (!selectedPositions.isEmpty()) {
            if (selectedPositions.contains(position)) {
                vh.textView.setTextColor(context.getResources().getColor(R.color.app_color_6));
                vh.textView.setBackgroundResource(R.drawable.pt_filter_bg_item_press);
            } else {
                vh.textView.setTextColor(context.getResources().getColor(R.color.content_text_color_13));
                vh.textView.setBackgroundResource(R.drawable.pt_filter_bg_item_normal);
            }
        } else {
            vh.textView.setTextColor(context.getResources().getColor(R.color.content_text_color_13));
            vh.textView.setBackgroundResource(R.drawable.pt_filter_bg_item_normal);
        }
    }

    public static class ViewHolder {
        TextView textView;
    }

    /**
     * Same effect as toggleSelectedPosition with a negative index.
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }
}
