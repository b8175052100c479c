/*
 * Stand-in for AndroidUtilCode's ToastUtils: shows a plain Toast with the style the app sets.
 */
package com.blankj.utilcode.util;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static int bgResource = -1;
    private static int msgColor;
    private static int msgTextSize;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setBgResource(int bgResource) {
        ToastUtils.bgResource = bgResource;
    }

    public static void setMsgColor(int msgColor) {
        ToastUtils.msgColor = msgColor;
    }

    public static void setMsgTextSize(int textSize) {
        msgTextSize = textSize;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Shows the toast at once on the calling thread and leaves any earlier toast up, unlike
     * AndroidUtilCode, which cancels the last toast and posts the show to the main thread.
     */
    private static void show(CharSequence text, int duration) {
        Toast toast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        // A text toast has a view to style only before Android 11.
        View view = toast.getView();
        TextView message = view == null ? null : (TextView) view.findViewById(android.R.id.message);
        if (message != null) {
            if (bgResource != -1) {
                view.setBackgroundResource(bgResource);
            }
            if (msgColor != 0) {
                message.setTextColor(msgColor);
            }
            if (msgTextSize != 0) {
                message.setTextSize(msgTextSize);
            }
        }
        toast.show();
    }
}
