/*
 * Plays the first video of an ImagePreviewBean that arrives in the intent bundle under
 * "image_preview_bean". Both the on-screen back icon and the system back key go through
 * initInviteCodeDialog, which lets Jzvd leave full screen before the activity closes. Jzvd pause,
 * resume and release are tied to the activity lifecycle.
 */
package com.quanotor.partner.zg.activity.video;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity {
    private List<ImagePreviewBean.VideoImageBean> videoImageList = new ArrayList<>();
    private ImagePreviewBean imagePreviewBean;
    private PartnerJzvdStd playerView;
    private ImageView backButton14;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_video_play;
    }

    /**
     * 返回按钮点击事件处理
     */
    private void initInviteCodeDialog() {
        // While Jzvd.backPress() returns true, the back press is consumed here and the activity
        // stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    private void initToolbar() {
        Jzvd.setVideoImageDisplayType(0);
        // Only element 0 is played, with an empty title; this relies on the list being non-empty,
        // which initData checks first, and on playerView having been set in initViews.
        playerView.setUp(videoImageList.get(0).getVideoUrl(), "");
        playerView.startVideo();
    }

    @Override
    protected void initData() {
        imagePreviewBean = (ImagePreviewBean) getIntentBundle().getSerializable("image_preview_bean");
        if (imagePreviewBean != null && imagePreviewBean.getVideoImageList() != null)
            videoImageList.addAll(imagePreviewBean.getVideoImageList());
        // With no videos a short toast is shown and the player is never set up, but the activity
        // stays open.
        if (videoImageList == null || videoImageList.isEmpty()) {
            ToastUtils.showShort("播放地址不能为空");
            return;
        }
        initToolbar();
    }

    @Override
    protected void initViews() {
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        playerView = (PartnerJzvdStd) findViewById(R.id.jz_video);
        backButton14 = (ImageView) findViewById(R.id.backButton14);
    }

    @Override
    protected void initListeners() {
        // The back icon uses the same path as the system back key.
        backButton14.setOnClickListener(view -> initInviteCodeDialog());
    }

    @Override
    public void onBackPressed() {
        initInviteCodeDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with Jzvd.goOnPlayOnResume() in onResume.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // All players are released before the base class tears the activity down.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
