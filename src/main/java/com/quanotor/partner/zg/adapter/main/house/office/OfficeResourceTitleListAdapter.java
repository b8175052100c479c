/*
 * Shows a selectable list of area sections, each row with a number and a text, and reports the
 * chosen section to a listener. One selected position, starting at 0, is shared by all rows. The
 * row at that position is drawn in the theme colour on the bordered background, and the others in
 * black on the plain rounded background. A tap stores the row's position, passes that section to
 * the listener and redraws every row. setSelectedPosition moves the selection and redraws in the
 * same way without calling the listener.
 */
package com.quanotor.partner.zg.adapter.main.house.office;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.AreaSection;

import java.util.List;

public class OfficeResourceTitleListAdapter extends RecyclerView.Adapter<OfficeResourceTitleListAdapter.AreaViewHolder> {
    private List<AreaSection> sections;
    private int selectedPosition = 0;//默认选中第一项
    private Context context;
    /**
     * This listener is optional; when it is null, taps still move the selection.
     */
    private OnSectionSelectedListener listener;

    public OfficeResourceTitleListAdapter(Context context, List<AreaSection> sections) {
        this.sections = sections;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // A null section list counts as empty.
        return sections == null ? 0 : sections.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is redrawn because both the old and the new selected rows change their
        // look.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OfficeResourceTitleListAdapter.AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, because RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(context).inflate(com.netease.nim.uikit.R.layout.item_office_resource_title_list, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfficeResourceTitleListAdapter.AreaViewHolder holder, int position) {
        // This position is captured when the row is bound and is used later by the click handler.
        final int selectPosition = holder.getAdapterPosition();
        holder.numberView.setText(sections.get(position).getAreaSectionNumber());
        holder.textView.setText(sections.get(position).getAreaSectionText());
        //选中项使用主题色
        if (position == selectedPosition) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.numberView.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.container.setBackgroundResource(com.netease.nim.uikit.R.drawable.drawable_rounded_border);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.app_color_title_black));
            holder.numberView.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.app_color_title_black));
            holder.container.setBackgroundResource(com.netease.nim.uikit.R.drawable.drawable_rounded_rectangle);
        }
        //选择某项
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped position is stored, its section is reported, and then every row is
                // redrawn so the previous selection loses its highlight.
                selectedPosition = selectPosition;
                if (listener != null) {
                    listener.onSectionSelected(sections.get(selectPosition));
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row container that receives clicks and the two texts whose colours mark the
     * selection.
     */
    static class AreaViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView numberView;
        RelativeLayout container;

        public AreaViewHolder(View convertView) {
            super(convertView);
            container = convertView.findViewById(com.netease.nim.uikit.R.id.rlContent);
            textView = convertView.findViewById(com.netease.nim.uikit.R.id.tvName);
            numberView = convertView.findViewById(com.netease.nim.uikit.R.id.tvNumber);
        }
    }

    public interface OnSectionSelectedListener {
        void onSectionSelected(AreaSection value);
    }
}
