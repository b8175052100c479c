package cn.jiguang.verifysdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

/**
 * The SDK's own auth page: the custom UI config it follows, the login button's layout, which the
 * agreement check box enables, and the title bars of its pages.
 */
class CustomUiBuilder {
    JVerifyUIConfig uiConfig;
    RelativeLayout loginButtonLayout;

    static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A bar with a back button at the left and the title in the middle; transparent bars have no
     * background.
     */
    static View createTitleBar(Context context, boolean transparent, String title, View.OnClickListener backListener) {
        RelativeLayout bar = new RelativeLayout(context);
        if (!transparent) {
            bar.setBackgroundColor(Color.WHITE);
        }
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(20);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(backListener);
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(dpToPx(context, 50), RelativeLayout.LayoutParams.MATCH_PARENT);
        backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(back, backLp);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleLp);
        return bar;
    }
}
