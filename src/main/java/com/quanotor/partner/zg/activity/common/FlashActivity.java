/*
 * Shows a full-screen flash ad handed over in the intent bundle under "flash_detail", then counts
 * down from its seconds value and moves on to NavigationActivity. initData loads the picture, sets
 * the countdown and posts countdownTask, which ticks once a second on the shared handler until it
 * navigates. Tapping the skip label leaves at once. Tapping the picture, when the user is logged
 * in and the ad is clickable, opens a listing detail screen chosen by the ext type or a web page.
 * Every exit path calls finish, and onDestroy drops any pending tick.
 */
package com.quanotor.partner.zg.activity.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ResFlash;
import com.quanotor.partner.zg.common_lib.utils.AppInstallChecker;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.webview.WebViewActivity;

public class FlashActivity extends BaseActivity {

    private ImageView adImage;
    private TextView skipText;

    private ResFlash flashData;
    /**
     * Seconds left, set from the ad's seconds string in initData and decremented by countdownTask.
     * It stays 0 when no ad data came, so the first tick takes it to -1 and navigates after one
     * second.
     */
    private int countdown;

    /**
     * Main-thread handler created with the activity; it only carries countdownTask.
     */
    Handler handler = new Handler();
    @SuppressLint("SetTextI18n")
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Runs once a second. Above zero it updates the label; at zero or below it navigates,
            // finishes and stops, so the navigation happens only once.
            countdown--;
            if (countdown > 0) {
                skipText.setText("跳过" + countdown + "s");
            } else if (countdown <= 0) {
                navigateTo(NavigationActivity.class);
                finish();
                return;
            }
            // Until it navigates the task schedules itself again; onDestroy removes any pending
            // run.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initViews() {
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        skipText = (TextView) findViewById(R.id.skipText);
        adImage = (ImageView) findViewById(R.id.flash_image);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        Bundle bundle = getIntentBundle();
        flashData = (ResFlash) bundle.get("flash_detail");
        if (flashData != null) {
            ImageLoader.loadRoundedImageFit(appContext, adImage, flashData.getPicture(), 0);
            // getSeconds must hold a decimal integer or parseInt throws. With "3" the label reads
            // 3s, the ticks show 2s and then 1s, and the third tick, about three seconds in,
            // navigates.
            countdown = Integer.parseInt(flashData.getSeconds());
            skipText.setText("跳过" + countdown + "s");
        }
        // Posted even without ad data, so the screen still leaves on its own.
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    protected void initListeners() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(NavigationActivity.class);
                finish();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the user is logged in and getClick is 1; otherwise the
                // countdown keeps running.
                if (AppInstallChecker.isLoggedIn() && flashData != null && flashData.getClick() == 1) {
                    if (flashData.getExt() != null) {
                        // A non-empty ext id selects a native detail screen. An empty id falls
                        // back to the same web page path as a missing ext.
                        if (!TextUtils.isEmpty(flashData.getExt().getId())) {
                            String id = flashData.getExt().getId();
                            String type = flashData.getExt().getType();
                            String houseType = flashData.getExt().getHouseType();
                            // Types "1" to "6" each open one detail screen, passing the id with 1
                            // and true. Any other type opens nothing, but the activity still
                            // finishes below.
                            switch (type) {
                                case "1":
                                    FactoryDetailActivity.start(appContext, id,1,true);
                                    break;
                                case "2":
                                    OfficeBuildingDetailsActivity.start(appContext, id,1,true);
                                    break;
                                case "3":
                                    LandDetailActivity.launch(appContext, id,1,true);
                                    break;
                                case "4":
                                    // When houseType is present it must parse as an int; an empty
                                    // one is sent as 0.
                                    if (!TextUtils.isEmpty(houseType))
                                        OfficeHouseDetailActivity.startWithJumpFrom(appContext, id, Integer.parseInt(houseType),1,true);
                                    else OfficeHouseDetailActivity.startWithJumpFrom(appContext, id,0,1,true);
                                    break;
                                case "5":
                                    if (!TextUtils.isEmpty(houseType))
                                        OfficeResourceDetailActivity.startWithJumpFrom(appContext, id, Integer.parseInt(houseType),1,true);
                                    else OfficeResourceDetailActivity.startWithJumpFrom(appContext, id, 0,1,true);
                                    break;
                                case "6":
                                    WareHouseDetailActivity.start(appContext, id,1,true);
                                    break;
                            }
                        }else {
                            // The ad's url, title and share fields go to WebViewActivity under the
                            // h5_ keys.
                            BundleBuilder builder = new BundleBuilder();
                            builder.putString("h5_url", flashData.getUrl());
                            builder.putString("h5_title", flashData.getTitle());
                            builder.putString("h5_share_status", flashData.getShareStatus());
                            builder.putString("h5_share_title", flashData.getShareTitle());
                            builder.putString("h5_share_logo", flashData.getShareLogo());
                            builder.putString("h5_share_remark", flashData.getShareRemark());
                            Bundle openOutward = builder.getBundle();
                            navigateTo(WebViewActivity.class, openOutward);
                        }
                    } else {
                        BundleBuilder builder = new BundleBuilder();
                        builder.putString("h5_url", flashData.getUrl());
                        builder.putString("h5_title", flashData.getTitle());
                        builder.putString("h5_share_status", flashData.getShareStatus());
                        builder.putString("h5_share_title", flashData.getShareTitle());
                        builder.putString("h5_share_logo", flashData.getShareLogo());
                        builder.putString("h5_share_remark", flashData.getShareRemark());
                        Bundle openOutward = builder.getBundle();
                        navigateTo(WebViewActivity.class, openOutward);
                    }
                    // Reached for every clickable tap, so the flash screen never stays under the
                    // page it opened.
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_flash_ad;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because the countdown task re-posts itself until it navigates.
        handler.removeCallbacks(countdownTask);
    }
}
