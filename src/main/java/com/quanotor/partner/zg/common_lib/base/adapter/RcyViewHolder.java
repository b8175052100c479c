/*
 * Row holder for RcyCommonAdapter. It inflates a layout, caches child view lookups, and turns a
 * click anywhere on the row into an onItemClick call with the row's adapter position. getView
 * fills the id-to-view cache; the text and visibility setters read that cache but do not store
 * their own lookups. Text setters unescape HTML entities and strip a few simple tags before
 * display.
 */
package com.quanotor.partner.zg.common_lib.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.apache.commons.lang3.StringEscapeUtils;

public class RcyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private SparseArray<View> viewCache;

    private View rootView;

    private OnItemClickListener clickListener;

    public RcyViewHolder(Context context, View itemView, ViewGroup parent,
                         OnItemClickListener clickListener) {
        super(itemView);

        this.rootView = itemView;
        this.viewCache = new SparseArray<>();
        this.clickListener = clickListener;

        // The whole row is the click target; child views with their own listeners take their
        // clicks first.
        this.rootView.setOnClickListener(this);
    }

    public static RcyViewHolder create(Context context, ViewGroup parent, int layoutId,
                                       OnItemClickListener clickListener) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RcyViewHolder(context, itemView, parent, clickListener);
    }

    /**
     * 获得子view的引用
     */
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            // An id not found in the row stores null, which just causes another lookup next time.
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置子view文本
     */
    public void setText(int viewId, String text) {
        TextView textView = (TextView) viewCache.get(viewId);
        if (textView == null) {
            textView = (TextView) rootView.findViewById(viewId);
        }
        if (!TextUtils.isEmpty(text)) {
            // Entities are decoded before tags are removed, so "a&amp;b<br>" becomes "a&b".
            text = StringEscapeUtils.unescapeHtml4(text).replace("<br>", "").replace("<br />", "").replace("<b>", "").replace("</b>", "").replace("<div>", "").replace("</div>", "");
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * 设置子view加粗文本
     */
    public void setBoldText(int viewId, String text) {
        TextView textView = (TextView) viewCache.get(viewId);
        if (textView == null) {
            textView = (TextView) rootView.findViewById(viewId);
        }
        // The fake-bold flag stays on the paint, so a recycled row keeps bold text until it is
        // cleared.
        textView.getPaint().setFakeBoldText(true);
        if (!TextUtils.isEmpty(text)) {
            text = StringEscapeUtils.unescapeHtml4(text).replace("<br>", "").replace("<br />", "").replace("<b>", "").replace("</b>", "").replace("<div>", "").replace("</div>", "");
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * 设置visible的值，boolean true:表示可见，false：表示隐藏
     *
     * @param viewId
     * @param isVisible
     */
    public void setVisible(int viewId, boolean isVisible) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
        }
        // false gives GONE, so the view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // The position is read at click time, so it reflects the adapter's current contents.
            clickListener.onItemClick(getAdapterPosition());
        }
    }
}
