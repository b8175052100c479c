/*
 * Shows one office listing, for rent or for sale, and lets the user browse its photos, open it on
 * a map, collect it, share it, and call or chat with a broker. initData needs the views found in
 * initViews, and it ends by calling initInviteCodeDialog, which reads the id and the entry mode
 * from the launch bundle and requests the detail. A successful response replaces the shared detail
 * field, refills the lists behind each adapter, rebinds the clicks that read the listing, and
 * writes a local browsing footprint. The collect, call and chat actions then read detail and the
 * selected-broker fields, so they act on whatever the last load stored.
 */
package com.quanotor.partner.zg.activity.detail.office;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.a.b_2;

import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.common.ShareHousePictureActivity;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeInfoAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.PopupWindowForOfficeAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.SubwayInfoAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.HouseContactBean;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.HouseRemovedEvent;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.widget.GradationScrollView;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 办公类详情
 */
public class OfficeResourceDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    private ImageView shareButton;
    private ImageView backButton6;
    private TextView buildingNameText;
    private TextView priceTypeLabel;
    private TextView priceValue;
    private TextView areaLabel;
    private TextView houseSizeValue;
    private TextView houseSizeText;
    private TextView contactLabel;
    private TextView decorateValue;
    private TextView unitPriceText;
    private TextView chatLabel;
    private View summaryDivider;
    private LinearLayout summaryMoreLayout;
    private ImageView staticMapView;
    private RecyclerView officeListRecycler;
    private RelativeLayout contactLayout;
    private RelativeLayout bottomBar;
    private TextView summaryText;
    private TextView mapButtonText;
    private TextView expandText;
    private LoadingLayout loadingLayout;
    private RelativeLayout contentLayout;
    private XBanner bannerView;
    private HouseDetailIconAdapter iconAdapter;
    private RecyclerView iconRecycler;
    private TextView titleText;
    private TextView addressText;
    private PopupWindow popupWindow;
    private OfficeResourceListAdapter officeListAdapter;
    private PopupWindowForOfficeAdapter brokerAdapter;
    private RecyclerView infoRecycler;
    private RecyclerView buildingInfoRecycler;
    private OfficeInfoAdapter infoAdapter;
    private OfficeInfoAdapter buildingInfoAdapter;
    private TextView priceLabel;
    private TextView totalPriceNumber;
    private TextView totalPriceUnit;
    private ImageView collectIcon;
    private TextView collectText;
    private SubwayInfoAdapter subwayAdapter;
    private RecyclerView subwayRecycler;
    private TextView buildingLinkText;
    private RelativeLayout transLayout;
    private RelativeLayout addressLayout;
    /**
     * Phone number of the broker picked in call mode. onPermissionGranted builds the tel: URI from
     * it, so it must be set before the CALL_PHONE request is made.
     */
    private String selectedPhone = "";
    private RelativeLayout recommendLayout;
    private View divider;
    /**
     * Display form of the picked broker's phone. It is the title of the call confirmation dialog,
     * and it is logged when the call report returns.
     */
    private String selectedPhoneText;
    private RelativeLayout brokerPopupLayout;
    /**
     * Static, so it is shared by every caller of isDoubleClick in the process, not kept per
     * screen. It holds the time of the last start attempt in milliseconds.
     */
    private static long lastClickTime;
    /**
     * Broker chosen in chat mode. It is kept so that a ChatLoginEvent arriving after login can
     * resume the chat with the same broker.
     */
    private HouseContactBean selectedContact;

    /**
     * 0 marks a rent listing (the rent analytics event and the "出租" tag); any other value is
     * handled as a sale listing. It is also sent in the detail request and copied into the
     * footprint and chat type strings.
     */
    private int detailType;
    private String detailId;

    /**
     * The default of 1 is overwritten in initInviteCodeDialog with Bundle.getInt, which returns 0
     * when the key is absent. A value of 0 makes back finish this screen; anything else goes to
     * NavigationActivity instead.
     */
    private int jumpFrom = 1;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_office_resdetail;
    }

    /**
     * True means the next tap on expandText will expand the summary. It starts true because the
     * summary is first drawn clipped to four lines.
     */
    private boolean summaryExpanded = true;
    /**
     * Backs the XBanner. Both the image loader and the click handler index it by banner position,
     * so it must hold exactly one entry per image given to setBannerData.
     */
    private ArrayList<ScaleBannerBean> bannerBeans = new ArrayList<>();
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Replaced by the server response. It starts as an empty instance so that reads before the
     * first load have an object to call.
     */
    private ResOfficeResourceDetail detail = new ResOfficeResourceDetail();
    /**
     * Filled from the response's recommend list. officeListAdapter, built with this list in
     * initData, is notified afterwards.
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> recommendList = new ArrayList<>();
    /**
     * Rows of the broker popup, cleared and refilled from detail.getBrokers() on each successful
     * load. It keeps the same order, so a popup position also indexes detail.getBrokers().
     */
    private List<HouseContactBean> brokerList = new ArrayList<>();
    List<String> transInfoList = new ArrayList<>();
    /**
     * Broker user id sent with the call report. It is attached only when non-empty.
     */
    private String selectedUserId = "";

    @Override
    protected void initData() {
        buildingNameText.setText(getString(R.string.office_summary));
        areaLabel.setText(getString(R.string.area_info));
        contactLabel.setText(getString(R.string.contact_me_info));
        chatLabel.setText(getString(R.string.chat_title_info));
        // Four tag columns with vertical scrolling turned off, so the grid does not scroll on its
        // own inside the page.
        iconRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        iconAdapter = new HouseDetailIconAdapter(getAppContext());
        iconRecycler.setAdapter(iconAdapter);

        LinearLayoutManager listLayoutManager4 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        officeListRecycler.setLayoutManager(listLayoutManager4);
        // The recommend list is built on recommendList, which the response handler appends to
        // before it notifies this adapter.
        officeListAdapter = new OfficeResourceListAdapter(appContext, recommendList, false, officeListRecycler, 1);
        officeListRecycler.setAdapter(officeListAdapter);
        officeListRecycler.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), R.color.line_color_light)));

        // Two-column grids for the listing facts and the building facts, again with their own
        // vertical scrolling disabled.
        GridLayoutManager buildingInfoLayoutManager = new GridLayoutManager(appContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager infoLayoutManager = new GridLayoutManager(appContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        buildingInfoRecycler.setLayoutManager(buildingInfoLayoutManager);
        infoRecycler.setLayoutManager(infoLayoutManager);

        // infoList and buildingInfoList have no initializer. The response handler clears them, so
        // they must exist before any detail response arrives, and creating them here satisfies
        // that.
        infoList = new ArrayList<>();
        infoAdapter = new OfficeInfoAdapter(appContext, infoList, false, infoRecycler);
        infoRecycler.setAdapter(infoAdapter);

        buildingInfoList = new ArrayList<>();
        buildingInfoAdapter = new OfficeInfoAdapter(appContext, buildingInfoList, false, buildingInfoRecycler);
        buildingInfoRecycler.setAdapter(buildingInfoAdapter);

        LinearLayoutManager subwayLayoutManager = new LinearLayoutManager(appContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        subwayRecycler.setLayoutManager(subwayLayoutManager);
        // The transit list uses the same pattern: transInfoList is filled later, followed by
        // notifyDataSetChanged.
        subwayAdapter = new SubwayInfoAdapter(appContext, transInfoList, false, subwayRecycler,"from_resource_list");
        subwayRecycler.setAdapter(subwayAdapter);

        // detail_type is always read from the intent extras. detail_id and jump_from may come from
        // getIntentBundle instead, depending on JumpMode.
        detailType = getIntent().getExtras().getInt("detail_type");

        // A separate analytics event is sent for rent (type 0) and sale listings.
        if (detailType == 0) {
            MobclickAgent.onEvent(getSelf(), "OpenRentOfficeHouseDetail_OfficeHouseDetail");
        } else {
            MobclickAgent.onEvent(getSelf(), "OpenSellOfficeHouseDetail_OfficeHouseDetail");
        }

        //初始化加载框
        showDialog();

        // Starts the detail request. Each response branch, except a missing response or body,
        // closes the loading dialog shown just above.
        initInviteCodeDialog();
    }

    /**
     * Runs when returning from an activity opened with a scene transition, such as the photo
     * viewer. If that activity reported image_position, the banner moves to that page so the
     * return transition lands on the matching image.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("image_position", -1);
            if (bannerView != null) {
                bannerView.setBannerCurrentItem(position);
            }
        }
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing keeps its window from staying attached after
        // the activity is destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * Handles two bus events. AttentionEvent only ever adds the collection, and does not toggle
     * it. ChatLoginEvent resumes the chat with selectedContact, which the chat-mode popup click
     * stored before it asked for login.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof AttentionEvent) {
            MobclickAgent.onEvent(getSelf(), "ClickCollection_OfficeHouseDetail");
            // The same id and type 5 pair is used by initToolbar, and type 5 is also posted in
            // AttentionEvent2 when the listing is removed.
            RequestApi.addAttention(new ReqAttention(detail.getId(), 5), new RequestObserver<Data>() {

                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onFailures(ApiException e) {
                    dismissDialog();
                    b_2.a(e.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    dismissDialog();
                    // On success the icon, the label and detail's concern flag are set together,
                    // so a later tap on the collect area takes the cancel branch.
                    if (response != null && response.body() != null) {
                        if (response.body().isSuccess()) {
                            showToast(getString(R.string.zg_add_attention_success));
                            collectIcon.setImageResource(R.drawable.ic_collect_orange);
                            collectText.setText(getString(R.string.already_collect));
                            detail.setYetConcern(true);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                }
            });
        } else if (event instanceof ChatLoginEvent) {
            startChat(selectedContact);
        }
    }

    /**
     * Back follows the on-screen back button. When jumpFrom is 0 (a launch through start) the
     * screen just finishes; otherwise it opens NavigationActivity. Returning true stops the
     * default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jumpFrom == 0) {
                finish();
            } else {
                navigateTo(NavigationActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the collection of this listing. With no chat account id stored, it only starts login
     * with from_to_attention and changes nothing here. Otherwise detail.isYetConcern picks the
     * call: updateAttention when the listing is already collected, addAttention when it is not. On
     * success both branches flip the icon, the label and the flag together, which keeps the next
     * tap in step.
     */
    private void initToolbar() {

        String nimAccId = UserSession.getNimAccId(appContext);
        if (TextUtils.isEmpty(nimAccId)) {
            LoginHelper.getInstance(appContext).login("from_to_attention",getSelf());
        } else {
            if (detail.isYetConcern()) {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_OfficeHouseDetail");
                RequestApi.updateAttention(new ReqAttention(detail.getId(),5), new RequestObserver<Data>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        b_2.a(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                showToast(getString(R.string.cancel_attention_success));
                                collectIcon.setImageResource(R.drawable.ic_collect_normal);
                                collectText.setText(getString(R.string.zg_add_attention));
                                detail.setYetConcern(false);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                });
            } else {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_OfficeHouseDetail");
                RequestApi.addAttention(new ReqAttention(detail.getId(),5), new RequestObserver<Data>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        b_2.a(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                showToast(getString(R.string.zg_add_attention_success));
                                collectIcon.setImageResource(R.drawable.ic_collect_orange);
                                collectText.setText(getString(R.string.already_collect));
                                detail.setYetConcern(true);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Installs the banner's per-page image loader. The page position indexes bannerBeans, so the
     * loader expects the data given to setBannerData to be that list.
     */
    private void handleKickOut() {
        bannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_image);
                // The image URL becomes the transition name, matching the name passed to
                // makeSceneTransitionAnimation in the banner click. setTransitionName exists only
                // from Lollipop, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setTransitionName(bannerBeans.get(position).getXBannerUrl());
                }
                ImageLoader.loadPlaceholderImage(appContext, imageView, bannerBeans.get(position).getXBannerUrl(), R.drawable.img_default_loading3);
            }
        });
    }

    /**
     * Builds the broker popup once, during initViews. The same popup serves call mode (1) and chat
     * mode (2); the contact and bottom-bar clicks pick the mode with setSelectedMode before they
     * show it.
     */
    private void initBrokerPopup() {
        View popupView = LayoutInflater.from(getAppContext()).inflate(R.layout.popupwindow_officedetail_broker, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView brokerRecycler = popupView.findViewById(R.id.recyclerView);
        brokerPopupLayout = popupView.findViewById(R.id.layout_broker);
        TextView cancelTextView = popupView.findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        brokerAdapter = new PopupWindowForOfficeAdapter(getAppContext(), brokerList, false, brokerRecycler);
        brokerRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        brokerRecycler.setAdapter(brokerAdapter);
        // showBrokerPopup dims the window to half alpha, and this listener restores full alpha on
        // any dismissal, including the cancel button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        brokerAdapter.setOnContactItemClickListener(new PopupWindowForOfficeAdapter.OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, int mode) {
                // Call mode stores the broker's phone, its display text and its user id, then asks
                // for confirmation. Confirming requests CALL_PHONE with code 1, and the call
                // itself is placed in onPermissionGranted. If the phone is empty, the confirm tap
                // does nothing and the dialog stays open.
                if (mode == 1) {
                    selectedPhone = detail.getBrokers().get(position).getPhone();
                    selectedPhoneText = detail.getBrokers().get(position).getPhoneText();
                    selectedUserId = detail.getBrokers().get(position).getUserId();
                    showThreeButtonDialog(selectedPhoneText, getString(R.string.contact_right_now), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(selectedPhone)) {
                                requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                dialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else if (mode == 2) {
                    selectedContact = detail.getBrokers().get(position);
                    String nimAccId = UserSession.getInviteCodeOrUserId(appContext);
                    if (TextUtils.isEmpty(nimAccId)) {
                        LoginHelper.getInstance(appContext).login("from_to_chatting",getSelf());
                    } else {
                        startChat(selectedContact);
                    }
                }
            }
        });
    }

    //保存浏览记录
    private void saveBrowseHistory() {
        // The database helper gets the application context before the DAO is used and is released
        // after. Each branch below runs between those two calls.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        FootprintDao dao = new FootprintDao();
        // One footprint row is kept per source id. The first visit inserts a full row, and later
        // visits only refresh its time, so the title, price and image keep the values from the
        // first visit.
        if (dao.getFootprintsBySourceId(detail.getId()).isEmpty()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(FootprintDao.sourceIdColumn, detail.getId());
            contentValues.put(FootprintDao.sourceTypeColumn, appContext.getString(R.string.house_type_office));
            contentValues.put(FootprintDao.sourceImgColumn, detail.getLogo());
            contentValues.put(FootprintDao.sourceTitleColumn, detail.getTitle());
            contentValues.put(FootprintDao.sourceAreaColumn, detail.getDistrict());
            // A negotiable price ("面议") is stored as that text; otherwise the numeric price is
            // stored as a string.
            contentValues.put(FootprintDao.sourcePriceColumn, "面议".equals(detail.getPriceText()) ? detail.getPriceText() : String.valueOf(detail.getPrice()));
            // For rent listings this copies the unit from the text view, and sale listings take the
            // unit-price unit from detail. The rent value only holds because the call at 843 runs
            // after the price block has filled unitPriceText. If saveBrowseHistory moves earlier,
            // the footprint gets a stale or empty unit.
            contentValues.put(FootprintDao.sourcePriceUnitColumn, detailType == 0 ? unitPriceText.getText().toString().trim()
                    : ("面议".equals(detail.getPriceText()) ? "" : detail.getPriceText()));
            // The house type is detailType, a dash and the office summary label; a rent listing,
            // for example, stores "0-" followed by that label.
            contentValues.put(FootprintDao.sourceHouseTypeColumn, detailType + "-" + getString(R.string.office_summary));
            contentValues.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.insert(contentValues);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.updateBySourceId(contentValues, detail.getId());
        }
        DbManager.getInstance().release();
    }

    //防暴击
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        boolean isDouble = time - lastClickTime < 1000;
        lastClickTime = time;
        return isDouble;
    }

    /**
     * Builds the share sheet with two of its entries hidden. Positions 0 and 1 share to WeChat and
     * WeChat Moments and refuse with a toast when there is no share URL. Position 2 opens the
     * share-picture screen with the listing fields, plus the first broker's picture and name when
     * there is a broker.
     */
    private void showShareDialog() {
        View sView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout7, null);
        sView.findViewById(R.id.tv_share_more).setVisibility(View.GONE);
        sView.findViewById(R.id.tv_others_share).setVisibility(View.GONE);
        showShareDialog(this, sView, new ShareItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (position == 0) {
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.share_fail));
                        return;
                    }
                    shareManager.shareToWeChat();
                } else if (position == 1) {
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.share_fail));
                        return;
                    }
                    shareManager.shareToWeChatCircle();
                } else if (position == 2) {

                    Bundle data = new Bundle();
                    data.putString("share_house_img", detail.getLogo());
                    data.putString("share_house_title", detail.getTitle());
                    data.putString("share_house_area", detail.getHouseSizeText());
                    data.putString("share_house_location", detail.getAddress());
                    data.putString("share_house_price", detail.getPriceDetailText());
                    data.putString("share_house_detail_url", detail.getShareUrl());
                    if (detail.getBrokers() != null && !detail.getBrokers().isEmpty()) {
                        data.putString("share_house_agent_img", detail.getBrokers().get(0).getUserPic());
                        data.putString("share_house_agent_name", detail.getBrokers().get(0).getUserName());
                    }
                    navigateTo(ShareHousePictureActivity.class, data);
                }
            }
        });

        //设置分享参数
        shareManager.setThumbImage(detail.getLogo());
        // The share parameters are set after the sheet is built but before it is shown, so they
        // are in place before any item can be tapped.
        shareManager.setDescription(detail.getShareContent());
        shareManager.setTitle(detail.getTitle());
        shareManager.setTargetUrl(detail.getShareUrl().trim());
        shareDialog.show();
    }

    private void showBrokerPopup() {
        // The window is dimmed before the popup appears. The popup's dismiss listener undoes this
        // by setting alpha back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        if (popupWindow != null) {
            // With Gravity.BOTTOM and zero offsets, the popup is anchored to the bottom of the
            // window that holds bottomBar.
            popupWindow.showAtLocation(bottomBar, Gravity.BOTTOM, 0, 0);//显示弹窗
        }
    }

    /**
     * Lists behind the two info grids. They are created in initData and cleared and refilled on
     * each successful load.
     */
    private List<ResOfficeResourceDetail.HouseResourceInfo> infoList;
    private List<ResOfficeResourceDetail.HouseResourceInfo> buildingInfoList;

    @Override
    protected void initViews() {
        // The activity draws its own toolbar inside the layout, so the base toolbar is hidden and
        // gets no top padding.
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        // The title view is looked up inside the loading layout's subtree, not the whole window.
        titleText = findViewById(R.id.loadingLayout).findViewById(R.id.tv_title);
        addressText = findViewById(R.id.tv_address);
        iconRecycler = findViewById(R.id.iconRecyclerView);
        priceTypeLabel = findViewById(R.id.tv_price_label);
        priceValue = findViewById(R.id.tv_price);
        areaLabel = findViewById(R.id.tv_area);
        houseSizeValue = findViewById(R.id.tv_housesize_value);
        houseSizeText = findViewById(R.id.tv_housesize);
        contactLabel = findViewById(R.id.tv_contact);
        decorateValue = findViewById(R.id.tv_decoration);
        unitPriceText = findViewById(R.id.tv_price_unit);
        chatLabel = findViewById(R.id.tv_chat_with);
        divider = findViewById(R.id.divider);
        summaryDivider = findViewById(R.id.divider3);
        summaryMoreLayout = findViewById(R.id.layout_summary_more);
        staticMapView = findViewById(R.id.iv_map);
        officeListRecycler = findViewById(R.id.officeListRecyclerView);
        contactLayout = findViewById(R.id.layout_contact);
        bottomBar = findViewById(R.id.layout_bottom_bar);
        addressLayout = findViewById(R.id.layout_address);
        summaryText = findViewById(R.id.tv_summary_text);
        mapButtonText = findViewById(R.id.tv_map);
        expandText = findViewById(R.id.tv_expand);
        loadingLayout = findViewById(R.id.loadingLayout);
        RelativeLayout toolbarBackground = findViewById(R.id.toolbar_background);
        backButton6 = findViewById(R.id.iv_back_button8);
        buildingNameText = findViewById(R.id.tv_building_name);
        shareButton = findViewById(R.id.iv_share_icon);
        collectIcon = findViewById(R.id.collect_icon);
        collectText = findViewById(R.id.tv_collect_right_now);
        // The toolbar background is padded by the status bar height so its contents sit below the
        // status bar.
        toolbarBackground.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        bannerView = findViewById(R.id.xBanner);
        infoRecycler = findViewById(R.id.rv_info);
        buildingInfoRecycler = findViewById(R.id.rv_buildinginfo);
        subwayRecycler = findViewById(R.id.subwayRecyclerView);
        priceLabel = findViewById(R.id.tv_price_info);
        totalPriceNumber = findViewById(R.id.tv_total_price);
        totalPriceUnit = findViewById(R.id.tv_total_price_unit);
        transLayout = findViewById(R.id.layout_traffic);
        buildingLinkText = findViewById(R.id.tv_building_info);
        recommendLayout = findViewById(R.id.layout_recommend1);
        contentLayout = findViewById(R.id.layout_content);
        //设置轮播图加载方式
        handleKickOut();
        //初始化中介弹窗
        initBrokerPopup();
    }

    @Override
    protected void initListeners() {
        // Same rule as the back key: finish when jumpFrom is 0, otherwise open NavigationActivity.
        backButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpFrom == 0) {
                    finish();
                } else {
                    navigateTo(NavigationActivity.class);
                }
            }
        });

        // A tap on the content area runs the collection toggle in initToolbar.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToolbar();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Opens the photo viewer on the tapped page with the full image list. The shared element
        // is the banner, and its transition name comes from bannerBeans at that position, matching
        // the name set in the loader.
        bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Bundle data = new Bundle();
                data.putStringArrayList("phone_view_enlarge", detail.getImages());
                data.putInt("phone_view_current_page", position);
                MobclickAgent.onEvent(getSelf(), "ClickPicture_OfficeHouseDetail");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(OfficeResourceDetailActivity.this, bannerView, bannerBeans.get(position).getXBannerUrl());
                navigateWithOptions(PhotoViewActivity.class, data, options);
            }
        });

        // Alternates between 200 lines (expanded) and 4 lines (collapsed) and swaps the label to
        // match. The flag flips after each tap.
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (summaryExpanded) {
                    summaryText.setMaxLines(200);
                    expandText.setText(getString(R.string.summary_packup));
                } else {
                    summaryText.setMaxLines(4);
                    expandText.setText(getString(R.string.summary_expand));
                }
                summaryExpanded = !summaryExpanded;
            }
        });

        // Opens the building's own detail with the same detailType and jumpMode true. The tap is
        // ignored while the building id is empty.
        buildingLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(detail.getBuildingId())) {
                    MobclickAgent.onEvent(getSelf(), "ClickBuilding_OfficeHouseDetail");
                    OfficeHouseDetailActivity.start(appContext, detail.getBuildingId(),detailType,true);
                }
            }
        });
    }

    /**
     * Reads detail_id and jump_from, then requests the detail. With JumpMode true the values come
     * straight from the intent extras; otherwise they come from getIntentBundle. Every reload
     * listener below calls this method again, so a retry re-reads the bundle and sends a fresh
     * request.
     */
    public void initInviteCodeDialog() {
        Bundle intentBundle = null;
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            intentBundle = getIntent().getExtras();
        } else {
            intentBundle = getIntentBundle();
        }

        detailId = intentBundle.getString("detail_id");

        jumpFrom = intentBundle.getInt("jump_from");

        ResourceRequests.loadOfficeResourceDetail(new ReqOfficeResourceDetail(detailId,detailType), new RequestObserver<ResOfficeResourceDetail>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            // A transport or parse failure shows the no-network state with a reload action and
            // hides the content and the share button.
            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        initInviteCodeDialog();
                    }
                });
                contentLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceDetail>> response) {
                // A missing response or body changes nothing, so the loading dialog is not
                // dismissed on that path.
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        contentLayout.setVisibility(View.VISIBLE);
                        // The share button is hidden here and shown further down only when the
                        // listing has a share URL.
                        shareButton.setVisibility(View.GONE);
                        // The click handlers bound further down capture this instance, so each
                        // successful load must rebind them.
                        detail = response.body().getData();
                        // These four lists are cleared before they are refilled, so reloading does
                        // not append a second copy of the images, tags or facts.
                        bannerBeans.clear();
                        tagList.clear();
                        infoList.clear();
                        buildingInfoList.clear();
                        buildingNameText.setText(detail.getBuildingName());
                        if (detail.getInfo() != null) {
                            infoList.addAll(detail.getInfo());
                        }
                        if (detail.getBuildingInfo() != null) {
                            buildingInfoList.addAll(detail.getBuildingInfo());
                        }
                        infoAdapter.notifyDataSetChanged();
                        buildingInfoAdapter.notifyDataSetChanged();
                        // Banner data is set only when the listing has images; with none, the
                        // banner keeps whatever it held before.
                        if (detail.getImages() != null && !detail.getImages().isEmpty()) {
                            for (String imageUrl : detail.getImages()) {
                                bannerBeans.add(new ScaleBannerBean(imageUrl));
                            }
                            bannerView.setIsClipChildrenMode(true);
                            bannerView.setBannerData(R.layout.item_detail_banner, bannerBeans);
                        }
                        // The rent or sale tag is always first, followed by the operate tags and
                        // then the feature tags.
                        tagList.add(detailType == 0 ? "出租" : "出售");

                        if (detail.getOperateTags() != null && !detail.getOperateTags().isEmpty()) {
                            tagList.addAll(detail.getOperateTags());
                        }
                        if (detail.getFeatureTagsName() != null && !detail.getFeatureTagsName().isEmpty()) {
                            tagList.addAll(detail.getFeatureTagsName());
                        }

                        titleText.setText(detail.getTitle());
                        iconAdapter.setItems(tagList);
                        addressText.setText(detail.getAddress());
                        addressLayout.setVisibility(TextUtils.isEmpty(detail.getAddress()) ? View.GONE : View.VISIBLE);
                        decorateValue.setText(TextUtils.isEmpty(detail.getDecorateText()) ? "—" : detail.getDecorateText());
                        // Rent listings lead with the unit price: the headline gets getPrice,
                        // unitPriceText gets getPriceText, and the second line, labeled 总价, shows
                        // the total. When getPriceText is "面议", only the headline is set, to that
                        // text, and the unit and the second line keep what the layout had.
                        if (detailType == 0) {
                            priceTypeLabel.setText(getString(R.string.single_price));
                            if (!"面议".equals(detail.getPriceText())) {
                                priceValue.setText(String.valueOf(detail.getPrice()));

                                unitPriceText.setText(String.valueOf(detail.getPriceText()));

                                priceLabel.setText("总价");

                                if ("面议".equals(detail.getTotalPriceText())) {
                                    totalPriceNumber.setText("面议");
                                    totalPriceUnit.setText("");
                                } else {
                                    totalPriceNumber.setText(detail.getTotalPrice());
                                    totalPriceUnit.setText(detail.getTotalPriceText());
                                }
                            } else {
                                priceValue.setText(detail.getPriceText());
                            }
                        } else {
                            priceTypeLabel.setText(getString(R.string.total_price));
                            // For sale listings, the roles are swapped. The headline shows the
                            // total price and the second line shows the unit price. This branch
                            // compares getTotalPriceText with "面议".
                            if (!"面议".equals(detail.getTotalPriceText())) {
                                priceValue.setText(String.valueOf(detail.getTotalPrice()));

                                unitPriceText.setText(String.valueOf(detail.getTotalPriceText()));

                                priceLabel.setText("单价");

                                // For a sale, the second line shows the unit price, or "面议" with
                                // an empty unit.
                                if ("面议".equals(detail.getPriceText())) {
                                    totalPriceNumber.setText("面议");
                                    totalPriceUnit.setText("");
                                } else {
                                    totalPriceNumber.setText(detail.getPrice() + "");
                                    totalPriceUnit.setText(detail.getPriceText());
                                }
                            } else {
                                priceValue.setText(detail.getTotalPriceText());
                            }
                        }

                        // The transit section is shown only when there are entries. Its list is
                        // appended to here, not cleared.
                        if (detail.getTransInfo() != null && !detail.getTransInfo().isEmpty()) {
                            transInfoList.addAll(detail.getTransInfo());
                            subwayAdapter.notifyDataSetChanged();
                            transLayout.setVisibility(View.VISIBLE);
                        } else {
                            transLayout.setVisibility(View.GONE);
                        }
                        // Builds the building link from the name and the listing count; a building
                        // named "A座" with 12 listings gives "查看A座12套租售".
                        buildingLinkText.setText("查看" + detail.getBuildingName() + detail.getRentalQuantity() + "套租售");

                        houseSizeValue.setText(detail.getHouseSize() + "");
                        houseSizeText.setText(detail.getHouseSizeText());

                        // Without a static map image, the address label, the map image, the map
                        // button and two separator lines are all hidden.
                        if (TextUtils.isEmpty(detail.getStaticMap())) {
                            findViewById(R.id.tv_address_label).setVisibility(View.GONE);
                            findViewById(R.id.v_line2).setVisibility(View.GONE);
                            findViewById(R.id.iv_map).setVisibility(View.GONE);
                            findViewById(R.id.tv_map).setVisibility(View.GONE);
                            findViewById(R.id.v_line3).setVisibility(View.GONE);
                        } else {
                            ImageLoader.loadPlaceholderImage(getAppContext(), staticMapView,
                                    detail.getStaticMap(), R.drawable.ic_blank);
                        }

                        // The recommend section is shown only for a non-empty list. The adapter is
                        // notified in both cases.
                        if (detail.getRecommendList() != null && !detail.getRecommendList().isEmpty()) {
                            recommendLayout.setVisibility(View.VISIBLE);
                            recommendList.addAll(detail.getRecommendList());
                        } else {
                            recommendLayout.setVisibility(View.GONE);
                        }
                        officeListAdapter.notifyDataSetChanged();

                        // The summary is first clipped to four lines. The line count is known only
                        // after layout, so a one-time pre-draw listener hides the expand row when
                        // the text fits in four lines. The listener then removes itself, and
                        // returning true lets the draw go ahead.
                        if (!TextUtils.isEmpty(detail.getSummary())) {
                            int expandMaxLines = 4;
                            summaryText.setMaxLines(expandMaxLines);
                            summaryText.setText(detail.getSummary());
                            summaryText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    if (summaryText.getLineCount() <= expandMaxLines) {
                                        summaryMoreLayout.setVisibility(View.GONE);
                                    }
                                    summaryText.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return true;
                                }
                            });
                        } else {
                            // An empty summary hides the whole summary block: its text, its expand
                            // row, its heading and both dividers.
                            summaryDivider.setVisibility(View.GONE);
                            chatLabel.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            summaryMoreLayout.setVisibility(View.GONE);
                            summaryText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(detail.getShareUrl())) {
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.GONE);
                        }

                        // These three calls replace the listeners on the contact area, the map
                        // views, the address row and the bottom bar, each bound to the detail just
                        // received.
                        bindMapAndBrokerClicks(detail);

                        bindMapClick(detail);

                        bindCallClick(detail);

                        // brokerList is refilled from the same broker list in the same order,
                        // which lets the popup's click handler index detail.getBrokers() by row
                        // position.
                        brokerList.clear();
                        if (detail.getBrokers() != null && !detail.getBrokers().isEmpty()) {
                            brokerList.addAll(detail.getBrokers());
                        }
                        brokerAdapter.notifyDataSetChanged();
                        saveBrowseHistory();
                        // The collect icon and label show the server's concern flag for this
                        // listing.
                        collectIcon.setImageResource(detail.isYetConcern() ? R.drawable.ic_collect_orange : R.drawable.ic_collect_normal);
                        collectText.setText(detail.isYetConcern() ? getString(R.string.already_collect) : getString(R.string.zg_add_attention));
                        dismissDialog();
                    } else {
                        // Code 189 shows the empty state with a reload action.
                        if (189 == response.body().getCode()) {
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                                @Override
                                public void onReload(View view) {
                                    initInviteCodeDialog();
                                }
                            });
                            contentLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                        } else if (803 == response.body().getCode()) {
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Error);
                            if (inviteCodeDialog.isShowing()) {
                                inviteCodeDialog.dismiss();
                            }
                            showConfirmDialog("该盘源数据正在审核中", getString(R.string.zg_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //删除本地足迹
                                    DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                    FootprintDao footprintDao = new FootprintDao();
                                    footprintDao.deleteBySourceId(detailId);
                                    DbManager.getInstance().release();
                                    EventBus.getDefault().post(new AttentionEvent2(detailId, 5));
                                    EventBus.getDefault().post(new HouseRemovedEvent(detailId));
                                    finish();
                                }
                            });
                            contentLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                        } else if (190 == response.body().getCode()) {
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Error);
                            if (inviteCodeDialog.isShowing()) {
                                inviteCodeDialog.dismiss();
                            }
                            showConfirmDialog("该盘源数据正在审核中", getString(R.string.zg_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //删除本地足迹
                                    DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                    FootprintDao footprintDao = new FootprintDao();
                                    footprintDao.deleteBySourceId(detailId);
                                    DbManager.getInstance().release();
                                    EventBus.getDefault().post(new AttentionEvent2(detailId, 5));
                                    EventBus.getDefault().post(new HouseRemovedEvent(detailId));
                                    finish();
                                }
                            });
                            contentLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                        } else {
                            // Any other failure code shows the error state with a reload action.
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Error);
                            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                                @Override
                                public void onReload(View view) {
                                    initInviteCodeDialog();
                                }
                            });
                            contentLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    /**
     * The contact area opens the broker popup in chat mode with the popup's header hidden, or
     * shows a toast when the listing has no brokers. The map image and the map button open the map
     * screen only when both the latitude and the longitude are non-zero, but they send the
     * analytics event before that check.
     */
    private void bindMapAndBrokerClicks(ResOfficeResourceDetail houseDetail) {
        //弹出经纪人弹窗（聊天模式）
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brokerAdapter.setSelectedMode(2);
                brokerPopupLayout.setVisibility(View.GONE);
                if (houseDetail.getBrokers() == null || houseDetail.getBrokers().isEmpty()) {
                    showToast("暂无该经纪人聊天账号");
                } else {
                    showBrokerPopup();
                }
            }
        });

        staticMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickBuildingAddressAndAverageResidence_OfficeHouseDetail");
                if (houseDetail.getLatitude()!=0&&houseDetail.getLongitude()!=0){
                    Bundle data = new Bundle();
                    data.putDouble("map_configua_latitude",houseDetail.getLatitude());
                    data.putDouble("map_configua_longitude",houseDetail.getLongitude());
                    data.putString("map_configua_name",houseDetail.getAddress());
                    data.putString("rent_or_sale_from","from_recommend_detail");
                    navigateTo(MapDetailConfigurationActivity.class, data);
                }

            }
        });

        mapButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickBuildingAddressAndAverageResidence_OfficeHouseDetail");
                if (houseDetail.getLatitude()!=0&&houseDetail.getLongitude()!=0){

                    Bundle data = new Bundle();
                    data.putDouble("map_configua_latitude",houseDetail.getLatitude());
                    data.putDouble("map_configua_longitude",houseDetail.getLongitude());
                    data.putString("map_configua_name",houseDetail.getAddress());
                    data.putString("rent_or_sale_from","from_recommend_detail");
                    navigateTo(MapDetailConfigurationActivity.class, data);
                }

            }
        });
    }

    /**
     * The address row opens the same map screen under the same non-zero coordinate rule. Here the
     * analytics event is sent only when the map actually opens.
     */
    private void bindMapClick(ResOfficeResourceDetail houseDetail) {
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseDetail.getLatitude()!=0&&houseDetail.getLongitude()!=0){
                    Bundle data = new Bundle();
                    data.putDouble("map_configua_latitude",houseDetail.getLatitude());
                    data.putDouble("map_configua_longitude",houseDetail.getLongitude());
                    data.putString("map_configua_name",houseDetail.getAddress());
                    data.putString("rent_or_sale_from","from_recommend_detail");
                    MobclickAgent.onEvent(getSelf(), "ClickBuildingAddressAndAverageResidence_OfficeHouseDetail");
                    navigateTo(MapDetailConfigurationActivity.class, data);
                }
            }
        });
    }

    /**
     * Request code 1 is the CALL_PHONE request made from the call-mode confirmation. The
     * permission is checked again before anything is sent. The call is then reported with the
     * phone number and the current time, plus the broker's user id when known, and the dialer
     * starts at once without waiting for the report. The report's failure is ignored and its
     * success only logs the phone text.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_OfficeHouseDetail");
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + selectedPhone);
            intent.setData(data);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            ReqCallPhone phoneRequest =  new ReqCallPhone(selectedPhone,System.currentTimeMillis());
            if (!TextUtils.isEmpty(selectedUserId)){
                phoneRequest.setUserId(selectedUserId);
            }
            ResourceRequests.callPhone(phoneRequest,new RequestObserver<Data>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {
                }

                @Override
                public void onFailures(ApiException e) {

                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    com.blankj.utilcode.util.LogUtils.d(selectedPhoneText);
                }
            });
            startActivity(intent);
        }
    }


    /**
     * Opens a private chat about this listing, passing the broker's ids and name, the listing's
     * logo and title, and a type string made of "4-" and detailType, for example "4-0" for a rent
     * listing.
     */
    private void startChat(HouseContactBean concactBean) {
        MobclickAgent.onEvent(getSelf(), "ClickChat_OfficeHouseDetail");
        DetailContactHelper.startPrivateChat(this,detail.getId(),concactBean.getAccId(),concactBean.getUserId(),concactBean.getUserName(),concactBean.getPhoneText(),detail.getLogo(),detail.getTitle(),"4-"+detailType);
    }

    /**
     * The bottom bar opens the broker popup in call mode with its header visible, or shows a toast
     * when there are no brokers.
     */
    private void bindCallClick(ResOfficeResourceDetail houseDetail) {
        //弹出经纪人弹窗（电话模式）
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brokerPopupLayout.setVisibility(View.VISIBLE);
                brokerAdapter.setSelectedMode(1);
                if (houseDetail.getBrokers() != null && !houseDetail.getBrokers().isEmpty()) {
                    showBrokerPopup();
                } else {
                    showToast("暂无该经纪人联系方式");
                }
            }
        });
    }

    /**
     * Start office resource detail activity.
     *
     * @param context  the context
     * @param detailId the detail id
     */
    public static void start(Context context, String detailId,int detailType,boolean jumpMode) {
        // Launches with jumpFrom 0, so back from the new screen just finishes it.
        startWithJumpFrom(context, detailId,detailType,0,jumpMode);
    }

    /**
     * Puts JumpMode as a separate extra and detail_id, detail_type and jump_from in one bundle,
     * which initData and initInviteCodeDialog read back. isDoubleClick drops a launch that comes
     * within one second of the previous attempt by any caller, because its timestamp is static.
     */
    public static void startWithJumpFrom(Context context, String detailId,int detailType, int jumpFrom,boolean jumpMode){
        Intent intent = new Intent(context, OfficeResourceDetailActivity.class);
        intent.putExtra("JumpMode",jumpMode);
        Bundle data = new Bundle();
        data.putString("detail_id", detailId);
        data.putInt("detail_type",detailType);
        data.putInt("jump_from", jumpFrom);
        intent.putExtras(data);
        intent.setFlags(276824064);
        if (!isDoubleClick()) {
            context.startActivity(intent);
        }
    }
}
