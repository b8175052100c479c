/*
 * A dialog that ignores the back key, plus a builder that fills one inflated layout with either a
 * text message or a caller's view, and with either one button or a positive and negative pair. The
 * Builder setters only store values. createSingleButtonDialog or createTwoButtonDialog then
 * toggles the two button rows, applies texts and listeners, and calls create() to place the
 * content and set the cancel flags. Both return the single dialog made in the Builder constructor.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class ToastDialog extends Dialog {

    public ToastDialog(@NonNull Context context) {
        super(context);
    }

    protected ToastDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ToastDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returning false for back skips Dialog's own handling, which would otherwise track the press
     * and cancel the dialog on release, so back never closes it here.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class Builder {
        /**
         * Inflated once in the constructor, and every later lookup and change goes through this
         * same view, so calling a create method again reconfigures the same layout.
         */
        private View contentLayout;
        /**
         * Made with the default dialog style in the constructor and returned by both create
         * methods, so one builder yields exactly one dialog.
         */
        private ToastDialog dialog;
        private String message;
        private View.OnClickListener negativeButtonClickListener;
        private String negativeButtonText;
        private String positiveButtonText;
        private View.OnClickListener positiveButtonClickListener;
        private String singleButtonText;
        private View.OnClickListener singleButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            dialog = new ToastDialog(context, R.style.dialog_default_style);
            contentLayout = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.dialog_layout, null);
            // The layout is attached here, and create() sets it as the content view again before
            // the dialog is returned.
            dialog.addContentView(contentLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void create() {
            // A message wins over a custom view: when both are set only the text is applied and
            // contentView is ignored; when neither is set, the layout keeps its inflated contents.
            if (message != null) {
                ((TextView) contentLayout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) contentLayout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) contentLayout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(contentLayout);
            // cancel() still works, while touches outside the window do not close the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Exactly one of the two button rows is visible; the other is GONE so it takes no space.
         */
        private void showSingleButton() {
            contentLayout.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
            contentLayout.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
        }

        private void showTwoButton() {
            contentLayout.findViewById(R.id.singleButtonLayout).setVisibility(View.GONE);
            contentLayout.findViewById(R.id.twoButtonLayout).setVisibility(View.VISIBLE);
        }

        public ToastDialog createSingleButtonDialog() {
            showSingleButton();
            // The listener is attached as given, so a click closes nothing unless the listener
            // itself dismisses the dialog, and a null listener leaves the button with no action.
            contentLayout.findViewById(R.id.singleButton).setOnClickListener(singleButtonClickListener);

            // Null text falls back to a fixed literal label, whereas the two-button form falls
            // back to string resources.
            if (singleButtonText != null) {
                ((TextView) contentLayout.findViewById(R.id.singleButton)).setText(singleButtonText);
            } else {
                ((TextView) contentLayout.findViewById(R.id.singleButton)).setText("返回");
            }

            create();
            return dialog;
        }

        public ToastDialog createTwoButtonDialog() {
            showTwoButton();
            contentLayout.findViewById(R.id.positiveButton).setOnClickListener(positiveButtonClickListener);
            contentLayout.findViewById(R.id.negativeButton).setOnClickListener(negativeButtonClickListener);

            // Missing texts fall back to R.string.sure and R.string.cancel.
            if (positiveButtonText != null) {
                ((TextView) contentLayout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
            } else {
                ((TextView) contentLayout.findViewById(R.id.positiveButton)).setText(R.string.sure);
            }

            if (negativeButtonText != null) {
                ((TextView) contentLayout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
            } else {
                ((TextView) contentLayout.findViewById(R.id.negativeButton)).setText(R.string.cancel);
            }

            create();

            return dialog;
        }

        /**
         * Used only when no message is set; see create().
         */
        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setSingleButton(String buttonText, View.OnClickListener listener) {
            this.singleButtonText = buttonText;
            this.singleButtonClickListener = listener;
            return this;
        }
    }
}
