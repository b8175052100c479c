/*
 * Shows a web page inside a Cordova web view under a header picked by the intent's "type" extra.
 * onCreate takes the "url" extra, falls back to a bundled error page when it is empty, and loads
 * it; Cordova then calls createViews, which wraps appView in one of five layouts. onMessage shows
 * a loading dialog when a page starts and hides it when it finishes. On onReceivedError it throws
 * away the web view and loads the error page in a new one. Clicks are handled by separate listener
 * classes that are each given this activity.
 */
package com.quanotor.partner.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.quanotor.partner.R;
import com.quanotor.partner.base.LoadingDialog;
import com.quanotor.partner.utils.AppLogger;
import com.quanotor.partner.utils.DisplayUtil;

import org.apache.cordova.CordovaActivity;

/**
 * cordova 加载url页面
 */
public class CordovaWebActivity extends CordovaActivity {
    /**
     * Created on the first page start and reused for later pages, so it is null until a page has
     * begun loading.
     */
    private LoadingDialog mLoading;
    private ImageView mRightIcon;
    private View mHeadView;
    private TextView mRightText;
    String mUrl;
    //积分规则
    public static final int INTEL_RULE = 0x01;
    //无标题
    public static final int NO_TITLE = 0x02;
    //无分享
    public static final int NO_SHARE = 0x04;

