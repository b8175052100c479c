/*
 * Runs a three-page introduction with a ViewPager of plain colour images and a row of dot
 * indicators. A title and subtitle follow the current page, and a start button shows only on the
 * last page. initViews binds the views and builds the pages before the indicators, since the
 * indicator count comes from the page list. Pressing start opens ChooseCityActivity, stores 1
 * through PrefsHelper.setIsFirst and closes the guide.
 */
package com.quanotor.partner.zg.activity.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.city.ChooseCityActivity;
import com.quanotor.partner.zg.adapter.common.GuidePageAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Indexed by page position, so both arrays must have as many entries as pageImageIds.
     */
    private final String[] titles = {"海量盘源", "帮我选址", "选址资讯"};
    private final String[] subtitles = {"总能找到您需要的", "服务专员快速响应", "最新行情及时了解"};
    private ViewPager viewPager;
    private int[] pageImageIds;
    private List<View> pageViews;
    private LinearLayout indicatorContainer;
    private ImageView[] indicators;
    private TextView startButton;
    private TextView titleText;
    private TextView subtitleText;

    private void initViewPager() {
        // Three backgrounds, one per page; their count fixes the number of pages and indicators.
        pageImageIds = new int[]{R.drawable.color_14aced, R.drawable.color_f7924c, R.drawable.color_1ad1dc};
        pageViews = new ArrayList<>();
        ImageView image;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int id : pageImageIds) {
            image = new ImageView(this);
            image.setLayoutParams(imageParams);
            image.setBackgroundResource(id);
            pageViews.add(image);
        }
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(guidePageAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void initInviteCodeDialog() {
        // Makes one dot per page, each with 20-pixel side margins. Page 0 starts focused to match
        // the pager's first page.
        indicators = new ImageView[pageViews.size()];
        ImageView imageView;
        LinearLayout.LayoutParams layoutParams;
        int pageViewSize = pageViews.size();
        for (int i = 0; i < pageViewSize; i++) {
            imageView = new ImageView(this);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            indicators[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.ic_page_indicator_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_page_indicator);
            }
            indicatorContainer.addView(indicators[i]);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.pagerContainer);
        startButton = (TextView) findViewById(R.id.startButton);
        titleText = (TextView) findViewById(R.id.titleTxt);
        subtitleText = (TextView) findViewById(R.id.subTitleTxt);
        indicatorContainer = (LinearLayout) findViewById(R.id.indicator_container);
        // Must run before initInviteCodeDialog, which sizes its arrays from pageViews.
        initViewPager();
        initInviteCodeDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(ChooseCityActivity.class);
                // The flag is stored after the next screen is requested and before this one
                // finishes.
                PrefsHelper.setIsFirst(getAppContext(), 1);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_guide;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Focuses the dot at position, unfocuses all the others and shows the matching title and
        // subtitle. With three pages, selecting position 2 focuses the third dot and makes the
        // start button visible; positions 0 and 1 hide it.
        int len = pageImageIds.length;
        for (int i = 0; i < len; i++) {
            indicators[position].setBackgroundResource(R.drawable.ic_page_indicator_focused);
            titleText.setText(titles[position]);
            subtitleText.setText(subtitles[position]);
            if (position != i) {
                indicators[i].setBackgroundResource(R.drawable.ic_page_indicator);
            }
        }
        if (position == pageImageIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
