/*
 * Stand-in for weavey's LoadingLayout (com.weavey.loading.lib, not served): a FrameLayout whose
 * XML child is the content; setStatus switches between the content and plain loading, empty,
 * error and no-network views, the last two with a retry button that calls the reload listener.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private OnReloadListener listener;
    /** The state views by status (index 0, Success, shows the content instead); made on first use. */
    private View[] stateViews;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void setStatus(int status) {
        if (stateViews == null) {
            stateViews = new View[]{null, message("暂无数据", false), message("加载失败", true),
                    message("无网络连接", true), new ProgressBar(getContext())};
            for (int i = 1; i < stateViews.length; i++) {
                addView(stateViews[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = java.util.Arrays.asList(stateViews).indexOf(child);
            // Content views (every child that is not a state view) show only on Success.
            boolean show = index > 0 ? index == status : status == Success;
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private View message(String text, boolean retry) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView textView = new TextView(getContext());
        textView.setText(text);
        page.addView(textView);
        if (retry) {
            Button button = new Button(getContext());
            button.setText("重新加载");
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReload(v);
                }
            });
            page.addView(button);
        }
        return page;
    }
}
