/*
 * Bottom share panel built around a content view supplied by the caller. Constructing it shows it
 * at once at the bottom of the activity's decor view, slides the content up and dims the activity
 * window; the dismiss listener undoes the dimming. The back key and the cancel view both dismiss
 * the panel. Three setters attach click actions for the share targets, and they can be called any
 * time after construction because the content view is held from the start.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.quanotor.partner.zg.common_lib.R;

/**
 * 功能：分享面板
 */

public class SharePopupWindow extends PopupWindow {
    private View contentView;
    Activity activity;

    public SharePopupWindow(Activity activity, View contentView) {
        init(activity, contentView);
    }

    /**
     * The content view must contain the cancel id, since that view is looked up here and used
     * without a null check.
     */
    private void init(final Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // Back dismisses the panel and reports the key as handled, so it does not also reach the
        // activity.
        this.contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SharePopupWindow.this.dismiss();
                    return true;
                }
                return false;
            }
        });
        this.contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
            }
        });

        setOutsideTouchable(false);
        // Slides the content from one parent height below its place up to its final position, over
        // 200 ms with acceleration.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.setAnimationStyle(R.style.anim_menu_bottombar);
        this.contentView.startAnimation(animation);
        // Dims by lowering the activity window's alpha to 0.5 and adding the dim-behind flag.
        // onDismiss sets alpha back to 1 and clears the flag, so the activity returns to full
        // opacity when the panel closes.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = SharePopupWindow.this.activity.getWindow().getAttributes();
                params.alpha = 1f;
                SharePopupWindow.this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                SharePopupWindow.this.activity.getWindow().setAttributes(params);
            }
        });
    }


    public void setSharePicture(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_share_picture).setOnClickListener(listener);
    }

    public void setShareWeixin(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_share_weChat).setOnClickListener(listener);
    }

    public void setShareWeixinCirecle(View.OnClickListener listener) {
        contentView.findViewById(R.id.tv_share_circle_friend).setOnClickListener(listener);
    }

}
