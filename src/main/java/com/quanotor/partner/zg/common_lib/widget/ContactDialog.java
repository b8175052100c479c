/*
 * Builds a contact dialog with an avatar image, three text fields and two clickable views, a
 * confirm text and a cancel icon, whose handlers the caller supplies. The Builder creates the
 * dialog and inflates its layout when it is constructed. Chained setters then collect the values,
 * and build() binds them to the views and returns the dialog without showing it. Values set after
 * build() reach the views only if build() is called again, because build() reads each field just
 * once.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

/**
 * 联系客服  显示对话框
 */

public class ContactDialog extends Dialog {
    public ContactDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the base class, so Dialog's own key handling is skipped;
        // outside touches still cancel the dialog because build() enables that.
        return false;
    }


    public static class Builder {

        private Context context;
        private String avatarUrl;

        private String userName;
        private String advisorName;
        private String phone;

        private View.OnClickListener sureListener;
        private View.OnClickListener cancelListener;

        private ContactDialog dialog;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            dialog = new ContactDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent ignores the layout params of the XML root; the
            // MATCH_PARENT width and WRAP_CONTENT height passed on the next line are used instead.
            contentView = inflater.inflate(R.layout.dialog_relat_phone, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        public ContactDialog build() {
            // Sets the same inflated view as the content again, replacing what the constructor
            // added.
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ImageView avatarView  = (ImageView) contentView.findViewById(R.id.iv_user_icon);
            // Runs even when no avatar URL was set, passing null to the loader.
            ImageLoader.loadHeadImage(context,avatarView,avatarUrl);

            // TextUtils.isEmpty is true for both null and "", so an unset or empty value leaves
            // the text that the layout already holds.
            if (!TextUtils.isEmpty(userName)){
                TextView nameView= (TextView) contentView.findViewById(R.id.tv_user_name);
                nameView.setText(userName);
            }

            if (!TextUtils.isEmpty(advisorName)){
                TextView advView  = (TextView) contentView.findViewById(R.id.tv_advisor);
                advView.setText(advisorName);
            }

            if (!TextUtils.isEmpty(phone)){
                TextView phoneView  = (TextView) contentView.findViewById(R.id.tv_phone);
                phoneView.setText(phone);
            }

            // Neither view dismisses the dialog on its own: a null listener makes the tap do
            // nothing, and a supplied one must call dismiss itself if it should close.
            contentView.findViewById(R.id.iv_cancel).setOnClickListener(cancelListener);
            contentView.findViewById(R.id.tv_sure).setOnClickListener(sureListener);

            return dialog;
        }

        /**
         * Each setter only stores its value and returns this for chaining; nothing reaches the
         * views until build().
         */
        public Builder setAvatarUrl(String avatarUrl){
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setPhone(String phone){
            this.phone = phone;
            return this;
        }

        public Builder setUserName(String userName){
            this.userName = userName;
            return this;
        }

        public Builder setSureListener(View.OnClickListener listener){
            this.sureListener = listener;
            return this;
        }

        public Builder setAdvisorName(String advisorName){
            this.advisorName = advisorName;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener){
            this.cancelListener = listener;
            return this;
        }

    }
}
