/*
 * Guide screen that shows three images in a banner that does not loop, and shows the "experience"
 * button only on the last page. The layout comes from getLayoutId. onCreate calls setupListeners
 * after super.onCreate, which works only if mGuides and mExperience were assigned during
 * super.onCreate. Each banner page is drawn by a BannerPageHolder that fills an ImageView from a
 * drawable id.
 */
package com.quanotor.partner.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quanotor.partner.R;
import com.quanotor.partner.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.banner_guide)
    ConvenientBanner mGuides;
    @BindView(R.id.iv_experience)
    ImageView mExperience;

    /**
     * The order of the list is the page order, and its last index decides when the button appears.
     */
    private List<Integer> guideResIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    private void setupListeners() {
        // Page changes come back to onPageSelected, which shows or hides the experience button.
        mGuides.setOnPageChangeListener(this);//添加事件监听
        mExperience.setOnClickListener(new GuideExperienceListener(this));//立即体验事件监听
    }

    @Override
    protected void initViews() {
        // Looks up the same views by id that the generated binder assigns.
        mGuides = (ConvenientBanner) findViewById(R.id.banner_guide);
        mExperience = (ImageView) findViewById(R.id.iv_experience);
        // activity_guide is shared with the current app's guide, which keeps the banner hidden.
        mGuides.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        //设置banner
        mGuides.setCanLoop(false);
        // For example, three images give positions 0, 1 and 2, and only position 2 shows the
        // button.
        guideResIds.add(R.drawable.guide_1);
        guideResIds.add(R.drawable.guide_2);
        guideResIds.add(R.drawable.guide_3);
        //创建Banner(传递holderCreator,数据集合，设置动画)
        mGuides.setPages(new BannerHolderCreator(this), guideResIds).setPageTransformer(new com.a.a.a.b());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 设置立即体验按钮是否显示
     */
    @Override
    public void onPageSelected(int position) {
        // With an empty list, size() - 1 is -1, so no page ever shows the button.
        if (position == guideResIds.size() - 1) {
            mExperience.setVisibility(View.VISIBLE);
        } else {
            mExperience.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.banner_guide, R.id.iv_experience})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }

    /**
     * 导航页京都图显示
     */
    public class BannerPageHolder implements com.bigkoo.convenientbanner.holder.Holder<Integer> {

        /**
         * Holds the view made by createView; UpdateUI sets the image on it, so the
         * view must be created before data is bound.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //创建图片
            imageView = new ImageView(context);
            // FIT_XY stretches each guide image to the page size and may change its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片自适应
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // data is a drawable resource id from guideResIds.
            imageView.setImageResource(data);
        }
    }
}
