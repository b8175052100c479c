/*
 * Shows the detail page of one office building offered for rent or sale. The house id and type
 * come from the launching intent, and loadDetail fills the banner, tag grid, price and area,
 * summary, transit, info grid, recommendations, broker popup and a first page of units.
 * loadResources reloads only the unit list when the rent/sale tab or an area section changes; it
 * shares the request object and area bounds with updateTabState and onSectionSelected. Adapters
 * are bound in initData to lists the callbacks clear and refill in place. Follow, share, call and
 * chat all read the last loaded officeHouseDetail, and follow and chat go through login when no
 * session exists.
 */
package com.quanotor.partner.zg.activity.detail.office;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.common.ShareHousePictureActivity;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewWithTagActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeBuildMoreHouseActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeHouseListAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeInfoAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceTitleListAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.PopupWindowForOfficeAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.SubwayInfoAdapter;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.AreaSection;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.HouseContactBean;
import com.quanotor.partner.zg.common_lib.bean.HouseImageBean;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.HouseRemovedEvent;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficeHouseDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, View.OnClickListener, OfficeResourceTitleListAdapter.OnSectionSelectedListener {
    /**
     * Static, so one timestamp is shared by every instance and by the static start helpers;
     * isFastClick reads and overwrites it on each call.
     */
    private static long lastClickTime;
    private RelativeLayout chatLayout;
    private OfficeResourceTitleListAdapter resourceTitleListAdapter;
    private RelativeLayout contactOwner;
    private TextView houseTypeAndPriceText;
    private TextView buildingTypeText;
    private TextView pricePerTimeText;
    private TextView buildingTypeDescText;
    private TextView houseTypeAndEncompassedAreaText;
    private TextView encompassedAreaText;
    /**
     * Broker contact popup built once in initViews through initContactPopup; it serves both the
     * phone mode (contactOwner) and the chat mode (chatLayout).
     */
    private PopupWindow recommendPopupWindow;
    private LinearLayout optionLayout;
    private PopupWindowForOfficeAdapter recommendPopupWindowAdapter;
    private RelativeLayout addressLayout;
    private XBanner banner;
    private RelativeLayout recommendPopupWindowLayout;
    private RelativeLayout recommendLayout;
    private HouseDetailIconAdapter houseDetailIconAdapter;
    /**
     * Broker picked for chat in the popup; kept so that a ChatLoginEvent arriving after login can
     * resume the same chat.
     */
    private HouseContactBean chatBean;
    private RecyclerView officedetailtaglist;
    private RelativeLayout rentAndSaleChooseLayout;
    private TextView summaryText;
    private TextView summaryTitleText;
    private ImageView comeBack2;
    /**
     * Building id read from the launch bundle; it keys the detail request, the unit request, the
     * footprint row and the removal events.
     */
    private String houseId;
    private LoadingLayout include;
    private TextView tvTopTitle;
    private ImageView shareButton;
    private ImageView concern_yes;
    private RelativeLayout concernLayout;
    private RecyclerView officeDetailRecommendBuildingList;
    private OfficeHouseListAdapter officeHouseListAdapter;
    private TextView tvConcernText;
    /**
     * A TextView despite its name; loadDetail hides it with the other map views when there is no
     * static map, and setupMapClicks makes it open the map screen.
     */
    private TextView locationImg;
    private TextView ToggleButtonText;
    private RecyclerView officedetailtaglistValue;
    private OfficeInfoAdapter officeInfoAdapter;
    /**
     * Backing list of officeInfoAdapter, created in initData and cleared and refilled by
     * loadDetail.
     */
    private List<ResOfficeResourceDetail.HouseResourceInfo> info;
    private RecyclerView officeDetailManageLayout;
    private TextView rentText;
    private TextView sellText;
    private RelativeLayout rentLayout;
    private RelativeLayout sellLayout;
    private TextView price;
    private TextView width;
    private OfficeResourceListAdapter officeResourceListAdapter;
    private TextView moreResources;
    private RecyclerView officeDetailSupportingFacilities;
    private TextView tvOfficeBuildTitle;
    private SubwayInfoAdapter officeSubwayAdapter;
    private TextView addressText;
    private View linedView;
    private RelativeLayout officeDetailSubway;
    private ImageView baiduType;
    private RecyclerView officeDetailAreaRangeRv;
    /**
     * Overwritten in initData from "jump_from"; 0 makes back finish this screen, any other value
     * navigates to NavigationActivity instead.
     */
    private int fromWhere = 1;
    /**
     * True while the summary is collapsed to four lines; the toggle button flips it after each
     * click.
     */
    private boolean isRequest = true;
    /**
     * Banner entries, one per image URL in display order; initBanner and the banner click both
     * index it by banner position, so it must stay in step with the data given to setBannerData.
     */
    private ArrayList<ScaleBannerBean> list = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();
    private ArrayList<String> stringList = new ArrayList<>();
    private ResOfficeHouseDetail officeHouseDetail = new ResOfficeHouseDetail();

    //大家正在看
    private List<ResOfficeHouseListBean.OfficeHouseListBean> officeHouseList = new ArrayList<>();

    /**
     * Type the detail page was opened with (0 rent, otherwise sale in loadDetail's tags); it stays
     * fixed, while houseType follows the tab the user picks for the unit list.
     */
    private int detailType = 0;

    private List<ResOfficeResourceListBean.OfficeResourceListBean> resourceList = new ArrayList<>();
    List<String> subways = new ArrayList<>();
    private List<AreaSection> areaSectionTitleListTitle = new ArrayList<>();
    private List<AreaSection> rentAreaSection = new ArrayList<>();
    private List<AreaSection> saleAreaSection = new ArrayList<>();
    /**
     * One request object reused by every loadResources call; updateTabState resets its price
     * bounds and loadResources rewrites the other fields each time.
     */
    private ReqOfficeResourceList request = new ReqOfficeResourceList();
    /**
     * Area bounds of the selected section as strings; null or empty means no bound. updateTabState
     * clears both and onSectionSelected sets both.
     */
    private String areaSectionMin = null;
    private String areaSectionMax = null;
    /**
     * Phone and user id of the broker last chosen for a call, stored here because the call is
     * placed later in onPermissionGranted.
     */
    private String phone = "";
    private List<HouseContactBean> mContactBeanList = new ArrayList<>();

    //更多资源 - 租售类型
    private int houseType = 0;
    /**
     * Read together with phone in onPermissionGranted when the call permission is granted.
     */
    private String userId = "";


    @Override
    protected void initData() {
        // Uses the field views, so initViews must already have run for this screen.
        tvTopTitle.setText(getString(2131689802));
        // The type is read from the intent extras directly, while the id and origin below come
        // from a bundle chosen by JumpMode.
        detailType = getIntent().getExtras().getInt("detail_type");
        if (detailType!=0)
            MobclickAgent.onEvent(getSelf(), "OpenSellOfficeBuildingDetail_OfficeBuildingDetail");
        else
            MobclickAgent.onEvent(getSelf(), "OpenRentOfficeBuildingDetail_OfficeBuildingDetail");
        Bundle bundle;
        // With JumpMode the values are in the intent extras themselves, as start and
        // startWithJumpFrom put them; otherwise they come from getIntentBundle.
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            bundle = getIntent().getExtras();
        } else {
            bundle = getIntentBundle();
        }
        houseId = bundle.getString("detail_id");
        fromWhere = bundle.getInt("jump_from");
        summaryTitleText.setText(getString(2131689672));

        //房源标签
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getAppContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        officedetailtaglist.setLayoutManager(gridLayoutManager);
        houseDetailIconAdapter = new HouseDetailIconAdapter(getAppContext());
        officedetailtaglist.setAdapter(houseDetailIconAdapter);

        //大家正在看
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        officeDetailRecommendBuildingList.setLayoutManager(linearLayoutManager);
        // The adapter is given officeHouseList itself, so loadDetail only appends to that list and
        // notifies.
        officeHouseListAdapter = new OfficeHouseListAdapter(appContext, officeHouseList, false, officeDetailRecommendBuildingList,1);
        officeDetailRecommendBuildingList.setAdapter(officeHouseListAdapter);
        officeDetailRecommendBuildingList.addItemDecoration(
                new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), 2131099680)));

        //楼盘信息
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(appContext, 2);
        officedetailtaglistValue.setLayoutManager(gridLayoutManager2);
        info = new ArrayList<>();
        officeInfoAdapter = new OfficeInfoAdapter(appContext, info, false, officedetailtaglistValue);
        officedetailtaglistValue.setAdapter(officeInfoAdapter);

        //交通信息
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(appContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        officeDetailSupportingFacilities.setLayoutManager(linearLayoutManager2);
        // The transit adapter holds the subways list, which loadDetail fills from getTransInfo.
        officeSubwayAdapter = new SubwayInfoAdapter(appContext, subways, false, officeDetailSupportingFacilities, "from_house_list");
        officeDetailSupportingFacilities.setAdapter(officeSubwayAdapter);

        //更多资源列表
        officeResourceListAdapter = new OfficeResourceListAdapter(getAppContext(), resourceList, false, officeDetailManageLayout, 0);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(appContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        officeDetailManageLayout.setLayoutManager(linearLayoutManager3);
        officeDetailManageLayout.setAdapter(officeResourceListAdapter);

        //更多资源选择面积
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        officeDetailAreaRangeRv.setLayoutManager(linearLayoutManager4);
        resourceTitleListAdapter = new OfficeResourceTitleListAdapter(appContext, areaSectionTitleListTitle);
        officeDetailAreaRangeRv.setAdapter(resourceTitleListAdapter);
        resourceTitleListAdapter.setOnSectionSelectedListener(this);

        //请求数据
        houseType = detailType;
        // The detail request is sent first; updateTabState then resets the tab state, and while
        // rentAreaSection and saleAreaSection are still empty it leaves the section strip empty.
        // The detail response later fills the strip and the unit list for detailType.
        loadDetail();
        updateTabState();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Only a successful return with data moves the banner; a missing "image_position" extra
        // passes -1 to setBannerCurrentItem.
        if (resultCode == RESULT_OK && data != null) {
            int index = data.getIntExtra("image_position", -1);
            if (banner != null) {
                banner.setBannerCurrentItem(index);
            }
        }
        // The super call runs after the banner is positioned.
        super.onActivityReenter(resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id is the one initViews assigns to rentLayout; houseType 0 selects rent units.
            case 2131296936:
                // Tab switching first resets bounds and titles in updateTabState, then requests
                // page 1 with no area limit.
                houseType = 0;
                updateTabState();
                loadResources();
                break;
            // This id belongs to sellLayout; houseType 1 selects sale units.
            case 2131296938:
                houseType = 1;
                updateTabState();
                loadResources();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed only when showing and then dropped, so it is not left attached to
        // a window that is going away.
        if (recommendPopupWindow != null && recommendPopupWindow.isShowing()) {
            recommendPopupWindow.dismiss();
            recommendPopupWindow = null;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Follows the building after a login that began from toggleConcern's "from_to_attention"
        // route; on success it sets the followed icon, text and flag like the add branch there.
        if (event instanceof AttentionEvent) {
            MobclickAgent.onEvent(getSelf(), "ClickCollection_OfficeBuildingDetail");
            // This request is built without the detailType argument that toggleConcern passes.
            ReqAttention reqAttention = new ReqAttention(officeHouseDetail.getId(), 4);
            RequestApi.addAttention(reqAttention, new RequestObserver<Data>() {
                @Override
                public void onFailures(ApiException apiException) {
                    dismissDialog();
                    b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    dismissDialog();
                    // A null response or body leaves the icon and flag unchanged.
                    if (response == null || response.body() == null) return;
                    if (response.body().isSuccess()) {
                        showToast(getString(2131689504));
                        concern_yes.setImageResource(2131230941);
                        tvConcernText.setText(getString(2131689657));
                        officeHouseDetail.setYetConcern(true);
                    } else {
                        showToast(response.body().getMsg());
                    }
                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {
                }
            });
        } else if (event instanceof ChatLoginEvent) {
            // Resumes the chat with the broker saved in chatBean when the user was sent to log in
            // from the popup.
            startChat(chatBean);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here (returns true) so the system default does not also run; the same
        // choice is made by the comeBack2 button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromWhere == 0) {
                finish();
            } else {
                navigateTo(NavigationActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showContactPopup() {
        // Dims the activity window to half opacity while the popup shows; the dismiss listener set
        // in initContactPopup restores full opacity.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        // Anchored to the bottom of the screen through contactOwner's window.
        if (recommendPopupWindow != null)
            recommendPopupWindow.showAtLocation(contactOwner, Gravity.BOTTOM, 0, 0);

    }

    private void toggleConcern() {
        // Login is judged by the NIM account id here, whereas chat in the popup checks the user
        // id.
        if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
            LoginHelper.getInstance(appContext).login("from_to_attention", getSelf());
        } else {
            // The current follow state decides the call: updateAttention when already followed,
            // addAttention otherwise; each success flips the icon, text and isYetConcern to the
            // other state.
            if (officeHouseDetail.isYetConcern()) {//已经关注，取消关注
                MobclickAgent.onEvent(getSelf(), "ClickCollection_OfficeBuildingDetail");

                // The type travels as a string, e.g. detailType 1 becomes "1".
                ReqAttention reqAttention = new ReqAttention(officeHouseDetail.getId(), detailType+"", 4);
                RequestApi.updateAttention(reqAttention, new RequestObserver<Data>() {
                    @Override
                    public void onFailures(ApiException apiException) {
                        dismissDialog();
                        b_2.a(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response == null || response.body() == null) return;
                        if (response.body().isSuccess()) {
                            showToast(getString(2131689536));
                            concern_yes.setImageResource(2131230940);
                            tvConcernText.setText(getString(2131689515));
                            officeHouseDetail.setYetConcern(false);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {
                    }
                });
            } else {//去关注
                MobclickAgent.onEvent(getSelf(), "ClickCollection_OfficeBuildingDetail");
                ReqAttention reqAttention = new ReqAttention(officeHouseDetail.getId(), detailType+"", 4);
                RequestApi.addAttention(reqAttention, new RequestObserver<Data>() {
                    @Override
                    public void onFailures(ApiException apiException) {
                        dismissDialog();
                        b_2.a(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response == null || response.body() == null) return;
                        if (response.body().isSuccess()) {
                            showToast(getString(2131689504));
                            concern_yes.setImageResource(2131230941);
                            tvConcernText.setText(getString(2131689657));
                            officeHouseDetail.setYetConcern(true);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {
                    }
                });
            }
        }
    }

    private void loadResources() {
        // houseType picks rent (0) or sale (1) units for the current tab.
        request.setHouseType(houseType);
        // Always the first page of four rows; the full list is left to
        // OfficeBuildMoreHouseActivity.
        request.setCurrentPage(1);
        request.setPageRows(4);
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        request.setBuildingId(houseId);
       // An empty or null bound is sent as null so the server gets no limit. Example: a section
       // with min "100" and max "" sends min 100 and no max. A non-numeric value makes
       // Integer.parseInt throw NumberFormatException before the request is sent.
       if (!TextUtils.isEmpty(areaSectionMax)){
            request.setHouseSizeMax(Integer.parseInt(areaSectionMax));
        }else {
           request.setHouseSizeMax(null);
       }
        if (!TextUtils.isEmpty(areaSectionMin)){
            request.setHouseSizeMin(Integer.parseInt(areaSectionMin));
        }else {
           request.setHouseSizeMin(null);
       }
        ResourceRequests.loadOfficeResourceList(request, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onFailures(ApiException apiException) {
                dismissDialog();
                b_2.a(apiException.getDisplayMessage());
                // A failure switches the whole page's LoadingLayout to Error; its reload action
                // retries only the unit request.
                include.setStatus(LoadingLayout.Error);
                include.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadResources();
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResOfficeResourceListBean data = response.body().getData();
                        // The unit list is replaced, not appended, so each tab or section change
                        // shows only the new page.
                        if (data != null) {
                            resourceList.clear();
                            resourceList.addAll(data.getList());
                            officeResourceListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        include.setStatus(LoadingLayout.Error);
                        include.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadResources();
                            }
                        });
                    }
                }
                // The progress dialog shown in onStart is closed after any response, including a
                // null one.
                dismissDialog();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showDialog();
            }
        });
    }

    private void initBanner() {
        // The adapter binds each banner view to the entry at the same position in list.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView bannerImage = (ImageView) view.findViewById(2131296557);
                // Transition names exist only from Lollipop on; the URL is used as the name so it
                // matches the shared element name built in the banner click handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bannerImage.setTransitionName(list.get(position).getXBannerUrl());
                }
                ImageLoader.loadPlaceholderImage(appContext, bannerImage, list.get(position).getXBannerUrl(), 2131231266);
            }
        });

    }


    private void initContactPopup() {
        // The popup is built once; its content comes from the shared mContactBeanList, which
        // loadDetail refills.
        View contentView = LayoutInflater.from(getAppContext()).inflate(2131427485, null);
        recommendPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recommendPopupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which in turn
        // triggers the dismiss listener.
        recommendPopupWindow.setOutsideTouchable(true);
        RecyclerView pageList = (RecyclerView) contentView.findViewById(2131296871);
        recommendPopupWindowLayout = (RelativeLayout) contentView.findViewById(2131296942);
        TextView popupDivider = (TextView) contentView.findViewById(2131297122);
        popupDivider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendPopupWindow.dismiss();
            }
        });

        recommendPopupWindowAdapter = new PopupWindowForOfficeAdapter(getAppContext(), mContactBeanList, false, pageList);
        pageList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pageList.setAdapter(recommendPopupWindowAdapter);

        // Undoes the dimming applied in showContactPopup whenever the popup closes by any path.
        recommendPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        recommendPopupWindowAdapter.setOnContactItemClickListener(new PopupWindowForOfficeAdapter.OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, int clickType) {

                // clickType 1 is a call and 2 a chat. The broker is looked up in
                // officeHouseDetail's list, which has the same contents in the same order as
                // mContactBeanList.
                if (clickType == 1) {
                    phone = officeHouseDetail.getBrokers().get(position).getPhone();
                    userId = officeHouseDetail.getBrokers().get(position).getUserId();
                    showThreeButtonDialog(phone, getString(2131689532), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //拨打电话
                            if (!TextUtils.isEmpty(phone)) {
                                // Request code 1 is matched in onPermissionGranted, which places
                                // the call with the stored phone and userId.
                                requestPermissionsIfNeeded(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                dialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else if (clickType == 2) {
                    chatBean = officeHouseDetail.getBrokers().get(position);

                    // Without a user id the login flow starts; the chat resumes through the
                    // ChatLoginEvent branch using the saved chatBean.
                    if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                        LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                    } else {
                        startChat(chatBean);
                    }
                }

            }
        });
    }

    private void saveBrowseHistory() {
        // The database manager is pointed at the storage context before the DAO is used and
        // released at the end of this method.
        DbManager.getInstance().setContext(StorageManager.getInstance().getContext());
        FootprintDao dao = new FootprintDao();
        // An existing footprint for this building only gets its time refreshed, so each building
        // has one row that moves to the latest visit.
        if (!dao.getFootprintsBySourceId(officeHouseDetail.getId()).isEmpty()) {
            ContentValues updateValues = new ContentValues();
            updateValues.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.updateBySourceId(updateValues, officeHouseDetail.getId());
        } else {
            ContentValues values = new ContentValues();
            values.put(FootprintDao.sourceIdColumn, officeHouseDetail.getId());
            values.put(FootprintDao.sourceTypeColumn, appContext.getString(2131689798));
            values.put(FootprintDao.sourceImgColumn, officeHouseDetail.getCoverOriginImgUrl());
            values.put(FootprintDao.sourceTitleColumn, officeHouseDetail.getTitle());
            values.put(FootprintDao.sourceAreaColumn, officeHouseDetail.getDistrict());
            values.put(FootprintDao.sourcePriceColumn, "面议".equals(officeHouseDetail.getPriceText()) ? officeHouseDetail.getPriceText() : officeHouseDetail.getPriceText());
            values.put(FootprintDao.sourcePriceUnitColumn, officeHouseDetail.getPriceTypeText()
            );
            // Stores the type as "<detailType>-" followed by a resource string, e.g. "1-..." for
            // sale.
            values.put(FootprintDao.sourceHouseTypeColumn, detailType+"-"+getString(2131689802));
            values.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.insert(values);
        }
        DbManager.getInstance().release();
    }

    public static boolean isFastClick() {
        // Returns true when under 1000 ms have passed since the previous call, and records the
        // time either way. Example: calls at 5000, 5600 and 6700 ms return false (if 5000 ms is
        // over 1000 ms after the last call), true (600 ms), then false (1100 ms measured from
        // 5600).
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime < 1000;
        lastClickTime = time;
        return flag;
    }

    /**
     * Clears the price and area bounds, selects the first area section, empties the resource page
     * and loads the rent or sale titles for houseType. Rent shows the width column; sale shows the price
     * column. A houseType other than 0 or 1 leaves the titles empty and both columns unchanged.
     */
    private void updateTabState() {
        // Price bounds are cleared here because loadResources never sets them.
        request.setPriceMin(null);
        request.setPriceMax(null);
        areaSectionMin = null;
        areaSectionMax = null;
        // Selection is reset before the titles are swapped so the highlight starts on the first
        // section of the new list.
        resourceTitleListAdapter.setSelectedPosition(0);
        areaSectionTitleListTitle.clear();
        // The old tab's units are cleared at once so they are not shown under the new tab while
        // loadResources runs.
        resourceList.clear();
        officeResourceListAdapter.notifyDataSetChanged();
        if (houseType == 0) {
            areaSectionTitleListTitle.addAll(rentAreaSection);
            resourceTitleListAdapter.notifyDataSetChanged();
            rentText.setTextColor(getResources().getColor(2131099708));
            sellText.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_grey_999999));
            // Only the unselected tab's typeface is reset; the selected tab gets only its colour.
            sellText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            width.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
        } else if (houseType == 1) {
            areaSectionTitleListTitle.addAll(saleAreaSection);
            resourceTitleListAdapter.notifyDataSetChanged();
            sellText.setTextColor(getResources().getColor(2131099708));
            rentText.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_grey_999999));
            rentText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            width.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
        }
    }

    private void showShareDialog() {
        View convertView = LayoutInflater.from(this).inflate(2131427642, null);
        // Two entries of the share layout are hidden before the dialog is built from it.
        convertView.findViewById(2131297293).setVisibility(View.GONE);
        convertView.findViewById(2131297295).setVisibility(View.GONE);
        showShareDialog(this, convertView, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog closes first on any item; the chosen action then runs.
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }

                // Positions 0 and 1 share through WeChat and need a share URL; position 2 opens
                // ShareHousePictureActivity and does not.
                if (position==0){
                    if (TextUtils.isEmpty(officeHouseDetail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(2131689917));
                        return;
                    }
                    shareManager.shareToWeChat();
                }else if (position==1){
                    if (TextUtils.isEmpty(officeHouseDetail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(2131689917));
                        return;
                    }
                    shareManager.shareToWeChatCircle();
                }else if (position==2){
                    Bundle bundle = new Bundle();
                    bundle.putString("share_house_img", officeHouseDetail.getCoverOriginImgUrl());
                    bundle.putString("share_house_title", officeHouseDetail.getTitle());
                    bundle.putString("share_house_area", officeHouseDetail.getAreaDetailText());
                    bundle.putString("share_house_location", officeHouseDetail.getAddressDetail());
                    bundle.putString("share_house_price", officeHouseDetail.getPriceDetailText());
                    bundle.putString("share_house_detail_url", officeHouseDetail.getShareUrl());
                    // Broker fields are added only when a broker exists, and then from the first
                    // one.
                    if (officeHouseDetail.getBrokers()!=null && !officeHouseDetail.getBrokers().isEmpty()){
                        bundle.putString("share_house_agent_img", officeHouseDetail.getBrokers().get(0).getUserPic());
                        bundle.putString("share_house_agent_name", officeHouseDetail.getBrokers().get(0).getUserName());
                    }
                    navigateTo(ShareHousePictureActivity.class, bundle);
                }
            }
        });

        // The share content is set on shareManager before the dialog is shown, so it is ready when
        // an item is clicked.
        shareManager.setThumbImage(officeHouseDetail.getCoverOriginImgUrl());
        shareManager.setDescription(officeHouseDetail.getShareContent());
        shareManager.setTitle(officeHouseDetail.getTitle());
        // Reached from shareButton, which loadDetail makes visible only when getShareUrl is
        // non-empty.
        shareManager.setTargetUrl(officeHouseDetail.getShareUrl().trim());
        shareDialog.show();
    }

    @Override
    protected void initViews() {
        // The base toolbar is hidden; the page's own header is used instead.
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        tvOfficeBuildTitle = (TextView) findViewById(2131297323);//标题
        addressText = (TextView) findViewById(2131297214);
        officedetailtaglist = (RecyclerView) findViewById(2131296889);
        buildingTypeText = (TextView) findViewById(2131297110);
        houseTypeAndPriceText = (TextView) findViewById(2131297106);
        buildingTypeDescText = (TextView) findViewById(2131297224);
        houseTypeAndEncompassedAreaText = (TextView) findViewById(2131297268);
        pricePerTimeText = (TextView) findViewById(2131297225);
        summaryTitleText = (TextView) findViewById(2131297164);
        linedView = findViewById(2131297382);
        optionLayout = (LinearLayout) findViewById(2131296664);
        baiduType = (ImageView) findViewById(2131296573);
        officeDetailRecommendBuildingList = (RecyclerView) findViewById(2131296888);//大家正在看
        chatLayout = (RelativeLayout) findViewById(2131296916);
        contactOwner = (RelativeLayout) findViewById(2131296898);
        addressLayout = (RelativeLayout) findViewById(2131296928);
        summaryText = (TextView) findViewById(2131297165);
        locationImg = (TextView) findViewById(2131297309);
        ToggleButtonText = (TextView) findViewById(2131297219);
        include = (LoadingLayout) findViewById(2131296734);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(2131296943);
        comeBack2 = (ImageView) findViewById(2131296554);
        tvTopTitle = (TextView) findViewById(2131297321);
        shareButton = (ImageView) findViewById(2131296580);
        concern_yes = (ImageView) findViewById(2131296564);
        tvConcernText = (TextView) findViewById(2131297109);
        // Top padding of the status bar height keeps the header below the status bar.
        headerLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        banner = (XBanner) findViewById(2131296271);
        officedetailtaglistValue = (RecyclerView) findViewById(2131296870);
        officeDetailSupportingFacilities = (RecyclerView) findViewById(2131296883);
        moreResources = (TextView) findViewById(2131297220);
        officeDetailManageLayout = (RecyclerView) findViewById(2131296879);
        rentText = (TextView) findViewById(2131297192);
        sellText = (TextView) findViewById(2131297193);
        officeDetailSubway = (RelativeLayout) findViewById(2131296941);
        encompassedAreaText = (TextView) findViewById(2131297108);
        officeDetailAreaRangeRv = (RecyclerView) findViewById(2131296880);//资源面积筛选
        recommendLayout = (RelativeLayout) findViewById(2131296934);
        rentLayout = (RelativeLayout) findViewById(2131296936);
        sellLayout = (RelativeLayout) findViewById(2131296938);
        price = (TextView) findViewById(2131297279);
        width = (TextView) findViewById(2131297269);
        concernLayout = (RelativeLayout) findViewById(2131296911);
        rentAndSaleChooseLayout = (RelativeLayout) findViewById(2131296937);
        // Both run last because they use banner and the popup fields that later callbacks depend
        // on.
        initBanner();
        initContactPopup();
    }

    @Override
    protected void initListeners() {
        // Mirrors onKeyDown: origin 0 finishes, any other origin goes to NavigationActivity.
        comeBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromWhere == 0) {
                    finish();
                } else {
                    navigateTo(NavigationActivity.class);
                }
            }
        });

        concernLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleConcern();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes every HouseImageBean, not the flattened URL list, plus the clicked banner
                // position.
                bundle.putSerializable("phone_view_with_tag_page", officeHouseDetail.getImages());
                bundle.putInt("phone_view_current_page", position);
                MobclickAgent.onEvent(getSelf(), "ClickPicture_OfficeBuildingDetail");
                // The banner is the shared element, named by the clicked URL to match the name set
                // in initBanner.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(OfficeHouseDetailActivity.this, OfficeHouseDetailActivity.this.banner, list.get(position).getXBannerUrl());
                navigateWithOptions(PhotoViewWithTagActivity.class, bundle, options);
            }
        });

        ToggleButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsed state expands to up to 200 lines; expanded state returns to four.
                if (isRequest) {
                    //显示全部
                    summaryText.setMaxLines(200);
                    ToggleButtonText.setText(getString(2131689811));
                } else {
                    //显示四行
                    summaryText.setMaxLines(4);
                    ToggleButtonText.setText(getString(2131689743));
                }
                isRequest = !isRequest;
            }
        });

        moreResources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficeHouseDetailActivity.this, OfficeBuildMoreHouseActivity.class);
                intent.putExtra("JumpMode", true);
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", houseId);
                // Uses houseType, so the more-units screen opens on the tab currently selected,
                // not necessarily detailType.
                bundle.putInt("detail_type",houseType);
                intent.putExtras(bundle);
                intent.setFlags(276824064);
                MobclickAgent.onEvent(getSelf(), "ClickRentOrSallHouse_OfficeBuildingDetail");
                // Checked after the analytics event, so a fast second click is still logged but
                // does not open a second screen.
                if (!isFastClick()){
                    startActivity(intent);
                }
            }
        });

        contactOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone mode shows the popup's header layout; chat mode in setupMapClicks hides
                // it.
                recommendPopupWindowLayout.setVisibility(View.VISIBLE);
                recommendPopupWindowAdapter.setSelectedMode(1);
                // The popup opens only when the last loaded detail has at least one broker.
                if (officeHouseDetail.getBrokers()!=null && !officeHouseDetail.getBrokers().isEmpty()) {
                    showContactPopup();
                } else {
                    showToast("暂无该经纪人联系方式");
                }
            }
        });

        rentLayout.setOnClickListener(this);
        sellLayout.setOnClickListener(this);
    }

    public void loadDetail() {
        // Local request object; loadResources uses the separate request field.
        ReqOfficeHouseDetail request = new ReqOfficeHouseDetail(houseId, detailType);
        ResourceRequests.loadOfficeHouseDetailByType(request, new RequestObserver<ResOfficeHouseDetail>() {
            @Override
            public void onFailures(ApiException apiException) {
                dismissDialog();
                // A transport failure shows the no-network state whose reload retries the whole
                // detail request.
                include.setStatus(LoadingLayout.No_Network);
                include.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadDetail();
                    }
                });
                concernLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeHouseDetail>> response) {
                // A null response returns without closing the progress dialog shown in onStart.
                if (response == null || response.body() == null) return;

                if (response.body().isSuccess()) {
                    include.setStatus(LoadingLayout.Success);
                    concernLayout.setVisibility(View.VISIBLE);
                    // Share stays hidden here and is shown further down only when a share URL
                    // exists.
                    shareButton.setVisibility(View.GONE);
                    officeHouseDetail = response.body().getData();

                    // These lists are cleared before refilling so a reload does not duplicate
                    // banner entries, tags or info rows.
                    list.clear();
                    imgUrls.clear();
                    stringList.clear();
                    info.clear();

                    tvTopTitle.setText(officeHouseDetail.getTitle());
                    if (officeHouseDetail.getImages()!=null && !officeHouseDetail.getImages().isEmpty()) {
                        // Images of all groups are flattened in order. Example: groups with 3 and
                        // 2 URLs give 5 entries, and banner position 3 is the second group's first
                        // URL.
                        for (HouseImageBean imageBean : officeHouseDetail.getImages()) {
                            if (imageBean.getImagesUrl()!=null && !imageBean.getImagesUrl().isEmpty()) {
                                for (String url : imageBean.getImagesUrl()) {
                                    list.add(new ScaleBannerBean(url));
                                    imgUrls.add(url);
                                }
                            }
                        }
                        // Banner data is set only when there are images; with none, the banner
                        // keeps whatever it had.
                        banner.setIsClipChildrenMode(true);
                        banner.setBannerData(2131427655, list);
                    }
                    // The first tag marks rent for detailType 0 and sale for anything else.
                    if (detailType ==0){
                        stringList.add("出租");
                    }else {
                        stringList.add("出售");
                    }
                    if (!TextUtils.isEmpty(officeHouseDetail.getSpecialLabelText())) {
                        // Special labels are comma-separated. Example: "a,b" with detailType 1
                        // gives tags ["出售", "a", "b"].
                        String split[] = officeHouseDetail.getSpecialLabelText().split(",");
                        stringList.addAll(Arrays.asList(split));
                    }
                    tvOfficeBuildTitle.setText(officeHouseDetail.getTitle());
                    houseDetailIconAdapter.setItems(stringList);
                    addressText.setText(officeHouseDetail.getAddressDetail());
                    addressLayout.setVisibility(TextUtils.isEmpty(officeHouseDetail.getAddressDetail()) ? View.GONE : View.VISIBLE);
                    // For the "面议" price text the per-unit text is hidden; otherwise both texts
                    // are shown.
                    if ("面议".equals(officeHouseDetail.getPriceText())) {
                        houseTypeAndPriceText.setText(officeHouseDetail.getPriceText());
                        pricePerTimeText.setVisibility(View.GONE);
                    } else {
                        houseTypeAndPriceText.setText(String.valueOf(officeHouseDetail.getPriceText()));
                        pricePerTimeText.setText(String.valueOf(officeHouseDetail.getPriceTypeText()));
                        pricePerTimeText.setVisibility(View.VISIBLE);
                    }
                    // An empty area region shows a fallback string in a different colour and
                    // normal weight and hides the area type label; otherwise the region is bold.
                    houseTypeAndEncompassedAreaText.setText(TextUtils.isEmpty(officeHouseDetail.getAreaRegion()) ? getString(2131689785) : officeHouseDetail.getAreaRegion());
                    houseTypeAndEncompassedAreaText.setTextColor(TextUtils.isEmpty(officeHouseDetail.getAreaRegion()) ? getResources().getColor(2131099709) : getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    if (TextUtils.isEmpty(officeHouseDetail.getAreaRegion())) {
                        houseTypeAndEncompassedAreaText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    } else {
                        houseTypeAndEncompassedAreaText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    }
                    encompassedAreaText.setText(officeHouseDetail.getAreaRegionType());
                    encompassedAreaText.setVisibility(TextUtils.isEmpty(officeHouseDetail.getAreaRegion()) ? View.GONE : View.VISIBLE);

                    // Without a static map, five views are hidden, including baiduType and
                    // locationImg, so the map click targets are gone too.
                    if (TextUtils.isEmpty(officeHouseDetail.getStaticMap())) {
                        findViewById(2131297216).setVisibility(View.GONE);
                        findViewById(2131297386).setVisibility(View.GONE);
                        findViewById(2131296573).setVisibility(View.GONE);
                        findViewById(2131297309).setVisibility(View.GONE);
                        findViewById(2131297387).setVisibility(View.GONE);
                    } else {
                        ImageLoader.loadPlaceholderImage(getAppContext(), baiduType, officeHouseDetail.getStaticMap(), 2131231265);
                    }

                    if (officeHouseDetail.getRecommendList() != null) {
                        officeHouseList.addAll(officeHouseDetail.getRecommendList());
                    }
                    officeHouseListAdapter.notifyDataSetChanged();

                    // The recommendation block is shown only when the response's recommendation
                    // list is non-empty.
                    if (officeHouseDetail.getRecommendList()!=null && !officeHouseDetail.getRecommendList().isEmpty()) {
                        recommendLayout.setVisibility(View.VISIBLE);
                    } else {
                        recommendLayout.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(officeHouseDetail.getSummary())) {
                        summaryText.setMaxLines(4);
                        summaryText.setText(officeHouseDetail.getSummary());
                        ViewTreeObserver viewTreeObserver = summaryText.getViewTreeObserver();
                        // The line count is known only after layout, so a one-shot pre-draw
                        // listener checks it, removes itself and returns true to let the draw go
                        // on.
                        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // 简介不超过四行时隐藏展开按钮
                                if (summaryText.getLineCount() <= 4) {
                                    optionLayout.setVisibility(View.GONE);
                                }
                                summaryText.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });
                    } else {
                        summaryTitleText.setVisibility(View.GONE);
                        linedView.setVisibility(View.GONE);
                        optionLayout.setVisibility(View.GONE);
                        summaryText.setVisibility(View.GONE);
                    }

                    // The building type text pair depends on the string houseType "0" versus any
                    // other value.
                    if ("0".equals(officeHouseDetail.getHouseType())) {
                        buildingTypeText.setText(getString(2131689678));
                        buildingTypeDescText.setText(getString(2131689677));
                    } else {
                        buildingTypeText.setText(getString(2131689682));
                        buildingTypeDescText.setText(getString(2131689681));
                    }
                    if (officeHouseDetail.getTransInfo()!=null && !officeHouseDetail.getTransInfo().isEmpty()) {
                        subways.addAll(officeHouseDetail.getTransInfo());
                        officeSubwayAdapter.notifyDataSetChanged();
                        officeDetailSubway.setVisibility(View.VISIBLE);
                    } else {
                        officeDetailSubway.setVisibility(View.GONE);
                    }

                    info.addAll(officeHouseDetail.getInformation());
                    officeInfoAdapter.notifyDataSetChanged();

                    if (!TextUtils.isEmpty(officeHouseDetail.getShareUrl())) {
                        shareButton.setVisibility(View.VISIBLE);
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }

                    // Listeners are rebound to the newly loaded detail object, so clicks use this
                    // response and not an older one.
                    setupMapClicks(officeHouseDetail);
                    setupAddressClick(officeHouseDetail);

                    // The popup list is refilled from the brokers; an absent broker list leaves it
                    // empty.
                    mContactBeanList.clear();
                    if (officeHouseDetail.getBrokers()!=null && !officeHouseDetail.getBrokers().isEmpty()) {
                        mContactBeanList.addAll(officeHouseDetail.getBrokers());
                    }
                    recommendPopupWindowAdapter.notifyDataSetChanged();

                    // The rent/sale tab bar starts hidden and is shown if either area section list
                    // is non-empty; each tab is shown only when its own sections exist.
                    rentAndSaleChooseLayout.setVisibility(View.GONE);
                    if (officeHouseDetail.getRentAreaSection()!=null && !officeHouseDetail.getRentAreaSection().isEmpty()) {
                        rentAreaSection.addAll(officeHouseDetail.getRentAreaSection());
                        rentLayout.setVisibility(View.VISIBLE);
                        rentAndSaleChooseLayout.setVisibility(View.VISIBLE);
                    } else {
                        rentLayout.setVisibility(View.GONE);
                    }
                    if (officeHouseDetail.getSaleAreaSection()!=null && !officeHouseDetail.getSaleAreaSection().isEmpty()) {
                        saleAreaSection.addAll(officeHouseDetail.getSaleAreaSection());
                        sellLayout.setVisibility(View.VISIBLE);
                        rentAndSaleChooseLayout.setVisibility(View.VISIBLE);
                    } else {
                        sellLayout.setVisibility(View.GONE);
                    }

                    // The section strip is filled for the type the page was opened with; a
                    // detailType other than 0 or 1 leaves it empty.
                    areaSectionTitleListTitle.clear();
                    if (detailType ==0 && officeHouseDetail.getRentAreaSection() != null) {
                        areaSectionTitleListTitle.addAll(officeHouseDetail.getRentAreaSection());
                    } else if (detailType ==1 && officeHouseDetail.getSaleAreaSection() != null) {
                        areaSectionTitleListTitle.addAll(officeHouseDetail.getSaleAreaSection());
                    }
                    resourceTitleListAdapter.notifyDataSetChanged();

                    resourceList.clear();
                    // The first page of units comes inside the detail response, so no separate
                    // loadResources call is needed at start.
                    resourceList.addAll(officeHouseDetail.getResourcesrList());
                    officeResourceListAdapter.notifyDataSetChanged();
                    // Only a successful detail load writes a footprint row.
                    saveBrowseHistory();
                    concern_yes.setImageResource(officeHouseDetail.isYetConcern() ? 2131230941 : 2131230940);
                    tvConcernText.setText(officeHouseDetail.isYetConcern() ? getString(2131689657) : getString(2131689515));
                    dismissDialog();
                } else {

                    // Code 189 shows the empty state with a reload action.
                    if (189 == response.body().getCode()) {
                        dismissDialog();
                        include.setStatus(LoadingLayout.Empty);
                        include.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadDetail();
                            }
                        });
                        concernLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    } else if (803 == response.body().getCode()){
                        dismissDialog();
                        include.setStatus(LoadingLayout.Error);
                        // inviteCodeDialog belongs to the base activity; it is closed if showing
                        // before the confirm dialog opens.
                        if (inviteCodeDialog.isShowing())
                            inviteCodeDialog.dismiss();
                        showConfirmDialog("该盘源数据正在审核中", getString(2131689951), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DbManager.getInstance().setContext(StorageManager.getInstance().getContext());
                                FootprintDao dao = new FootprintDao();
                                dao.deleteBySourceId(houseId);
                                DbManager.getInstance().release();
                                EventBus.getDefault().post(new AttentionEvent2(houseId, 4));
                                EventBus.getDefault().post(new HouseRemovedEvent(houseId));
                                finish();
                            }
                        });
                        concernLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);

                    } else if (190 == response.body().getCode()) {
                        dismissDialog();
                        include.setStatus(LoadingLayout.Error);
                        if (inviteCodeDialog.isShowing())
                            inviteCodeDialog.dismiss();
                        showConfirmDialog("该盘源数据正在审核中", getString(2131689951), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DbManager.getInstance().setContext(StorageManager.getInstance().getContext());
                                FootprintDao dao = new FootprintDao();
                                dao.deleteBySourceId(houseId);
                                DbManager.getInstance().release();
                                EventBus.getDefault().post(new AttentionEvent2(houseId, 4));
                                EventBus.getDefault().post(new HouseRemovedEvent(houseId));
                                finish();
                            }
                        });
                        concernLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);

                    } else {
                        // Any other error code shows the error state with a retry of the detail
                        // request.
                        dismissDialog();
                        include.setStatus(LoadingLayout.Error);
                        include.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadDetail();
                            }
                        });
                        concernLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showDialog();
            }
        });
    }

    /**
     * Besides the two map entries, this also binds the chat button, in popup mode 2 with the
     * header hidden.
     */
    private void setupMapClicks(ResOfficeHouseDetail officeHouseDetail) {
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendPopupWindowAdapter.setSelectedMode(2);
                recommendPopupWindowLayout.setVisibility(View.GONE);
                if (officeHouseDetail.getBrokers()!=null && !officeHouseDetail.getBrokers().isEmpty()) {
                    showContactPopup();
                } else {
                    showToast("暂无该经纪人聊天账号");
                }
            }
        });

        baiduType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickBuildingAddressAndAverageResidence_OfficeBuildingDetail");
                // Coordinates are passed only when both are non-empty; Double.parseDouble throws
                // on a non-numeric value.
                if (!TextUtils.isEmpty(officeHouseDetail.getLatitude()) && !TextUtils.isEmpty(officeHouseDetail.getLongitude())) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("map_configua_latitude", Double.parseDouble(officeHouseDetail.getLatitude()));
                    bundle.putDouble("map_configua_longitude", Double.parseDouble(officeHouseDetail.getLongitude()));
                    bundle.putString("map_configua_name", officeHouseDetail.getAddressDetail());
                    bundle.putString("rent_or_sale_from", "from_recommend_detail");
                    navigateTo(MapDetailConfigurationActivity.class, bundle);
                }
            }
        });

        locationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickBuildingAddressAndAverageResidence_OfficeBuildingDetail");
                if (!TextUtils.isEmpty(officeHouseDetail.getLatitude()) && !TextUtils.isEmpty(officeHouseDetail.getLongitude())) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("map_configua_latitude", Double.parseDouble(officeHouseDetail.getLatitude()));
                    bundle.putDouble("map_configua_longitude", Double.parseDouble(officeHouseDetail.getLongitude()));
                    bundle.putString("map_configua_name", officeHouseDetail.getAddressDetail());
                    bundle.putString("rent_or_sale_from", "from_recommend_detail");
                    navigateTo(MapDetailConfigurationActivity.class, bundle);
                }
            }
        });
    }

    private void startChat(HouseContactBean bean) {
        MobclickAgent.onEvent(getSelf(), "ClickChat_OfficeBuildingDetail");
        // The last argument tags the source as "3-" plus detailType, e.g. "3-0" for rent.
        DetailContactHelper.startPrivateChat(this, officeHouseDetail.getId(), bean.getAccId(),
                bean.getUserId(), bean.getUserName(), bean.getPhoneText(), officeHouseDetail.getCoverOriginImgUrl(), officeHouseDetail.getTitle(),"3-"+detailType);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request code 1 is the call permission asked for in initContactPopup; phone and userId
        // are those saved there.
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_OfficeBuildingDetail");
            DetailContactHelper.callPhone(this, userId, phone, phone);
        }
    }

    private void setupAddressClick(ResOfficeHouseDetail officeHouseDetail) {
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard and bundle as the map clicks in setupMapClicks, but the event is sent
                // with appContext and only after the coordinates pass.
                if (!TextUtils.isEmpty(officeHouseDetail.getLatitude()) && !TextUtils.isEmpty(officeHouseDetail.getLongitude())) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("map_configua_latitude",
                            Double.parseDouble(officeHouseDetail.getLatitude()));
                    bundle.putDouble("map_configua_longitude",
                            Double.parseDouble(officeHouseDetail.getLongitude()));
                    bundle.putString("map_configua_name", officeHouseDetail.getAddressDetail());
                    bundle.putString("rent_or_sale_from", "from_recommend_detail");
                    MobclickAgent.onEvent(appContext, "ClickBuildingAddressAndAverageResidence_OfficeBuildingDetail");
                    navigateTo(MapDetailConfigurationActivity.class, bundle);
                }
            }
        });
    }

    public static void start(Context context, String houseId, int houseType, boolean jumpMode) {
        // Passes origin 0, so back from the opened page finishes it instead of navigating to
        // NavigationActivity.
        startWithJumpFrom(context, houseId, houseType,0, jumpMode);
    }

    /**
     * Puts JumpMode in the extras and the id, type and origin in a bundle that initData reads back
     * with the same keys.
     */
    public static void startWithJumpFrom(Context context, String houseId, int houseType, int from, boolean jumpMode) {
        Intent starter = new Intent(context, OfficeHouseDetailActivity.class);
        starter.putExtra("JumpMode", jumpMode);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", houseId);
        bundle.putInt("detail_type",houseType);
        bundle.putInt("jump_from", from);
        starter.putExtras(bundle);
        starter.setFlags(276824064);
        // A start within 1000 ms of the previous isFastClick call from anywhere is dropped
        // silently.
        if (!isFastClick()){
            context.startActivity(starter);
        }
    }

    @Override
    public void onSectionSelected(AreaSection areaSection) {
        // Stores the section's bounds as strings; loadResources parses them and sends empty ones
        // as no limit.
        areaSectionMin = areaSection.getAreaSectionMin();
        areaSectionMax = areaSection.getAreaSectionMax();
        loadResources();
    }

    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    @Override
    protected int getLayoutId2() {
        return 2131427383;
    }
}
