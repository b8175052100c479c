/*
 * Shows an agent's images in a swipeable pager, under a header for the agent and above three tabs
 * that mark which group the current page belongs to. The list is taken to start with an optional
 * panorama (type 1), then an optional video (type 2), and every remaining item counts as a real
 * photo. hasPanorama and hasVideo record this layout once in initListeners, and both the page
 * listener and the tab clicks use those two flags to map between pages and tabs. Chat needs a
 * logged-in user: without one a login starts, and the ChatLoginEvent received afterwards opens the
 * chat. Calling goes through a CALL_PHONE permission request, and granting it places the call.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.activity.video.VideoPlayerActivity;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.widget.PhotoViewPager;
import com.quanotor.partner.zg.jpush.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class RealPicturePreviewActivity extends BaseActivity {

    private TextView userNameView;
    private TextView advisorView;
    private ImageView userPicView;
    private PhotoViewPager viewPager;
    private TextView counterView;
    private TextView videoTab;
    private TextView realTab;
    private TextView panoTab;

    /**
     * Index of the page on screen; it starts from the phone_view_current_page extra and is updated
     * by the pager listener.
     */
    private int currentPosition;

    private ImagePreviewBean previewBean;

    //预览图片列表
    private List<ScaleBannerBean> bannerList = new ArrayList<>();
    private PicturePreviewAdapter previewAdapter;
    //是否有视频
    private boolean hasVideo;
    //是否有全景图
    private boolean hasPanorama;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_real_picture_preview;
    }

    @Override
    protected void initData() {
        previewBean = (ImagePreviewBean) getIntentBundle().getSerializable("image_preview_bean");
        currentPosition = getIntentBundle().getInt("phone_view_current_page", 0);
        // A missing bean is replaced by an empty one, so the header and the contact buttons can
        // call its getters; it has no image list, so no pages are built.
        if (previewBean == null) {
            previewBean = new ImagePreviewBean();
        }
        ImageLoader.loadHeadImage(this, userPicView, previewBean.getUserPic());
        userNameView.setText(TextUtils.isEmpty(previewBean.getUserName()) ? "" : previewBean.getUserName());
        advisorView.setText(TextUtils.isEmpty(previewBean.getAdvisor()) ? "" : previewBean.getAdvisor());
    }

    @Override
    protected void initViews() {
        getSelf().setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        advisorView = (TextView) findViewById(R.id.tv_advisor);
        userPicView = (ImageView) findViewById(R.id.iv_photo);
        viewPager = (PhotoViewPager) findViewById(R.id.photo_view_pager);
        counterView = (TextView) findViewById(R.id.tv_counter);
        panoTab = (TextView) findViewById(R.id.tv_panorama_tab);
        videoTab = (TextView) findViewById(R.id.tv_video_tab);
        realTab = (TextView) findViewById(R.id.tv_real_tab);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListeners() {
        findViewById(R.id.points_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_im_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user id means no one is logged in; the login is tagged
                // from_to_chatting, and the chat then starts from onEventMainThread.
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                } else {
                    startChat();
                }
            }
        });
        findViewById(R.id.tv_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(previewBean.getPhone())) {
                    showToast("暂无该经纪人联系方式");
                } else {
                    // The call is placed in onPermissionGranted under the same request code 1.
                    requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        // Needs previewBean from initData. Pages, the counter and the tabs are set up only for a
        // non-empty list; otherwise previewAdapter stays null and the pager has no adapter.
        if (previewBean != null && previewBean.getImageList() != null && !previewBean.getImageList().isEmpty()) {
            List<ScaleBannerBean> imageList = previewBean.getImageList();
            ScaleBannerBean scaleBannerBean = imageList.get(0);
            // The first item decides the layout: a panorama may be followed by a video at index 1,
            // and without a panorama a video can only be at index 0.
            if (scaleBannerBean.getType() == 1) {
                hasPanorama = true;
                realTab.setText("实景图" + "(" + (previewBean.getImageList().size() - 1) + ")");
                panoTab.setSelected(true);
                hasVideo = previewBean.getImageList().size() > 1
                        && previewBean.getImageList().get(1).getType() == 2;
            } else {
                hasPanorama = false;
                if (previewBean.getImageList().get(0).getType() == 2) {
                    hasVideo = true;
                    videoTab.setSelected(true);
                } else {
                    hasVideo = false;
                    realTab.setSelected(true);
                }
            }

            // Real photos are whatever is left after the panorama and video slots, so [panorama,
            // video, photo, photo, photo] gives 5 - 1 - 1 = 3. A tab with nothing to show is
            // hidden.
            int realCount = previewBean.getImageList().size();
            if (hasPanorama) {
                realCount = realCount - 1;
            }
            if (hasVideo) {
                realCount = realCount - 1;
            }
            realTab.setText("实景图" + "(" + realCount + ")");
            realTab.setVisibility(realCount == 0 ? View.GONE : View.VISIBLE);
            panoTab.setVisibility(hasPanorama ? View.VISIBLE : View.GONE);
            videoTab.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

            bannerList.clear();
            bannerList.addAll(previewBean.getImageList());
            previewAdapter = new PicturePreviewAdapter(bannerList, this);

            counterView.setText(currentPosition + 1 + "/" + bannerList.size());
            if (currentPosition < bannerList.size()) {
                viewPager.setCurrentItem(currentPosition);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    currentPosition = i;
                    counterView.setText(currentPosition + 1 + "/" + bannerList.size());

                    // Page 0 is the panorama, or else the video, or else a photo. Page 1 is the
                    // video only when a panorama comes before it, and otherwise a photo. Every
                    // page from 2 on is a photo.
                    switch (i) {
                        case 0:
                            if (hasPanorama) {
                                panoTab.setSelected(true);
                                videoTab.setSelected(false);
                                realTab.setSelected(false);
                            } else if (hasVideo) {
                                videoTab.setSelected(true);
                                realTab.setSelected(false);
                            } else {
                                realTab.setSelected(true);
                            }
                            break;
                        case 1:
                            if (hasPanorama) {
                                panoTab.setSelected(false);
                                if (hasVideo) {
                                    videoTab.setSelected(true);
                                    realTab.setSelected(false);
                                } else {
                                    realTab.setSelected(true);
                                }
                            } else {
                                videoTab.setSelected(false);
                                realTab.setSelected(true);
                            }
                            break;
                        default:
                            realTab.setSelected(true);
                            panoTab.setSelected(false);
                            videoTab.setSelected(false);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            viewPager.setAdapter(previewAdapter);
            // The page is set again once the adapter is attached, so the starting index applies to
            // the filled pager.
            viewPager.setCurrentItem(currentPosition);
        }

        // Each tab jumps to the first page of its group, using the same layout as onPageSelected.
        // The panorama is at 0; the video is at 1 after a panorama, else at 0; photos follow both
        // slots, for example page 2 when both exist. panoTab and videoTab do nothing when their
        // group is absent.
        panoTab.setOnClickListener(v -> {
            if (hasPanorama) {
                viewPager.setCurrentItem(0);
            }
        });

        videoTab.setOnClickListener(v -> {
            if (hasPanorama) {
                if (hasVideo) {
                    viewPager.setCurrentItem(1);
                }
            } else {
                if (hasVideo) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        realTab.setOnClickListener(v -> {
            if (hasPanorama) {
                if (hasVideo) {
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(1);
                }
            } else {
                if (hasVideo) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // 没有图片时不会创建适配器
        if (previewAdapter != null) {
            // The adapter calls back only from the type 1 and type 2 icons, so the else branch
            // handles the video; both screens receive the whole previewBean.
            previewAdapter.setOnItemClickListener(position -> {
                if (bannerList.get(position).getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_preview_bean", previewBean);
                    navigateTo(PanoramaPreviewActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_preview_bean", previewBean);
                    navigateTo(VideoPlayerActivity.class, bundle);
                }
            });
        }
    }

    private void startChat() {
        if (previewBean != null) {
            // Passes the bean's listing and agent fields to DetailContactHelper.startPrivateChat.
            DetailContactHelper.startPrivateChat(this, previewBean.getId(), previewBean.getAccId(), previewBean.getUserId(),
                    previewBean.getUserName(), previewBean.getPhone(), previewBean.getLogo(), previewBean.getTitle(), previewBean.getUserSourceFrom());
        }
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // Any ChatLoginEvent opens the chat, which completes the flow begun when tv_im_me was
        // tapped while no one was logged in.
        if (o instanceof ChatLoginEvent) {
            startChat();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request code 1 is the CALL_PHONE request from tv_call_phone, which is only made after
        // the phone number was checked to be non-empty; an analytics event is logged before the
        // call.
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this, previewBean.getUserId(), previewBean.getPhone(), previewBean.getPhoneText());
        }
    }
}
