/*
 * Keeps the login button wrapper's enabled state and the checkbox image in step with the agreement
 * checkbox, reading the image paths from the owner's UI config on each change.
 */
package cn.jiguang.verifysdk.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.jiguang.verifysdk.util.ResourceUtils;

class CheckBoxStateListener implements CheckBox.OnCheckedChangeListener {
    final CustomUiBuilder owner;
    final CheckBox checkBox;
    final Context context;

    CheckBoxStateListener(CustomUiBuilder owner, Context context, CheckBox cb) {
        this.owner = owner;
        this.context = context;
        this.checkBox = cb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box enables the login button wrapper, and unchecking it disables the
        // wrapper.
        RelativeLayout checkboxWrapper = owner.loginButtonLayout;
        int checkImageId;
        if (isChecked) {
            checkboxWrapper.setEnabled(true);
            // If the configured checked-image path cannot be resolved and throws, the bundled
            // "umcsdk_check_image" is used instead; the unchecked branch below does the same with
            // its own fallback.
            try {
                checkImageId = ResourceUtils.getDrawableResId(context, owner.uiConfig.getCheckedImgPath());
            } catch (Exception e) {
                checkImageId = ResourceUtils.getDrawableResId(context, "umcsdk_check_image");
            }
        } else {
            checkboxWrapper.setEnabled(false);
            try {
                checkImageId = ResourceUtils.getDrawableResId(context, owner.uiConfig.getUncheckedImgPath());
            } catch (Exception e) {
                checkImageId = ResourceUtils.getDrawableResId(context, "umcsdk_uncheck_image");
            }
        }
        // The image is set as the background resource, replacing the one set for the previous
        // state.
        checkBox.setBackgroundResource(checkImageId);
    }
}
