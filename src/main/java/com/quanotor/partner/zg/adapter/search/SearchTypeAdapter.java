/*
 * Shows the search type menu as a list of type names and keeps one of them highlighted in
 * app_color. selectedPosition starts at 0, so the first type is highlighted before any tap.
 * Tapping a name reports its position to the listener, makes it the selection and redraws every
 * row, which turns the old highlight black.
 */
package com.quanotor.partner.zg.adapter.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.SearchTypeBean;

import java.util.List;

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.ViewHolder> {
        private Context context;
        private List<SearchTypeBean> types;
        /**
         * Changed only by taps inside this class, so the first type is always highlighted at the
         * start.
         */
        private int selectedPosition = 0;
        private OnItemClickListener listener;

    public SearchTypeAdapter(Context context, List<SearchTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        // A null types list gives an empty menu.
        return types == null ? 0 : types.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_searchmenu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read at bind time and captured by the click handler, so a tap reports the position the
        // row had when it was last bound.
        final int adapterPosition = holder.getAdapterPosition();
        holder.textView.setText(types.get(position).getTypeName());
        // The colour is set both ways on each bind because a recycled row keeps whatever colour it
        // last had.
        if (selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        // The listener is told first, so during its callback selectedPosition still holds the old
        // choice. Example: with type 0 selected, tapping type 2 calls onItemClick(2), then sets
        // selectedPosition to 2 and redraws, which moves app_color from row 0 to row 2.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(adapterPosition);
                }
                selectedPosition = adapterPosition;
                notifyDataSetChanged();
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private  TextView textView;
        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_seachmenu);
        }
    }
}
