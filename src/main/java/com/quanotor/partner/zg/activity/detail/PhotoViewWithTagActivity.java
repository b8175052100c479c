/*
 * Shows a swipeable gallery whose images are grouped under tags, with a horizontal tag strip above
 * the pager. initData reads a list of HouseImageBean groups, concatenates each group's URLs in
 * order into one flat imageUrls list for the pager, and gives the groups to the tag adapter, one
 * tag per group. Two mappings keep strip and pager in step: selectTagForPosition turns a flat
 * image index into the tag whose group holds it, and onTagItemClick turns a tag into the flat
 * index of its group's first image. currentPosition, the visible flat index, is shared by the page
 * listener, tag clicks, the save button and the back button.
 */
package com.quanotor.partner.zg.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.detail.PhotoImageAdapter;
import com.quanotor.partner.zg.adapter.detail.PhotoTagAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.HouseImageBean;
import com.quanotor.partner.zg.common_lib.utils.ImageUtils;
import com.quanotor.partner.zg.common_lib.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图片查看。列表中有类型
 */

public class PhotoViewWithTagActivity extends BaseActivity implements View.OnClickListener, PhotoTagAdapter.OnTagItemClickListener {

    private PhotoViewPager viewPager;
    private PhotoImageAdapter imageAdapter;
    private ImageView backButton;
    private TextView pageNumText;
    private Button saveButton;
    private int currentPosition;
    /**
     * Flat list of every group's URLs in group order; it starts empty and is only appended to in
     * initData, so it is never null.
     */
    private List<String> imageUrls = new ArrayList<>();
    private RecyclerView tagRecyclerView;
    private PhotoTagAdapter tagAdapter;
    /**
     * Kept so a tag's view can be looked up by adapter position when centering it.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_with_tag;
    }

    @Override
    protected void initView() {
        getActivity().setSwipeBackEnable(false);
        setTitleBarVisibility(View.GONE);
        viewPager = (PhotoViewPager) findViewById(R.id.photo);
        pageNumText = (TextView) findViewById(R.id.tv_page_num);
        saveButton = (Button) findViewById(R.id.but_save_picture);
        backButton = (ImageView) findViewById(R.id.img_back);
        tagRecyclerView = (RecyclerView) findViewById(R.id.rcy_photo_tag);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "ClickSaveHousePicture_HouseDetails");

                // Only the empty case needs skipping since imageUrls is never null;
                // currentPosition must still be a valid index into it.
                if (imageUrls.isEmpty()) {
                    return;
                }
                String imgUrl = imageUrls.get(currentPosition);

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
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            bundle = getIntent().getExtras();
        } else {
            bundle = getBundle();
        }
        // The groups come from the "phone_view_with_tag_page" extra and replace the empty list the
        // field starts with; the value can be null, which the loops below check for.
        houseImages = (ArrayList<HouseImageBean>) bundle.get("phone_view_with_tag_page");
        currentPosition = bundle.getInt("phone_view_current_page", 0);
        tagAdapter = new PhotoTagAdapter(context, houseImages);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnTagItemClickListener(this);

        if (houseImages != null && houseImages.size() > 0) {
            for (int i = 0; i < houseImages.size(); i++) {
                HouseImageBean houseImage = houseImages.get(i);
                // Groups whose URL list is null or empty add no pages and so own no flat index,
                // though they still get a tag.
                if (houseImage.getImagesUrl() != null && houseImage.getImagesUrl().size() > 0) {
                    imageUrls.addAll(houseImage.getImagesUrl());
                }
            }

            imageAdapter = new PhotoImageAdapter(imageUrls, this);
            // One-based label over the flat list: index 3 of 5 images reads "4/5".
            pageNumText.setText((currentPosition + 1) + "/" + imageUrls.size());
            if (currentPosition < imageUrls.size()) {
                viewPager.setCurrentItem(currentPosition);
            }
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    // Each swipe also moves the highlighted tag to the group holding the new
                    // image.
                    selectTagForPosition(currentPosition);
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
        // Runs even when no groups were loaded, to highlight the starting tag; if that tag's view
        // is not laid out yet, findViewByPosition returns null and a middle tag is not centered.
        selectTagForPosition(currentPosition);
    }

    /**
     * Adds up group image counts and stops at the first group whose running total passes the
     * index. Example: sizes 3, 0, 2 and index 3: the total is 3 after group 0 (not past 3), group
     * 1 is skipped as empty, and group 2 brings it to 5, so tag 2 is selected. An index beyond all
     * images selects no tag.
     */
    private void selectTagForPosition(int currentPosition) {
        if (houseImages != null && houseImages.size() > 0) {
            int count = 0;
            for (int i = 0; i < houseImages.size(); i++) {
                HouseImageBean houseImage = houseImages.get(i);
                if (houseImage.getImagesUrl() != null && houseImage.getImagesUrl().size() > 0) {
                    count += houseImage.getImagesUrl().size();
                    if (count > currentPosition) {
                        tagAdapter.setSelectedPosition(i);
                        View view = layoutManager.findViewByPosition(i);
                        scrollTagListToPosition(view, i);
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Returns the visible flat index under "image_position" with RESULT_OK, then finishes,
        // playing any shared-element return transition.
        Intent data = new Intent();
        data.putExtra("image_position", currentPosition);
        setResult(Activity.RESULT_OK, data);
        supportFinishAfterTransition();
    }

    private ArrayList<HouseImageBean> houseImages = new ArrayList<>();

    @Override
    public void onTagItemClick(View view, int position) {
        scrollTagListToPosition(view, position);
        // Sums the image counts of the groups before the tapped one to get the flat index of its
        // first image. Example: sizes 3, 0, 2 and tag 2 give 3, so the pager jumps to the fourth
        // image and the label reads "4/5".
        int count = 0;
        if (houseImages != null && houseImages.size() > 0) {
            for (int i = 0; i < position; i++) {
                HouseImageBean houseImage = houseImages.get(i);
                if (houseImage.getImagesUrl() != null && houseImage.getImagesUrl().size() > 0) {
                    count += houseImage.getImagesUrl().size();
                }
            }
        }
        // A trailing tag with no images would point one past the end, so it is clamped to the last
        // image. Example: sizes 3, 2, 0 and tag 2 give 5, which becomes 4. A count of 0 is left
        // alone even when there are no images.
        if (count >= imageUrls.size() && count > 0) {
            count = imageUrls.size() - 1;
        }
        pageNumText.setText((count + 1) + "/" + imageUrls.size());
        viewPager.setCurrentItem(count);
        // Recorded directly so save and back use the jumped-to image even if the pager reports no
        // page change.
        currentPosition = count;
    }

    // Centers the tapped tag on screen; the first and last two tags snap to the list ends instead
    private void scrollTagListToPosition(View view, int position) {
        int tagCount = houseImages.size();
        // With two or fewer tags the strip never scrolls.
        if (tagCount > 2) {
            if (position > 1 && position < tagCount - 2) {
                // findViewByPosition gives null for a tag that is not laid out, and then nothing
                // scrolls.
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int tagWidth = view.getWidth();
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(outMetrics);
                    int screerCenter = outMetrics.widthPixels / 2;
                    // Distance from the screen center to the tag's center. Example: screen width
                    // 1080 gives center 540; a tag at x 700 with width 200 gives 700 - 540 + 100 =
                    // 260, moving its center from 800 to 540.
                    int scroll = location[0] - screerCenter + tagWidth / 2;
                    tagRecyclerView.smoothScrollBy(scroll, 0);
                }
            } else {
                // Positions 0 and 1 scroll to the start; the last two, and any negative position,
                // scroll to the end.
                if (position >= 0 && position < 2) {
                    tagRecyclerView.smoothScrollToPosition(0);
                } else {
                    tagRecyclerView.smoothScrollToPosition(tagCount - 1);
                }
            }
        }
    }

}
