/*
 * Shows a swipeable full-screen gallery of house images grouped under tags, and keeps a horizontal
 * tag strip in step with the pager. initData joins every group's URLs into imageUrls, so a page
 * index is a position in that one list. scrollToImage maps a page back to its tag, and onTagClick
 * maps a tag forward to its first page. Both work by adding up group sizes and skipping groups
 * that have no URLs. currentPosition is shared by the pager listener, the tag click, the save
 * button and the back button, which returns it to the caller as the result.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.annotation.SuppressLint;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.detail.PhotoImageAdapter;
import com.quanotor.partner.zg.adapter.detail.PhotoTagAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.HouseImageBean;
import com.quanotor.partner.zg.common_lib.utils.ScannerUtils;
import com.quanotor.partner.zg.common_lib.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewWithTagActivity extends BaseActivity implements View.OnClickListener,
        PhotoTagAdapter.OnTagItemClickListener {
    private ImageView backButton;
    private Button saveButton;
    private TextView counterText;
    private PhotoViewPager viewPager;
    private RecyclerView tagRecycler;
    private PhotoTagAdapter tagAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * All groups' image URLs joined in group order; filled once in initData and indexed by pager
     * position.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ArrayList<HouseImageBean> houseImages = new ArrayList<>();
    /**
     * Index into imageUrls of the page on screen; it starts from the phone_view_current_page
     * extra.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_photo_view_with_tag;
    }

    /**
     * 根据图片position滑动到对应的标签
     */
    private void scrollToImage(int position) {
        if (houseImages == null || houseImages.isEmpty()) {
            return;
        }
        // Adds up each group's URL count and selects the first tag whose running total passes
        // position. For example, groups of 3, 0 and 2 images with position 4 give totals 3 and
        // then 5, so tag 2 is chosen. A position at or past the total selects nothing.
        int imageCount = 0;
        for (int i = 0; i < houseImages.size(); i++) {
            HouseImageBean houseImageBean = houseImages.get(i);
            if (houseImageBean.getImagesUrl() == null || houseImageBean.getImagesUrl().isEmpty()) {
                continue;
            }
            imageCount += houseImageBean.getImagesUrl().size();
            if (imageCount > position) {
                tagAdapter.setSelectedPosition(i);
                // findViewByPosition returns null for a tag that is not laid out, and then
                // scrollTagToCenter does not scroll a middle tag.
                scrollTagToCenter(layoutManager.findViewByPosition(i), i);
                return;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle;
        // When JumpMode is true the arguments are read straight from the intent extras; otherwise
        // they come from getIntentBundle.
        if (intent.getBooleanExtra("JumpMode", false)) {
            bundle = getIntent().getExtras();
        } else {
            bundle = getIntentBundle();
        }
        houseImages = (ArrayList<HouseImageBean>) bundle.get("phone_view_with_tag_page");
        currentPosition = bundle.getInt("phone_view_current_page", 0);
        // Needs initViews to have run first, because the adapter is attached to the tagRecycler
        // created there.
        tagAdapter = new PhotoTagAdapter(appContext, houseImages);
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.setOnTagItemClickListener(this);

        // With no groups there are no pages, so the pager gets no adapter and the counter is not
        // set; scrollToImage returns at once.
        if (houseImages == null || houseImages.isEmpty()) {
            scrollToImage(currentPosition);
            return;
        }
        for (int i = 0; i < houseImages.size(); i++) {
            HouseImageBean houseImageBean = houseImages.get(i);
            if (houseImageBean.getImagesUrl() == null || houseImageBean.getImagesUrl().isEmpty()) {
                continue;
            }
            imageUrls.addAll(houseImageBean.getImagesUrl());
        }
        PhotoImageAdapter adapter = new PhotoImageAdapter(imageUrls, this);
        // The numbers are added before the string is joined, so position 2 of 10 images shows
        // "3/10".
        counterText.setText(currentPosition + 1 + "/" + imageUrls.size());
        if (currentPosition < imageUrls.size()) {
            viewPager.setCurrentItem(currentPosition);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPosition, the tag selection and the counter in step with every page
                // change, including changes made by setCurrentItem in onTagClick.
                currentPosition = i;
                scrollToImage(currentPosition);
                counterText.setText(currentPosition + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(adapter);
        // The page is set again once the adapter is attached, so the starting index applies to the
        // filled pager; then the tag strip is moved to match it.
        viewPager.setCurrentItem(currentPosition);
        scrollToImage(currentPosition);
    }


    @Override
    protected void initViews() {
        getSelf().setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        viewPager = (PhotoViewPager) findViewById(R.id.photo_view_pager);
        counterText = (TextView) findViewById(R.id.tv_counter);
        saveButton = (Button) findViewById(R.id.tv_save);
        backButton = (ImageView) findViewById(R.id.points_back);
        tagRecycler = (RecyclerView) findViewById(R.id.tag_recycler);
        layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        tagRecycler.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickSaveHousePicture_HouseDetails");
                // currentPosition indexes imageUrls directly, so there is nothing to save when it is empty.
                if (imageUrls.isEmpty()) {
                    return;
                }
                // Glide decodes the URL to a Bitmap asynchronously, and onResourceReady passes it
                // to ScannerUtils.saveImage; if loading fails, nothing is saved.
                String imgUrl = imageUrls.get(currentPosition);
                RequestBuilder<Bitmap> requestBuilder =
                        Glide.with(getAppContext()).asBitmap();
                requestBuilder.load(imgUrl);
                requestBuilder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        ScannerUtils.saveImage(getAppContext(), bitmap, ScannerUtils.ScannerType.RECEIVER);
                    }
                });
            }
        });
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns the page being viewed under image_position with RESULT_OK, then finishes through
        // any shared-element return transition.
        Intent intent = new Intent();
        intent.putExtra("image_position", currentPosition);
        setResult(Activity.RESULT_OK, intent);
        supportFinishAfterTransition();
    }

    /**
     * tagRecycler的居中滑动
     */
    private void scrollTagToCenter(View itemView, int positon) {
        // With two or fewer tags nothing scrolls. Tags 2 through count-3 are centred. Tags 0 and 1
        // scroll the strip to its start, and the last two scroll it to its end.
        int listCount = houseImages.size();
        if (listCount > 2) {
            if (positon > 1 && positon < listCount - 2) {
                if (itemView != null) {
                    //获取相对于屏幕的X坐标和宽度，
                    int[] location = new int[2];
                    itemView.getLocationOnScreen(location);
                    int width = itemView.getWidth();
                    //获取屏幕的宽度，
                    WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    window.getDefaultDisplay().getMetrics(outMetrics);
                    int screenWidth = outMetrics.widthPixels / 2;
                    // 计算需要移动的距离，
                    int distance = location[0] - screenWidth + width / 2;
                    // 利用RecyclerView的smoothScrollBy方法水平滚动一点位置，
                    tagRecycler.smoothScrollBy(distance, 0);
                }
            } else {
                if (positon >= 0 && positon < 2) {
                    tagRecycler.smoothScrollToPosition(0);
                } else {
                    tagRecycler.smoothScrollToPosition(listCount - 1);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTagClick(View itemView, int position) {
        scrollTagToCenter(itemView, position);
        // Adds up the image counts of all tags before the clicked one, which gives the flat index
        // of its first image; with groups of 3, 0 and 2, tag 2 maps to index 3.
        int index = 0;
        if (houseImages != null && !houseImages.isEmpty()) {
            for (int i = 0; i < position; i++) {
                HouseImageBean houseImageBean = houseImages.get(i);
                if (houseImageBean.getImagesUrl() == null || houseImageBean.getImagesUrl().isEmpty()) {
                    continue;
                }
                index += houseImageBean.getImagesUrl().size();
            }
        }
        // Empty tags after the last image map to the last image.
        index = Math.min(index, Math.max(imageUrls.size() - 1, 0));
        counterText.setText(index + 1 + "/" + imageUrls.size());
        viewPager.setCurrentItem(index);
        currentPosition = index;
    }
}
