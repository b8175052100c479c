/*
 * Shows image categories as a row of selectable tags, each labelled with its type name and image
 * count. selectedPosition controls which tag is highlighted. A click stores the new selection,
 * tells the optional listener and then rebinds every tag. Categories with a null or empty URL list
 * are bound but hidden.
 */
package com.quanotor.partner.zg.adapter.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.HouseImageBean;

import java.util.List;

public class PhotoTagAdapter extends RecyclerView.Adapter<PhotoTagAdapter.PhotoTagViewHolder> {

    private List<HouseImageBean> houseImages;

    private Context context;

    private OnTagItemClickListener tagClickListener;
    /**
     * Starts at 0, so the first category is highlighted until something else is selected.
     */
    private int selectedPosition = 0;

    public PhotoTagAdapter(Context context, List<HouseImageBean> houseImages) {
        this.context = context;
        this.houseImages = houseImages;
    }

    public void setSelectedPosition(int selector) {
        // Setting the same position again does nothing, which avoids a needless full rebind.
        if (this.selectedPosition != selector) {
            this.selectedPosition = selector;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return houseImages == null ? 0 : houseImages.size();
    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener) {
        this.tagClickListener = listener;
    }

    @NonNull
    @Override
    public PhotoTagAdapter.PhotoTagViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(2131427492, viewGroup, false);
        return new PhotoTagViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PhotoTagAdapter.PhotoTagViewHolder viewHolder, int i) {
        // Captured at bind time and used by the click listener below, while binding itself uses i.
        int index = viewHolder.getAdapterPosition();
        // For example, a category named Kitchen with 3 URLs shows "Kitchen(3)"; a null list would
        // show 0, but such a tag is hidden further down.
        viewHolder.tagText.setText(houseImages.get(i).getImagesTypeName() + "(" + (houseImages.get(i).getImagesUrl() == null ? 0 : houseImages.get(i).getImagesUrl().size()) + ")");
        if (i == selectedPosition) {
            viewHolder.tagText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tagText.setBackgroundResource(2131230882);
        } else {
            viewHolder.tagText.setTextColor(context.getResources().getColor(2131099744));
            // A background resource of 0 removes the highlight background from unselected tags.
            viewHolder.tagText.setBackgroundResource(0);
        }

        if (houseImages.get(i).getImagesUrl() == null || houseImages.get(i).getImagesUrl().isEmpty()) {
            viewHolder.tagText.setVisibility(View.GONE);
        } else
            viewHolder.tagText.setVisibility(View.VISIBLE);

        viewHolder.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike setSelectedPosition, a click always stores the index and rebinds, even
                // when that tag is already selected.
                selectedPosition = index;
                if (tagClickListener != null) {
                    // The listener runs after selectedPosition is updated but before the rebind,
                    // so the highlight changes only after it returns.
                    tagClickListener.onTagClick(view, index);
                }
                notifyDataSetChanged();
            }
        });
    }

    public static class PhotoTagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        PhotoTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagText = itemView.findViewById(2131297319);
        }
    }

    public interface OnTagItemClickListener {
        void onTagClick(View v, int positon);
    }
}