    /**
     * Built when the activity is constructed and handed this activity.
     */
    UMShareListener umShareListener = new ShareListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra("url");
        // An absent or empty "url" extra both lead to the bundled error page, so a page is always
        // loaded.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "file:///android_asset/error.html";
        }
        AppLogger.log("url", mUrl + "------url");
        // In CordovaActivity, loadUrl sets up the web view and calls createViews when appView is
        // null, so the layout below is built from here.
        loadUrl(mUrl);
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onPageStarted".equals(id)) {
            // The dialog is created lazily on the first page start and reused for every later one.
            if (mLoading == null) {
                mLoading = new LoadingDialog(this);
            }
            mLoading.showLoading();
        } else if ("onPageFinished".equals(id)) {
            // Guarded because a finish event can come before any start created the dialog.
            if (mLoading != null) {
                mLoading.dismiss();
            }
        } else if ("onReceivedError".equals(id)) {
            // The failed view is destroyed and appView set to null, so the next loadUrl builds a
            // new web view and calls createViews again before showing the error page.
            appView.handleDestroy();
            if (mLoading != null) {
                mLoading.dismiss();
            }
            appView = null;
            loadUrl("file:///android_asset/error.html");
        }
        AppLogger.log("idididid", id);
        // The event is still passed to Cordova so its own default handling runs.
        return super.onMessage(id, data);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Only logs; the switch to the error page happens in onMessage on the "onReceivedError"
        // event.
        AppLogger.log("CordovaError", description + "errorCode:" + errorCode);
    }

    @Override
    protected void createViews() {
        // The web view gets a fixed id and full-size params before it is put into one of the
        // layouts below.
        appView.getView().setId(R.id.cordova_id);
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A 1-pixel-high divider with no background of its own, so the parent layout's color shows
        // through it: app_color in most cases, gray_line for NO_SHARE.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        View viewLine = new View(this);
        viewLine.setLayoutParams(params);
        // The switch matches exact values, so 0x03 (INTEL_RULE and NO_TITLE together) is its own
        // layout rather than a mix of the two, and a missing extra reads as 0, which falls to
        // default.
        switch (getIntent().getIntExtra("type", 0)) {
            // Header with a text action on the right instead of icons; both right icons are
            // hidden.
            case INTEL_RULE:
                mHeadView = getLayoutInflater().inflate(
                        R.layout.head_cordova_activity, null);
                mRightText = (TextView) mHeadView.findViewById(R.id.view_tv_right_text);
                ((TextView) mHeadView.findViewById(R.id.view_tv_title)).setText(getIntent().getStringExtra("title"));
                mHeadView.findViewById(R.id.view_iv_back).setOnClickListener(new HeadBackListener(this));

                mHeadView.findViewById(R.id.view_iv_right_icon).setVisibility(View.GONE);
                mHeadView.findViewById(R.id.view_iv_right2_icon).setVisibility(View.GONE);
                mRightText.setText("积分规则");
                mRightText.setOnClickListener(new PointsRuleListener(this));

                LinearLayout layout = new LinearLayout(this);
                layout.addView(mHeadView);
                layout.addView(viewLine);
                layout.addView(appView.getView());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(getResources().getColor(R.color.app_color));
                layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(layout);
                break;
            case NO_TITLE:
                // No header: an empty, title-sized tap area sits over the top-left corner of the
                // full-screen web view and acts as the back button.
                ImageView backLergeIcon = new ImageView(this);
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.back_width),
                        (int) getResources().getDimension(R.dimen.title_height));

                // 30 dp of right padding, turned into pixels for this screen's density.
                int padding = DisplayUtil.dpToPx(this, 30.0F);
                backLergeIcon.setPadding(0, 0, padding, 0);
                backLergeIcon.setScaleType(ImageView.ScaleType.CENTER);
                backLergeIcon.setLayoutParams(headerParams);
                backLergeIcon.setOnClickListener(new FullBackListener(this));
                RelativeLayout relativeParentView = new RelativeLayout(this);
                relativeParentView.addView(appView.getView());
                // Added after the web view, so it is drawn above it and gets touches in that
                // corner first.
                relativeParentView.addView(backLergeIcon);
                relativeParentView.setBackgroundColor(getResources().getColor(R.color.app_color));
                relativeParentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(relativeParentView);
                break;
            // Header that hides the first right icon and shows the second one, with its click
            // handled by ShareIconListener.
            case 0x03:
                mHeadView = getLayoutInflater().inflate(
                        R.layout.head_cordova_activity, null);
                mRightText = (TextView) mHeadView.findViewById(R.id.view_tv_right_text);
                ((TextView) mHeadView.findViewById(R.id.view_tv_title)).setText(getIntent().getStringExtra("title"));
                mHeadView.findViewById(R.id.view_iv_back).setOnClickListener(new ThirdBackListener(this));

                mHeadView.findViewById(R.id.view_iv_right_icon).setVisibility(View.GONE);
                mHeadView.findViewById(R.id.view_iv_right2_icon).setVisibility(View.VISIBLE);
                mRightIcon = (ImageView) mHeadView.findViewById(R.id.view_iv_right2_icon);
                mRightIcon.setOnClickListener(new ShareIconListener(this));

                LinearLayout layout1 = new LinearLayout(this);
                layout1.addView(mHeadView);
                layout1.addView(viewLine);
                layout1.addView(appView.getView());
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setBackgroundColor(getResources().getColor(R.color.app_color));
                layout1.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(layout1);
                break;
            // Header whose right icon is looked up but given no image or listener, over a
            // gray_line background.
            case NO_SHARE:
                mHeadView = getLayoutInflater().inflate(
                        R.layout.head_cordova_activity, null);
                mRightText = (TextView) mHeadView.findViewById(R.id.view_tv_right_text);
                ((TextView) mHeadView.findViewById(R.id.view_tv_title)).setText(getIntent().getStringExtra("title"));
                mHeadView.findViewById(R.id.view_iv_back).setOnClickListener(new FourthBackListener(this));
                mRightIcon = (ImageView) mHeadView.findViewById(R.id.view_iv_right_icon);

                LinearLayout layout2 = new LinearLayout(this);
                layout2.addView(mHeadView);
                layout2.addView(viewLine);
                layout2.addView(appView.getView());
                layout2.setOrientation(LinearLayout.VERTICAL);
                layout2.setBackgroundColor(getResources().getColor(R.color.gray_line));
                layout2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(layout2);
                break;
            // Any other type value, including 0: header with the share icon on the right.
            default:
                mHeadView = getLayoutInflater().inflate(
                        R.layout.head_cordova_activity, null);
                mRightText = (TextView) mHeadView.findViewById(R.id.view_tv_right_text);
                ((TextView) mHeadView.findViewById(R.id.view_tv_title)).setText(getIntent().getStringExtra("title"));
                mHeadView.findViewById(R.id.view_iv_back).setOnClickListener(new DefaultBackListener(this));
                mRightIcon = (ImageView) mHeadView.findViewById(R.id.view_iv_right_icon);
                mRightIcon.setImageResource(R.drawable.icon_share);
                mRightIcon.setOnClickListener(new DefaultShareListener(this));

                LinearLayout layout3 = new LinearLayout(this);
                layout3.addView(mHeadView);
                layout3.addView(viewLine);
                layout3.addView(appView.getView());
                layout3.setOrientation(LinearLayout.VERTICAL);
                layout3.setBackgroundColor(getResources().getColor(R.color.app_color));
                layout3.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(layout3);
                break;
        }
        // Cordova preferences come from the app's config; a value that does not parse as an
        // integer throws NumberFormatException, which is only printed, and the web view keeps its
        // default background.
        if (preferences.contains("BackgroundColor")) {
            try {
                int bgColor = preferences.getInteger("BackgroundColor", Color.BLACK);
                // Background of activity:
                appView.getView().setBackgroundColor(bgColor);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Gives the web view focus so it takes key and touch input at once.
        appView.getView().requestFocusFromTouch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
