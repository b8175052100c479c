/*
 * Shows a swipeable full-screen gallery of image URLs passed in a bundle, with a "current/total"
 * page label, a save button and a back button. initView binds the views, initListener wires the
 * buttons, and initData reads the start index and URL list, then builds the pager adapter and a
 * page listener. currentPosition is the state they share: the page listener updates it, the save
 * button downloads the URL at that index through Glide and hands the bitmap to ImageUtils, and the
 * back button returns it to the caller as the result.
 */
package com.quanotor.partner.zg.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.detail.PhotoImageAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.utils.ImageUtils;
import com.quanotor.partner.zg.common_lib.widget.PhotoViewPager;

import java.util.List;

/**
 * 功能：图片查看。
 */

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    private PhotoViewPager viewPager;
    private PhotoImageAdapter imageAdapter;
    private ImageView backButton;
    private TextView pageNumText;
    private Button saveButton;
    /**
     * Zero-based index of the visible page; written by initData and onPageSelected, read by the
     * save and back handlers.
     */
    private int currentPosition;
    private List<String> imageUrls;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enlarge_photo_view;
    }

    @Override
    protected void initView() {
        getActivity().setSwipeBackEnable(false);
        setTitleBarVisibility(View.GONE);
        viewPager = (PhotoViewPager) findViewById(R.id.photo);
        pageNumText = (TextView) findViewById(R.id.tv_page_num);
        saveButton = (Button) findViewById(R.id.but_save_picture);
        backButton = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    protected void initListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the image on the visible page. Does nothing when there is no image list;
                // otherwise currentPosition must be a valid index into it, or get() throws.
                MobclickAgent.onEvent(getActivity(), "ClickSaveHousePicture_HouseDetails");

                if (imageUrls == null || imageUrls.isEmpty()) {
                    return;
                }
                String imgUrl = imageUrls.get(currentPosition);

                // The bitmap arrives asynchronously and is saved only in this callback, so nothing
                // is saved if Glide fails to load it.
                Glide.with(getContext()) .asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ImageUtils.saveBitmap(getContext(), resource, ImageUtils.SaveLocation.RECEIVER);
                    }
                });
            }
        });
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle;
        // When the intent's "JumpMode" extra is true the arguments come from the intent extras,
        // otherwise from getBundle(); either way the bundle must not be null, or getInt below
        // throws.
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            bundle = getIntent().getExtras();
        } else {
            bundle = getBundle();
        }
        currentPosition = bundle.getInt("phone_view_current_page", 0);
        imageUrls = bundle.getStringArrayList("phone_view_enlarge");
        // With a null or empty URL list no adapter, label or page listener is set up, and the save
        // button then returns early.
        if (imageUrls != null && imageUrls.size() > 0) {
            imageAdapter = new PhotoImageAdapter(imageUrls, this);
            if (currentPosition < imageUrls.size()) {
                viewPager.setCurrentItem(currentPosition);
            }
            // The label is one-based: index 2 of 5 images reads "3/5".
            pageNumText.setText((currentPosition + 1) + "/" + imageUrls.size());
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeping currentPosition in step with swipes makes save and back act on the
                    // page the user is looking at.
                    currentPosition = position;
                    pageNumText.setText((currentPosition + 1) + "/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPager.setAdapter(imageAdapter);
            // The start page is selected again once the adapter is attached, so the pager has
            // pages to select from.
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns the visible index under "image_position" with RESULT_OK, then finishes, playing
        // any shared-element return transition.
        Intent data = new Intent();
        data.putExtra("image_position", currentPosition);
        setResult(Activity.RESULT_OK, data);
        supportFinishAfterTransition();
    }
}
