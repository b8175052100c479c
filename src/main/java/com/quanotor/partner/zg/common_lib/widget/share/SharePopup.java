/*
 * Builds a PopupWindow and shows it at the bottom of an activity's window. The builder creates the
 * window at once and passes each setting straight to it. Call setContentView before setText or
 * addClickView, because both look their views up in that content. Each click view gets the
 * position it was added in and sends taps to whichever item listener is set when the tap happens.
 * build wraps the same window, so the builder and the popup share it.
 */
package com.quanotor.partner.zg.common_lib.widget.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部分享弹窗
 */
public class SharePopup {

    private final Activity activity;
    private final PopupWindow popupWindow;

    private SharePopup(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void show() {
        // Anchors to the decor view with no offset, so the popup sits at the bottom of the whole
        // window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class SharePopupBuilder {

        private final Activity activity;
        private final PopupWindow popupWindow;
        private View contentView;
        private int clickViewCount;
        private ShareItemClickListener itemClickListener;

        public SharePopupBuilder(Activity activity) {
            this.activity = activity;
            popupWindow = new PopupWindow(activity);
        }

        public void setContentView(View contentView) {
            this.contentView = contentView;
            popupWindow.setContentView(contentView);
        }

        public void setFocusable(boolean focusable) {
            popupWindow.setFocusable(focusable);
        }

        public void setOutsideTouchable(boolean touchable) {
            popupWindow.setOutsideTouchable(touchable);
        }

        public void setWidthMatchParent() {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public void setHeightWrapContent() {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public void setText(int viewId, String text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
        }

        /**
         * The view's position is the order in which it was added.
         */
        public void addClickView(int viewId) {
            // The post-increment gives the first view added 0, the second 1, and so on. Each
            // listener captures its own value.
            final int position = clickViewCount++;
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read when the tap happens, so setItemClickListener may come
                    // after addClickView. With no listener set, a tap does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        public void setItemClickListener(ShareItemClickListener listener) {
            itemClickListener = listener;
        }

        public SharePopup build() {
            return new SharePopup(activity, popupWindow);
        }
    }
}
