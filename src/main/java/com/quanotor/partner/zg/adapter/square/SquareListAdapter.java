/*
 * Binds rows of the square rent/sale list in one of two modes: a plain browse list (mode 1) or the
 * user's own posts, which show a review-status label and can be deleted by long press. Row taps
 * look up the item by position and pass its id to an OnSquareItemClickListener, if one is set.
 * Nothing is deleted here: confirming the dialog posts a DeleteEvent on the default EventBus, and
 * the list only changes if a subscriber updates it.
 */
package com.quanotor.partner.zg.adapter.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.event.DeleteEvent;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.widget.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SquareListAdapter extends RcyCommonAdapter<ResSquareRentSaleListBean.SquareRentSaleList> {
    /**
     * Holds the most recently built delete dialog; both button handlers dismiss through this
     * field, so they act on the dialog from the latest long press.
     */
    private CommonDialog dialog;
    private Context context;
    private List<ResSquareRentSaleListBean.SquareRentSaleList> data;
    private OnSquareItemClickListener itemClickListener;
    /**
     * 1 means browse list; any other value is treated as the own-posts list and is also passed on
     * in DeleteEvent.
     */
    private int mode;

    public SquareListAdapter(Context context, List<ResSquareRentSaleListBean.SquareRentSaleList> sourceList, boolean openLoadMore, RecyclerView recyclerView, int mode) {
        super(context, sourceList, openLoadMore, recyclerView);
        this.context = context;
        this.data = sourceList;
        this.mode = mode;
    }

    public void setOnSquareItemClickListener(OnSquareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_square_list;
    }

    @Override
    public void onContentItemClick(int position) {
        // Position is used as a direct index into the list given to the base adapter, so it must
        // match that list's item order.
        ResSquareRentSaleListBean.SquareRentSaleList item = data.get(position);
        if (itemClickListener != null)
            itemClickListener.onItemClick(item.getId());
    }

    @Override
    public void convert(RcyViewHolder holder, final ResSquareRentSaleListBean.SquareRentSaleList item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_target, item.getRemark());
        holder.setVisible(R.id.tv_target, !TextUtils.isEmpty(item.getRemark()));
        holder.setText(R.id.tv_date, TimeFormatUtils.formatSmartTime(item.getCreateDate()));
        TextView tvStatus = holder.getView(R.id.tv_status);
        if (mode == 1) {  //浏览列表
            tvStatus.setVisibility(View.GONE);
        } else {  //我的发布列表
            tvStatus.setVisibility(View.VISIBLE);
            // Status 0 is under review, 1 not approved, 2 published; any other value leaves the
            // label's text and colour unchanged.
            switch (item.getStatus()) {
                case 0:
                    tvStatus.setText("审核中");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.squaremenu_review));
                    break;
                case 1:
                    tvStatus.setText("未通过");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.app_color));
                    break;
                case 2:
                    tvStatus.setText("已发布");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.green64772E));
                    break;
            }
        }
        View root = holder.getView(R.id.root);
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the own-posts mode offers deletion; in mode 1 a long press does nothing.
                if (mode != 1) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.delete_dialog_pop_promt));
                    builder.setPositiveButton(context.getString(R.string.confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MobclickAgent.onEvent(context, "ClickDelete_MyPublish");
                                    // The item's id and this adapter's mode go out on the event;
                                    // removing the row is left to whoever subscribes.
                                    EventBus.getDefault().post(new DeleteEvent(item.getId(), mode));
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(context.getString(R.string.cancel),
                            new View.OnClickListener() {
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                    // The field is assigned before show(), so it is already set by the time either
                    // button can be clicked.
                    dialog = builder.buildTwoButtons();
                    dialog.show();
                }
                return false;
            }
        });
    }


    public interface OnSquareItemClickListener {
        void onItemClick(String houseId);
    }
}
