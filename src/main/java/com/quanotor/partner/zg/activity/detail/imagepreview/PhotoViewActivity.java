/*
 * Full-screen pager for enlarged image URLs, with a page counter, a save button and a close
 * button. The URLs and start page come from the intent. Swiping updates currentPage, which the
 * save action reads and the close action returns to the caller.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.adapter.detail.PhotoImageAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.utils.ScannerUtils;
import com.quanotor.partner.zg.common_lib.widget.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    private PhotoViewPager photoPager;
    private TextView pageIndexView;
    private Button saveButton;
    private ImageView closeView;
    private List<String> enlargeUrls;
    private int currentPage;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {

        Bundle extras;
        // With the JumpMode flag set, the values are read straight from the intent extras;
        // otherwise they come from the bundle BaseActivity provides.
        if (getIntent().getBooleanExtra("JumpMode",false)){
            extras = getIntent().getExtras();
        }else {
            extras = getIntentBundle();
        }
        currentPage = extras.getInt("phone_view_current_page", 0);
        enlargeUrls = extras.getStringArrayList("phone_view_enlarge");
        // With no URLs the method stops before the adapter and page listener are attached, and the
        // save button then returns early too.
        if (enlargeUrls == null || enlargeUrls.isEmpty()) {
            return;
        }
        final PhotoImageAdapter imgAdapter = new PhotoImageAdapter(enlargeUrls, this);
        if (currentPage < enlargeUrls.size()) {
            photoPager.setCurrentItem(currentPage);
        }
        // The counter is one-based: start page 2 with 5 URLs shows 3/5.
        pageIndexView.setText((currentPage + 1) + "/" + enlargeUrls.size());
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                pageIndexView.setText((currentPage + 1) + "/" + enlargeUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        photoPager.setAdapter(imgAdapter);
        // Set again after the adapter is attached, so the pager opens on the requested page.
        photoPager.setCurrentItem(currentPage);
    }

    @Override
    protected void initViews() {
        getSelf().setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);

        photoPager = (PhotoViewPager) findViewById(R.id.vpViewPager);
        pageIndexView = (TextView) findViewById(R.id.tv_index);
        saveButton = (Button) findViewById(R.id.btn_save);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    protected void initListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(),"ClickSaveHousePicture_HouseDetails");
                if (enlargeUrls == null || enlargeUrls.isEmpty()) {
                    return;
                }
                String url = enlargeUrls.get(currentPage);
                // The current page's URL is loaded as a bitmap through the application context and
                // then written to storage by ScannerUtils.
                RequestBuilder<Bitmap> bitmapBuilder = Glide.with(getAppContext()).asBitmap();
                bitmapBuilder.load(url);
                bitmapBuilder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        ScannerUtils.saveImage(getAppContext(), resource, ScannerUtils.ScannerType.RECEIVER);
                    }
                });
            }
        });
        closeView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the close view uses this listener. The shown page index goes back to the caller as
        // image_position before the transition-aware finish.
        Intent intent = new Intent();
        intent.putExtra("image_position", currentPage);
        setResult(RESULT_OK, intent);
        supportFinishAfterTransition();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_photo_view;
    }
}
