/*
 * Builds and shows a themed alert dialog from one inflated layout that holds both a single-button
 * bar and a two-button bar. Callers chain the Builder setters, then call buildTwoButtons or
 * buildSingleButton. The build method picks the visible bar, binds labels and listeners, then
 * calls applyContent to fill in the body and set cancelling. The setters only store values;
 * nothing reaches the views until a build method runs. Each Builder owns one dialog instance, so
 * building twice reconfigures and returns that same dialog.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns false for the back key before the superclass sees it, so Dialog never starts
     * tracking the press that would lead to cancelling; every other key goes through normal
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class Builder {

        private View view;
        /**
         * Created in the Builder constructor and returned by both build methods; the builder never
         * creates a second one.
         */
        private CommonDialog dialog;
        private String positiveText;
        private String negativeText;
        private String singleText;
        private String message;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener singleListener;
        private View customView;


        /**
         * The layout is inflated with no parent, so its root layout params are not applied. The
         * view is attached at once at full width and wrap-content height, and every later step
         * finds its children by id in it.
         */
        public Builder(Context context) {
            dialog = new CommonDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_layout, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void showSingleButtonLayout() {
            view.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
        }

        private void showTwoButtonLayout() {
            view.findViewById(R.id.singleButtonLayout).setVisibility(View.GONE);
            view.findViewById(R.id.twoButtonLayout).setVisibility(View.VISIBLE);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setSingleButton(String text, View.OnClickListener listener) {
            this.singleText = text;
            this.singleListener = listener;
            return this;
        }


        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * A non-null message takes precedence, so when both a message and a custom view are set,
         * the custom view is ignored. With neither set, the layout's own content stays as
         * inflated. The custom view replaces every child of the content container. The dialog can
         * be cancelled, but a touch outside it does not cancel it.
         */
        private void applyContent() {

            if (message != null) {
                TextView messageText = (TextView) view.findViewById(R.id.message);
                messageText.setText(message);
            } else if (customView != null) {
                ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) view.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }


            dialog.setContentView(this.view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Listeners are bound even when null, which leaves a button with no click action. The
         * builder adds no dismiss call, so a listener that should close the dialog must dismiss it
         * itself. A null label falls back to the sure and cancel string resources.
         */
        public CommonDialog buildTwoButtons() {
            showTwoButtonLayout();

            view.findViewById(R.id.positiveButton).setOnClickListener(this.positiveListener);
            view.findViewById(R.id.negativeButton).setOnClickListener(this.negativeListener);

            if (positiveText != null) {
                ((TextView) view.findViewById(R.id.positiveButton)).setText(this.positiveText);
            } else {
                ((TextView) view.findViewById(R.id.positiveButton)).setText(R.string.sure);
            }

            if (negativeText != null) {
                ((TextView) view.findViewById(R.id.negativeButton)).setText(this.negativeText);
            } else {
                ((TextView) view.findViewById(R.id.negativeButton)).setText(R.string.cancel);
            }
            applyContent();
            return dialog;
        }


        /**
         * Same flow as buildTwoButtons but with one button; a null label falls back to a fixed
         * literal text rather than a string resource.
         */
        public CommonDialog buildSingleButton() {
            showSingleButtonLayout();

            view.findViewById(R.id.singleButton).setOnClickListener(this.singleListener);

            if (singleText != null) {
                ((TextView) view.findViewById(R.id.singleButton)).setText(this.singleText);
            } else {
                ((TextView) view.findViewById(R.id.singleButton)).setText("返回");
            }

            applyContent();
            return dialog;
        }
    }


}
