/*
 * Generic RecyclerView adapter that binds a caller-supplied list through subclass hooks and, when
 * load-more is enabled, adds one footer row after the items. Layout resource ids double as view
 * types: getItemViewType returns the footer layout or getLayoutId(position), and
 * onCreateViewHolder inflates that id through RcyViewHolder. Rows report clicks back through
 * onItemClick, which forwards only non-footer positions. appendItems grows the list page by page
 * and sets reachedEnd on a short or empty page, which switches the footer to its end text.
 */
package com.quanotor.partner.zg.common_lib.base.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quanotor.partner.zg.common_lib.R;

import java.util.List;

/**
 * RecyclerView通用Adapter
 */
public abstract class RcyCommonAdapter<T> extends RecyclerView.Adapter<RcyViewHolder> implements OnItemClickListener {
    /**
     * appendItems adds into this list in place, so it is the same list object the caller passed
     * in.
     */
    protected List<T> items;
    protected Context context;
    /**
     * Once true, appendItems ignores further data until setReachedEnd(false) is called.
     */
    protected boolean reachedEnd;
    /**
     * When true there is exactly one extra row, the footer, after the last item.
     */
    protected boolean loadMoreEnabled = false;

    public RcyCommonAdapter(Context context, List<T> items, boolean loadMoreEnable,
                            RecyclerView recyclerView) {
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
        this.loadMoreEnabled = loadMoreEnable;

        configureGridSpan(recyclerView);
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(RcyViewHolder holder, T item);

    public abstract void onContentItemClick(int position);

    private void configureGridSpan(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) layoutManager;

            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer fills a whole grid row while items take one span each; with a
                    // span count of 3 the footer gets 3.
                    return getItemViewType(position) == R.layout.item_list_footer ? glm.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 10 items and load-more enabled this reports 11, the last being the footer.
        return loadMoreEnabled ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the footer, so items keep their own list indices.
        if (loadMoreEnabled && position + 1 == getItemCount()) {
            return R.layout.item_list_footer;
        } else {
            return getLayoutId(position);
        }
    }

    @Override
    public RcyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, which RcyViewHolder.create inflates directly.
        return RcyViewHolder.create(context, parent, viewType, this);
    }

    @Override
    public void onBindViewHolder(RcyViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == R.layout.item_list_footer) {
            bindFooter(holder);
        } else {
            // Safe to index because the footer, the only extra row, was handled above.
            T model = items.get(position);
            convert(holder, model);
        }
    }

    private void bindFooter(RcyViewHolder holder) {
        TextView footerView = (TextView) holder.getView(R.id.tv_item_footer_load_more);
        final LottieAnimationView animationView = (LottieAnimationView) holder.getView(R.id.animation_view);
        animationView.setAnimation("data.json");
        animationView.loop(true);
        animationView.playAnimation();
        //没有更多数据时显示底线提示并隐藏动画
        if (reachedEnd) {
            footerView.setText("已经到我底线了");
            holder.getView(R.id.ll_item_footer_load_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.animation_view).setVisibility(View.GONE);
        } else {
            // Any item count other than 1 means real items sit above the footer, so only the
            // loading animation shows.
            if (getItemCount() != 1) {
                holder.getView(R.id.ll_item_footer_load_more).setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
            } else {
                if (getItemCount() != 1) {
                    footerView.setText("上拉加载更多");
                    holder.getView(R.id.ll_item_footer_load_more).setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                } else {
                    // With only the footer present, an empty list, both the text block and the
                    // animation are hidden.
                    holder.getView(R.id.ll_item_footer_load_more).setVisibility(View.GONE);
                    animationView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        // Clicks on the footer row are ignored.
        if (getItemViewType(position) != R.layout.item_list_footer) {
            onContentItemClick(position);
        }
    }

    /**
     * 为adapter[recylerview]添加新的数据
     *
     * @param data
     */
    public void appendItems(List<T> data, int pageSize) {
        // Without load-more there is no footer to update, so data is not appended at all.
        if (!loadMoreEnabled) return;
        if (!reachedEnd) {
            // With pageSize 20: a null or empty page only sets reachedEnd; 12 items are appended
            // and set reachedEnd; 20 items are appended and more pages stay expected.
            if (data == null || data.size() == 0) {
                reachedEnd = true;
            } else {
                if (data.size() < pageSize) {
                    reachedEnd = true;
                    this.items.addAll(data);
                } else {
                    this.items.addAll(data);
                }
            }
            // Runs even when only reachedEnd changed, so the footer rebinds with its end text.
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves loadMoreEnabled false, so there is no footer row and appendItems returns without
     * changes.
     */
    public RcyCommonAdapter(Context context, List<T> items, final int pageSize,
                            RecyclerView recyclerView) {
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
        configureGridSpan(recyclerView);
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    public void setReachedEnd(boolean reachedEnd) {
        // Setting it back to false lets appendItems accept data again.
        this.reachedEnd = reachedEnd;
    }
}
