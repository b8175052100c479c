/*
 * Horizontal bar whose LinearLayout children are tap targets, with at most one child in the
 * selected state at a time. Taps through onClick and calls to setSelectedIndex both update
 * selectedIndex and the children's selected flags, then notify the registered listener. Tap
 * handling and listener calls are posted to a Handler, so they run later on the thread that
 * created the bar, not inside the click or the setter.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means nothing is selected yet; otherwise it is a child index.
     */
    protected int selectedIndex = -1;
    protected OnSelectedIndexChangedListener listener;
    protected Handler handler = new Handler();

    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChanged(View view, int selectedIndex);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LinearLayout) {
                getChildAt(i).setOnClickListener(this);
            }
        }
    }

    /**
     * Click listeners are attached through this overload and onFinishInflate, only to LinearLayout children;
     * each call re-attaches them to every child.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        final int count = getChildCount();
        View childAt;
        for (int i = 0; i < count; i++) {
            childAt = getChildAt(i);
            if (childAt instanceof LinearLayout) {
                childAt.setOnClickListener(this);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSelectedIndexChangedListener
            (OnSelectedIndexChangedListener l) {
        listener = l;
    }

    /**
     * 设置默认选中项
     *
     * @param index
     */
    public void setSelectedIndex(int index) {
        // Out-of-range indexes and re-selecting the current index return without any change or
        // listener call.
        if (index < 0 || index >= getChildCount())
            return;
        if (selectedIndex == index)
            return;
        if (selectedIndex >= 0)
            getChildAt(selectedIndex).setSelected(false);
        selectedIndex = index;
        getChildAt(selectedIndex).setSelected(true);
        if (listener != null) {

            // The posted callback reads selectedIndex when it runs, so after several quick calls
            // each callback reports the latest index; the view argument is always null on this
            // path.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onSelectedIndexChanged(null, selectedIndex);
                }
            });
        }
    }

    @Override
    public void onClick(final View view) {

        // The whole selection change is deferred to the handler, so getSelectedIndex still returns
        // the old value right after the click handler returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //判断是否已选中，如果已选中，不触发点击事件
                if (selectedIndex == indexOfChild(view)) {
                    return;
                }

                if (selectedIndex != -1) {
                    getChildAt(selectedIndex).setSelected(false);
                }
                getChildAt(indexOfChild(view)).setSelected(true);

                selectedIndex = indexOfChild(view);

                if (listener != null) {
                    // The listener fires only for a real change, after the old child is deselected
                    // and the new one is selected.
                    listener.onSelectedIndexChanged(view, selectedIndex);
                }
            }
        });
    }
}
