/*
 * Shows a listing's panorama images in a panorama player, with a strip of scene labels, the
 * advisor's details, and contact, call and share buttons. initData copies the serializable
 * ImagePreviewBean from the intent into the scene and info lists, builds the info popup and loads
 * scene 0. Tapping a label loads that scene and moves the highlight. Each load goes through Glide
 * into a bitmap this activity makes and recycles on the next load and on destroy. The call button
 * waits for the permission callback with request code 1.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hozo.easypanorama.library.player.HZPanoImagePlayer;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.HouseBaseInfoBean;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class PanoramaPreviewActivity extends BaseActivity {

    private Group loadingGroup;
    private LottieAnimationView loadingView;
    private ImageView userPicView;
    private TextView userNameView;
    private TextView advisorView;
    private RecyclerView thumbList;
    private TextView houseNameView;

    /**
     * Bitmap handed to the player, made in loadPanoramaAt from Glide's result rather than being
     * Glide's own bitmap, so recycling it here leaves Glide's copy alone.
     */
    private Bitmap panoBitmap;

    /**
     * The thumbnail adapter is built over this same list in initViews, so initData fills it and
     * then calls notifyDataSetChanged.
     */
    private List<ImagePreviewBean.VrImageBean> vrImages = new ArrayList<>();

    private HZPanoImagePlayer panoPlayer;

    private PanoramaPreviewAdapter previewAdapter;
    private PopupWindow infoPopup;
    private Group otherInfoGroup;
    private List<HouseBaseInfoBean> basicInfoList = new ArrayList<>();
    private List<HouseBaseInfoBean> otherInfoList = new ArrayList<>();
    private PanoramaInfoAdapter basicInfoAdapter;
    private PanoramaInfoAdapter otherInfoAdapter;
    private ImagePreviewBean previewBean;

    /**
     * Mirrors whether infoPopup is on screen; it is set after each house-name tap and cleared by
     * the popup's dismiss listener, which also covers outside touches.
     */
    private boolean popupShowing;
    /**
     * Read from the hide_other extra; when true, the other-info section of the popup is hidden.
     */
    private boolean hideOther = false;
    /**
     * The last panorama request, kept so a new load can clear it first.
     */
    private SimpleTarget<Bitmap> panoTarget;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_panorama_preview;
    }

    @Override
    protected void initViews() {
        getSelf().setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);

        panoPlayer = findViewById(R.id.hoho_pano_player);

        loadingGroup = findViewById(R.id.group_loading);
        loadingView = findViewById(R.id.lav_loading);
        userNameView = findViewById(R.id.tv_user_name);
        advisorView = findViewById(R.id.tv_advisor);
        userPicView = findViewById(R.id.riv_avatar_icon);
        thumbList = findViewById(R.id.rv_thumb_list);
        thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        previewAdapter = new PanoramaPreviewAdapter(vrImages);
        thumbList.setAdapter(previewAdapter);

        houseNameView = findViewById(R.id.tv_house_name);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs a logged-in user; without a user id the login flow starts instead and
                // no chat is opened.
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                    return;
                }
                startChat();
            }
        });
        findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(previewBean.getPhone())) {
                    showToast("暂无该经纪人联系方式");
                    return;
                }
                // The call itself is placed in onPermissionGranted, which checks for this same
                // request code 1.
                requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVrShare();
            }
        });

        previewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the scene load and the highlight use the same adapter position.
                loadPanoramaAt(position);
                previewAdapter.setSelectedPosition(position);
            }
        });
        houseNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the info popup. When it is showing, initToolbar dismisses it; otherwise
                // it opens under the header. The arrow icon flips to match.
                if (popupShowing) {
                    initToolbar();
                    houseNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PanoramaPreviewActivity.this, R.drawable.arrow_down), null);
                } else {
                    showPopup();
                    houseNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PanoramaPreviewActivity.this, R.drawable.arrow_up), null);
                }
                // The flag is read back from the popup's real state rather than flipped, so it
                // matches what is actually on screen.
                popupShowing = infoPopup != null && infoPopup.isShowing();
            }
        });

    }

    @Override
    protected void initData() {
        // A missing bean is replaced by an empty one below, so the code that follows can call its
        // getters.
        previewBean = (ImagePreviewBean) getIntentBundle().getSerializable("image_preview_bean");
        hideOther = getIntentBundle().getBoolean("hide_other", false);

        if (previewBean == null) previewBean = new ImagePreviewBean();
        ImageLoader.loadHeadImage(this, userPicView, previewBean.getUserPic());
        userNameView.setText(TextUtils.isEmpty(previewBean.getUserName()) ? "" : previewBean.getUserName());
        advisorView.setText(TextUtils.isEmpty(previewBean.getAdvisor()) ? "" : previewBean.getAdvisor());
        houseNameView.setText((previewBean.getHouseName() != null ? previewBean.getHouseName() : ""));
        // Null scene entries are skipped, so the adapter and loadPanoramaAt only see real items.
        if (previewBean.getVrImageList() != null && !previewBean.getVrImageList().isEmpty()) {
            for (ImagePreviewBean.VrImageBean vrImageBean : previewBean.getVrImageList()) {
                if (vrImageBean != null) {
                    vrImages.add(vrImageBean);
                }
            }
        }
        if (previewBean.getBasicInfoVr() != null && !previewBean.getBasicInfoVr().isEmpty()) {
            for (HouseBaseInfoBean baseInfoBean : previewBean.getBasicInfoVr()) {
                if (baseInfoBean != null) {
                    basicInfoList.add(baseInfoBean);
                }
            }
        }
        // Unlike the other two lists, other info is copied as is, null entries included.
        if (previewBean.getOtherInfoVr() != null && !previewBean.getOtherInfoVr().isEmpty()) {
            otherInfoList.addAll(previewBean.getOtherInfoVr());
        }

        previewAdapter.notifyDataSetChanged();
        // The popup is built here, after both info lists are filled, because its adapters wrap
        // these lists.
        handleKickOut();
        // Scene 0 is shown first; with an empty list, loadPanoramaAt returns without starting a
        // request.
        loadPanoramaAt(0);

    }

    private void initToolbar() {
        if (null != infoPopup && infoPopup.isShowing()) {
            infoPopup.dismiss();
        }
    }

    private void handleKickOut() {
        // Inflates the info layout into a focusable 315 x 415 dp popup that closes on an outside
        // touch. Its dismiss listener resets the arrow and popupShowing.
        View layoutView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_panorama_info, null);
        infoPopup = new PopupWindow(layoutView, SizeUtils.dp2px(315.0F), SizeUtils.dp2px(415.0F), true);
        infoPopup.setFocusable(true);
        infoPopup.setOutsideTouchable(true);
        infoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                houseNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PanoramaPreviewActivity.this, R.drawable.arrow_down), null);
                popupShowing = false;
            }
        });
        otherInfoGroup = layoutView.findViewById(R.id.group);
        otherInfoGroup.setVisibility(hideOther ? View.GONE : View.VISIBLE);
        NestedScrollView mNestedScrollView = (NestedScrollView) layoutView.findViewById(R.id.nested_scroll_view);
        // Nested scrolling is off and both two-column grids refuse vertical scrolling, so only the
        // NestedScrollView scrolls the popup content.
        mNestedScrollView.setNestedScrollingEnabled(false);
        RecyclerView rvBasicInfo = layoutView.findViewById(R.id.rv_basic_info);
        RecyclerView rvOtherInfo = layoutView.findViewById(R.id.rv_other_info);

        rvBasicInfo.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rvOtherInfo.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        basicInfoAdapter = new PanoramaInfoAdapter(basicInfoList);
        otherInfoAdapter = new PanoramaInfoAdapter(otherInfoList);

        rvBasicInfo.setAdapter(basicInfoAdapter);
        rvOtherInfo.setAdapter(otherInfoAdapter);
    }



    private void showVrShare() {

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        // The web and report entries are hidden, leaving the two share targets handled by flags 0
        // and 1.
        view.findViewById(R.id.share_web).setVisibility(View.GONE);
        view.findViewById(R.id.share_report).setVisibility(View.GONE);
        showShareDialog(this, view, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int flag) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                // Both targets refuse to share and show the invalid-code tip when the VR share URL
                // is empty.
                if (flag == 0) {
                    if (TextUtils.isEmpty(previewBean.getVrShareUrl())) {
                        ToastUtils.showShort(getString(R.string.tips_qr_code_invalid));
                    } else {
                        shareManager.shareToWeChat();
                    }
                } else if (flag == 1) {
                    if (TextUtils.isEmpty(previewBean.getVrShareUrl())) {
                        ToastUtils.showShort(getString(R.string.tips_qr_code_invalid));
                    } else {
                        shareManager.shareToWeChatCircle();
                    }
                }
            }
        });
        // shareManager is filled with the logo thumbnail, share text, title and VR share URL
        // before the dialog is shown.
        shareManager.setThumbImage(ImageUtil.thumbDetailImage(previewBean.getLogo()));
        shareManager.setDescription(previewBean.getShareContent());
        shareManager.setTitle(previewBean.getTitle());
        shareManager.setTargetUrl(previewBean.getVrShareUrl());
        shareDialog.show();
    }

    private void showLoading() {
        loadingGroup.setVisibility(View.VISIBLE);

        // The animation starts only if it is not already running, so back-to-back loads do not
        // restart it.
        if (loadingView != null && !loadingView.isAnimating()) {
            loadingView.playAnimation();
        }
    }

    private void showPopup() {
        if (infoPopup == null) {
            handleKickOut();
        }
        // Anchored to the header, centred horizontally, 80 dp from the top.
        infoPopup.showAtLocation((View) findViewById(R.id.header), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(80.0F));

    }

    private void initInviteCodeDialog() {
        // Undoes showLoading; it is called from both the success and the failure path of a
        // panorama load.
        if (loadingView != null && loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingGroup.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (panoBitmap != null && !panoBitmap.isRecycled()) {
            panoBitmap.recycle();
            panoBitmap = null;
        }
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
            infoPopup = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The panorama player follows the activity's pause and resume.
        panoPlayer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        panoPlayer.onResume();
    }


    private void loadPanoramaAt(int position) {
        // Out-of-range positions are ignored; for example, position 3 with three scenes returns
        // before the spinner is shown.
        if (vrImages == null || vrImages.size() <= position) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        showLoading();
        if (panoTarget != null) {
            // Clearing the previous target cancels a load still in flight, so a slow earlier scene
            // cannot replace the one just tapped.
            Glide.with(this).clear(panoTarget);
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(vrImages.get(position).getUrl());
        requestBuilder.apply(options);
        panoTarget = requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                // The previous bitmap is recycled only once its replacement has arrived, so the
                // player keeps an image while loading.
                if (panoBitmap != null && !panoBitmap.isRecycled()) {
                    panoBitmap.recycle();
                    panoBitmap = null;
                }

                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                // availMem is in bytes, the shift gives kB and the two divisions give GB, so the
                // threshold is 0.6 GB. For example, 524,288,000 bytes free >> 10 = 512,000;
                // /1024/1024 ≈ 0.49, so the half-size branch runs.
                long availableMegs = memoryInfo.availMem >> 10; // kB
                if (availableMegs / 1024f / 1024f <= 0.6) {
                    Matrix matrix = new Matrix();
                    // Halves both sides with filtering on; for example, 4096 x 2048 becomes 2048 x
                    // 1024, a quarter of the pixels.
                    matrix.setScale(0.5f, 0.5f);
                    panoBitmap = Bitmap.createBitmap(resource, 0, 0,
                            resource.getWidth(), resource.getHeight(), matrix, true);
                } else {
                    // With enough memory, a full-size mutable ARGB_8888 copy is kept, separate
                    // from the bitmap Glide manages.
                    panoBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                }

                if (panoBitmap!=null) {
                    // The player is paused around setSrcImage and resumed afterwards to pick up
                    // the new image.
                    panoPlayer.onPause();
                    panoPlayer.setSrcImage(panoBitmap);
                    panoPlayer.onResume();
                }
                initInviteCodeDialog();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load only hides the spinner; the previous scene stays in the player.
                initInviteCodeDialog();
            }

        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request code 1 is the one sent by the call button; the event is logged and then the
        // agent's phone is dialed with the phone text as tip.
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this, previewBean.getUserId(), previewBean.getPhone(), previewBean.getPhoneText());
        }
    }

    private void startChat() {
        // id goes in as the source id and accId as the chat account; an empty accId ends in a
        // toast inside startPrivateChat.
        if (previewBean != null) {
            DetailContactHelper.startPrivateChat(this,
                    previewBean.getId(), previewBean.getAccId(), previewBean.getUserId(),
                    previewBean.getUserName(), previewBean.getPhone(), previewBean.getLogo(), previewBean.getTitle(), previewBean.getUserSourceFrom());
        }
    }
}
