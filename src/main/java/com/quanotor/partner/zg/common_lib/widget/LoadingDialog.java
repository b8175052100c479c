package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.quanotor.partner.zg.common_lib.R;

/**
 * 等待加载dialog
 */

public class LoadingDialog extends Dialog{

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each call makes a new dialog without dismissing the earlier one. The
     * caller must show the returned dialog. The animation is loaded from the assets file
     * data.json.
     */
    public static LoadingDialog create(Context context){
        LoadingDialog instance = new LoadingDialog(context, R.style.LoadingProgressDialog);
        instance.setContentView(R.layout.view_loading);
        WindowManager.LayoutParams params = instance.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        LottieAnimationView animation_view = (LottieAnimationView) instance.findViewById(R.id.animation_view);
        animation_view.setAnimation("data.json");
        animation_view.loop(true);
        animation_view.playAnimation();

        return instance;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
