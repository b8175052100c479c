/*
 * BaseAdapter that shows each SelectItemBean's content in a single TextView and marks at most one
 * position as selected through the view's selected state.
 */
package com.quanotor.partner.zg.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.SelectItemBean;

import java.util.List;

public class SelectItemAdapter extends BaseAdapter {

    private List<SelectItemBean> items;
	private  Context context;
	  /**
	   * -1 means no row is selected; any position outside the list likewise leaves every row
	   * unselected.
	   */
	  private int selectedPosition = -1;

	public SelectItemAdapter(Context mcontext,  List<SelectItemBean> items) {
		super();
		this.context = mcontext;
		this.items = items;
	}
	
	public void setSelectedPosition(int selectedPositionn){
		selectedPosition = selectedPositionn;
		// Redraws all rows so the previous selection is cleared and the new one marked.
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tv, null);
			viewHolder = new ViewHolder();
			// The holder is attached on first inflation and read back from the tag when the row is
			// reused.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
		viewHolder.textView.setText(items.get(position).getContent());
		// Selection is set both ways because a reused row may still be selected from an earlier
		// position.
		if (position == selectedPosition) {
			viewHolder.textView.setSelected(true);
		} else {
			viewHolder.textView.setSelected(false);
		}
		return convertView;
	}
	
    public static class ViewHolder {
        private TextView textView;
    }
}
