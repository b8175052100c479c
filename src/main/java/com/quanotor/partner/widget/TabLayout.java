/*
 * Wires a click listener onto each child present when inflation finishes. A click marks that child
 * selected and the others unselected, then reports its index. Children added later get no
 * listener. setSelectedIndex changes the selection without calling the listener, so code can set
 * the starting tab without triggering it.
 */
package com.quanotor.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The main screen's tab bar: its children are the tabs; a tap selects the tab and tells the
 * listener its index.
 */
public class TabLayout extends LinearLayout {

    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChanged(int index);
    }

    private OnSelectedIndexChangedListener listener;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each anonymous listener keeps its own child's index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener runs, so the listener already sees
                    // the new tab selected.
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.onSelectedIndexChanged(index);
                    }
                }
            });
        }
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the range of children leaves every child unselected.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener listener) {
        this.listener = listener;
    }
}
