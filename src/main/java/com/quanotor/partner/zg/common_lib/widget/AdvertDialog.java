/*
 * Shows an advert image in a centered, titleless dialog and passes taps on the image or the close
 * icon to one optional listener. The constructor only stores the context and image URL. onCreate
 * inflates the layout and sizes the window to three quarters of the screen width. It then finds
 * the views, starts the image load and attaches click handlers, in that order, because the load
 * and the handlers both need the views found first. Touches outside the dialog are ignored, so the
 * close icon's listener is the intended way out.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

public class AdvertDialog extends Dialog {

    private ImageView closeView;
    private ImageView advertImage;
    /**
     * Kept for the image load and for the cast to Activity in showFullSize.
     */
    private Context context;
    private String imageUrl;
    private AdvertClickListener clickListener;

    public AdvertDialog(Context context, String imageUrl) {
        super(context, R.style.Dialog);
        this.context = context;
        this.imageUrl = imageUrl;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as unhandled and skips Dialog's own key handling, which is where a
        // Back press would be tracked to cancel the dialog.
        return false;
    }

    private void loadImage() {
        // Runs from onCreate after initViews, because advertImage is null until the views are
        // looked up.
        ImageLoader.loadRoundedImageFit(context, advertImage, imageUrl, 10);
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_advert_cancel);
        advertImage = (ImageView) findViewById(R.id.iv_advert_img);
        setCanceledOnTouchOutside(false);
    }

    private void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setAdvertClickListener works before
                // or after the dialog is shown; with none set, taps do nothing, including on the
                // close icon.
                if (clickListener != null) {
                    clickListener.onCloseClick(v);
                }

            }
        });
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick(v);
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_advert);//view  layout
        DisplayMetrics metrics = new DisplayMetrics();
        Window window = getWindow();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer division trims a quarter of the width: 1080 px gives 1080 - 270 = 810, and 1081
        // px also subtracts 270, giving 811.
        lp.width = metrics.widthPixels - metrics.widthPixels / 4;
        window.setAttributes(lp);
        initViews();
        loadImage();
        bindListeners();
    }

    public void showFullSize() {
        // The size is applied after show(), overriding the width set in onCreate and also fixing
        // the height. Context must be an Activity or the cast below throws ClassCastException.
        super.show();
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = metrics.widthPixels - metrics.widthPixels / 4;
        // Same three-quarter rule as the width: a 1920 px tall screen gives 1920 - 480 = 1440.
        lp.height = metrics.heightPixels - metrics.heightPixels / 4;
        getWindow().setAttributes(lp);

    }

    public void setAdvertClickListener(AdvertClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface AdvertClickListener {
        void onImageClick(View v);

        void onCloseClick(View v);

    }
}
