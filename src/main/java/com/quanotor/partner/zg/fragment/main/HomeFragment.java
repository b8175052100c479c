/*
 * Builds the home tab: a RecyclerView whose adapter holds a large header above a paged list of
 * footprint rows. The header carries the banner, news marquee, icon grid, hot listings, agents,
 * demand card and list tabs, and the rows come from factory, office or land listings. initData
 * creates the list adapter and inflates the header and footer into it; initListeners wires clicks
 * and scroll handling on those views; initViews starts the network loads. The three list loaders
 * share one footprints list and the currentPage, totalPages, hasMore and currentTab fields, so
 * whichever response is allowed to fill the list also sets the paging state that load-more uses. A
 * RefreshEvent clears the list and repeats the loads for the newly chosen city; many taps open
 * other activities and log a MobclickAgent analytics event.
 */
package com.quanotor.partner.zg.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.activity.main.city.ChooseCityActivity;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantActivity;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryWithHeaderActivity;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.main.house.office.NewOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.office.OldOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.store.StoreActivity;
import com.quanotor.partner.zg.activity.main.house.warehouse.WareHouseActivity;
import com.quanotor.partner.zg.activity.recommend.RecommendActivity;
import com.quanotor.partner.zg.activity.search.HomePageSearchActivity;
import com.quanotor.partner.zg.activity.user.FeedbackActivity;
import com.quanotor.partner.zg.activity.user.RentalOrSaleActivity;
import com.quanotor.partner.zg.adapter.main.HomeHotRecommendAdapter;
import com.quanotor.partner.zg.adapter.main.HomeIconAdapter;
import com.quanotor.partner.zg.adapter.main.HomeRecommendAdapter;
import com.quanotor.partner.zg.adapter.main.HomeStarShopAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.bean.HomeBannerBean;
import com.quanotor.partner.zg.common_lib.bean.HomeHotHouseBean;
import com.quanotor.partner.zg.common_lib.bean.HomeIconBean;
import com.quanotor.partner.zg.common_lib.bean.HomeNewsInfoBean;
import com.quanotor.partner.zg.common_lib.bean.HomeStarShopBean;
import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResAppSkinBean;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResHomeInfo;
import com.quanotor.partner.zg.common_lib.bean.ResHomeLogoUrl;
import com.quanotor.partner.zg.common_lib.bean.ResHomeShowDemand;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.web.H5UrlBuilder;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.event.TipDismissEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.AppInstallChecker;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.widget.MarqueeView;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.SwitchTabView;
import com.quanotor.partner.zg.jpush.LoginHelper;
import com.quanotor.partner.zg.webview.WebViewActivity;

import com.blankj.utilcode.util.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseFragment and overrides its getLayoutResId, initData, initListeners, initViews and
 * onEventMainThread hooks; findView, openActivity, showToast, inflateView and the loading-dialog
 * calls used below are inherited from it.
 */
public class HomeFragment extends BaseFragment {

    private LoadingLayout loadingLayout;
    /**
     * Scrolls the whole page: the header, the footprint rows and the footer are all items of
     * recommendAdapter, so header widgets scroll away with the list.
     */
    private RecyclerView mainRecyclerView;
    /**
     * Inflated in initHeader and added to recommendAdapter as its header; the tab switcher, demand
     * card, rankImage and many other widgets are looked up from it, so it must be assigned before
     * initListeners or any network callback touches it.
     */
    private View headerView;
    private XBanner banner;
    private RecyclerView hotHouseRecyclerView;
    private RecyclerView starShopRecyclerView;
    private GridLayoutManager iconLayoutManager;
    private LinearLayoutManager mainLayoutManager;
    private SwitchTabView tabSwitch;
    /**
     * Holds a loading row and a bottom line; each list loader shows one or the other after a
     * response and sets footerText when no more pages remain.
     */
    private View footerView;
    private PtrFrameLayout refreshLayout;
    private RecyclerView iconRecyclerView;
    private HomeIconAdapter iconAdapter;
    private HomeHotRecommendAdapter hotHouseAdapter;
    private HomeStarShopAdapter starShopAdapter;
    private HomeRecommendAdapter recommendAdapter;
    private View hotHouseLayout;
    private View starShopLayout;
    private MarqueeView marqueeView;
    /**
     * headerLayout lives inside headerView, while topBarLayout is the floating bar found directly
     * in the fragment layout; both get top padding equal to the status-bar height.
     */
    private LinearLayout headerLayout, topBarLayout;
    /**
     * The floating bar's city label; headerCityText uses the same id but is looked up in
     * headerView, and both show the chosen city name and open the city picker.
     */
    private TextView cityText;
    private ImageView logoImage;
    private ImageView backToTopButton;
    private TextView footerText;
    /**
     * Last successful skin response; it stays null until loadAppSkin succeeds, and while null
     * updateIconList gives every icon a null URL beside its local drawable id.
     */
    private ResAppSkinBean skinBean;
    /**
     * Set by loadHomeLogo; the touch, scroll and pull handlers check it for null because they can
     * run before that request has answered.
     */
    private ResHomeLogoUrl homeLogo;
    private TextView headerCityText;

    /**
     * 顶部轮播图
     */
    private List<HomeBannerBean> banners = new ArrayList<>();

    /*
     * 热门房源
     */
    private List<HomeHotHouseBean> hotHouses = new ArrayList<>();

    /**
     * 明星经纪人
     */
    private List<HomeStarShopBean> starShops = new ArrayList<>();
    /**
     * 为你推荐
     */
    private List<FootprintBean> footprints = new ArrayList<>();
    /**
     * Running sum of every dy passed to onScrolled, used as the list's vertical offset to toggle
     * the floating bar and the back-to-top button.
     */
    private int scrollY = 0;

    /**
     * The next page to request for the selected tab. currentPage, totalPages and hasMore are
     * shared by the factory, office and land lists, so the list response whose rows are shown
     * sets them.
     */
    private int currentPage = 1;
    /**
     * Copied from getPageNum() of each list response that gets past the loader's early return;
     * currentPage is only increased while it is below this value.
     */
    private int totalPages = 0;
    /**
     * Selected list tab: 0 factory, 1 office, 2 land, matching the order of tabTitles and the
     * switch cases in the tab click, more link and load-more handlers.
     */
    private int currentTab = 0;
    private List<String> tabTitles;
    /**
     * Turned false when a response shows all rows are loaded, which stops onLoadMore from
     * requesting; a reset page with rows or a fresh page 1 turns it true again.
     */
    private boolean hasMore = true;
    private int demandType = 0;//0:企业; 1:个人

    /**
     * Backs iconAdapter; updateIconList rebuilds it, and its order must match the positions
     * handled in onIconClick.
     */
    private List<HomeIconBean> iconList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Finds the fragment's views and builds the list before the header and footer.
     * recommendAdapter is created first because initHeader and initFooter both add their views to
     * it.
     */
    @Override
    protected void initData() {
        ((BaseActivity) getActivity()).setToolbarTopPadding(false);
        loadingLayout = (LoadingLayout) findView(R.id.loadingLayout);
        mainRecyclerView = (RecyclerView) findView(R.id.mainRecyclerView);
        refreshLayout = (PtrFrameLayout) findView(R.id.refreshLayout);
        topBarLayout = (LinearLayout) findView(R.id.topBarLayout);
        cityText = (TextView) findView(R.id.cityText);
        logoImage = (ImageView) findView(R.id.logoImage);
        backToTopButton = (ImageView) findView(R.id.backToTopButton);
        mainRecyclerView.setFocusableInTouchMode(false);
        mainRecyclerView.requestFocus();

        // Pads the floating bar by the status-bar height so its content starts below the status
        // bar.
        topBarLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        // Keeps the pull gesture from starting during horizontal drags, such as swipes on the
        // banner or on the horizontal rows inside the header.
        refreshLayout.disableWhenHorizontalMove(true);

        mainLayoutManager = new LinearLayoutManager(getActivity());
        mainRecyclerView.setLayoutManager(mainLayoutManager);
        // Starts in the content state; a failed loadHomeInfo may later switch it to No_Network.
        loadingLayout.setStatus(LoadingLayout.Success);

        // The adapter is given the footprints list itself, so the loaders change that list in
        // place and then call notifyDataSetChanged.
        recommendAdapter = new HomeRecommendAdapter(context,footprints);
        recommendAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mainRecyclerView.setAdapter(recommendAdapter);
        mainRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.line_color)));

        // Besides inflating the header, this assigns tabSwitch, headerCityText and the other
        // header fields that initListeners dereferences.
        initHeader();

        initFooter();

    }

    @Override
    protected void initListeners() {
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As the list scrolls back, onScrolled keeps subtracting from scrollY, so the
                // floating bar and this button hide again once the offset falls.
                mainRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Any touch on the list saves the current logo URL as the drop-down preference and hides
        // rankImage; returning false leaves the event to the RecyclerView so scrolling still
        // works.
        mainRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (homeLogo != null) {
                    PrefsHelper.setShowDropDown(context, homeLogo.getUrl());
                }
                headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);
                return false;
            }
        });
        mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same as the touch handler, except that the URL is saved only when it is
                // non-empty.
                if (homeLogo != null && !TextUtils.isEmpty(homeLogo.getUrl())) {
                    PrefsHelper.setShowDropDown(context, homeLogo.getUrl());
                }
                headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, scrolling 300 px down and then 100 px up leaves scrollY at 200, so
                // the floating bar stays visible until the list returns to offset 0.
                scrollY += dy;
                if (scrollY > 0) {
                    topBarLayout.setVisibility(View.VISIBLE);
                } else {
                    topBarLayout.setVisibility(View.GONE);
                }
                // The back-to-top button appears once the offset exceeds one screen height as
                // reported by ScreenUtils.getScreenHeight().
                if (scrollY > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        headerView.findViewById(R.id.submission_demand_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // demandType picks the target: 0 opens the demand form with submission_demand_type
                // true, 1 opens RentalOrSaleActivity with rent_or_sale_from set to from_home.
                if(demandType == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("submission_demand_type", true);
                    openActivity(SubmissionDemandActivity.class, bundle);
                    //真实性检查：为您找房-提交需求表单
                    MobclickAgent.onEvent(getActivity(), "ClickHelpMeFindHouseItem_Home");
                } else {
                    //真实性检查：租售登记
                    MobclickAgent.onEvent(getActivity(), "ClickHelpMeLeaseOrSell_Home");
                    //租售登记
                    Bundle bundle = new Bundle();
                    bundle.putString("rent_or_sale_from", "from_home");
                    openActivity(RentalOrSaleActivity.class, bundle);
                }
            }
        });

        // 切换企业和个人想入驻对应图片的切换和选中状态的迁移
        headerView.findViewById(R.id.enterprise_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Selects the enterprise side: sets demandType to 0, swaps the backgrounds and
                    // text colours of both halves, and sets the submit label and picture for a
                    // demand submission; the personal handler below mirrors each step.
                    demandType = 0;
                headerView.findViewById(R.id.personal_select_bg).setBackgroundResource(R.drawable.press_button_shape_white);
                    ((TextView)headerView.findViewById(R.id.personal_select_bg)).setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                    headerView.findViewById(R.id.enterprise_select_bg).setBackgroundResource(0);
                    ((TextView)headerView.findViewById(R.id.enterprise_select_bg)).setTextColor(ContextCompat.getColor(getActivity(), com.netease.nim.uikit.R.color.color_grey_999999));
                    headerView.findViewById(R.id.enterprise_submit).setBackgroundResource(R.drawable.home_submission_demand_left_bg_select);
                    headerView.findViewById(R.id.personal_submit).setBackgroundResource(R.drawable.home_submission_demand_right_bg_unselect);
                    headerView.findViewById(R.id.enterprise_content).setBackgroundColor(ContextCompat.getColor(getActivity(),com.netease.nim.uikit.R.color.background_gray_FA));
                    headerView.findViewById(R.id.personal_content).setBackgroundColor(ContextCompat.getColor(getActivity(),com.netease.nim.uikit.R.color.white));
                    ((TextView)headerView.findViewById(R.id.submit)).setText(getString(R.string.submission_demand));
                    ((ImageView)headerView.findViewById(R.id.submit_image)).setImageResource(R.drawable.home_submission_demand_people_logo_select);

            }
        });

        headerView.findViewById(R.id.personal_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the enterprise handler for demandType 1, showing the personal release
                // label and picture.
                demandType = 1;
                headerView.findViewById(R.id.enterprise_select_bg).setBackgroundResource(R.drawable.press_button_shape_white);
                    ((TextView)headerView.findViewById(R.id.enterprise_select_bg)).setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                    headerView.findViewById(R.id.personal_select_bg).setBackgroundResource(0);
                    ((TextView)headerView.findViewById(R.id.personal_select_bg)).setTextColor(ContextCompat.getColor(getActivity(), com.netease.nim.uikit.R.color.color_grey_999999));
                    headerView.findViewById(R.id.personal_submit).setBackgroundResource(R.drawable.home_submission_demand_right_bg_select);
                    headerView.findViewById(R.id.enterprise_submit).setBackgroundResource(R.drawable.home_submission_demand_left_bg_unselect);
                    headerView.findViewById(R.id.personal_content).setBackgroundColor(ContextCompat.getColor(getActivity(),com.netease.nim.uikit.R.color.background_gray_FA));
                    headerView.findViewById(R.id.enterprise_content).setBackgroundColor(ContextCompat.getColor(getActivity(),com.netease.nim.uikit.R.color.white));
                    ((TextView)headerView.findViewById(R.id.submit)).setText(getString(R.string.personal_release_and_leasing));
                    ((ImageView)headerView.findViewById(R.id.submit_image)).setImageResource(R.drawable.home_personal_company_logo_select);

            }
        });

        headerView.findViewById(R.id.recommendLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When AppInstallChecker.isClickable() returns false the tap does nothing; many
                // other navigation taps in this class use the same gate.
                if (AppInstallChecker.isClickable()) {
                    openActivity(RecommendActivity.class, null);
                    //真实性检查：产业推荐-查看全部按钮
                    MobclickAgent.onEvent(getActivity(), "ClickFeaturedRecommendSeeMore_Home");
                }
            }
        });

        headerView.findViewById(R.id.consultantLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppInstallChecker.isClickable()) {
                    openActivity(ConsultantActivity.class, null);
                    //真实性检查：区域顾问-查看全部按钮
                    MobclickAgent.onEvent(getActivity(), "ClickLocationConsultantSeeMore_Home");
                }
            }
        });

        // The floating bar and the header each have a city label, and both open the same picker.
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppInstallChecker.isClickable()) {
                    openActivity(ChooseCityActivity.class);
                    //真实性检查：切换城市-切换城市按钮
                    MobclickAgent.onEvent(getActivity(), "ClickSelectCityButton_Home");

                }
            }
        });

        headerCityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppInstallChecker.isClickable()) {
                    openActivity(ChooseCityActivity.class);
                    //真实性检查：切换城市-切换城市按钮
                    MobclickAgent.onEvent(getActivity(), "ClickSelectCityButton_Home");

                }
            }
        });

        // The search box exists both in the header and in the floating bar; both open
        // HomePageSearchActivity without the isClickable gate.
        headerView.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomePageSearchActivity.class);
            }
        });

        findView(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomePageSearchActivity.class);
            }
        });

        // Switching tabs restarts paging at page 1 and selects the tab before loading; because the
        // load is not a reset and currentPage is 1, the loader clears footprints before appending.
        tabSwitch.setOnSwitchTabItemClick(position -> {
            switch (position) {
                case 0:
                    currentPage = 1;
                    initLoadingDialog();
                    loadFactoryList(false);
                    break;
                case 1:
                    currentPage = 1;
                    selectOfficeTab();
                    // For example, a tap on tab 1 requests office page 1; its response clears the
                    // list, appends up to 10 rows and, when totalPages is above 1, moves
                    // currentPage to 2.
                    reloadOfficeList(false);
                    break;
                case 2:
                    currentPage = 1;
                    selectLandTab();
                    loadLandList(false);
                    break;
                default:
                    break;
            }
        });

        // The more link opens the full listing for currentTab, passing a request object whose
        // house type is 1 for factory and office and 2 for land.
        headerView.findViewById(R.id.floorLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentTab) {
                    //选中厂房
                    case 0:
                        if (AppInstallChecker.isClickable()) {
                            Bundle bundle = new Bundle();
                            ReqFactoryList reqFactoryList = new ReqFactoryList();
                            reqFactoryList.setHouseType(1);
                            bundle.putSerializable("factory_list_bundle", reqFactoryList);
                            openActivity(FactoryWithHeaderActivity.class, bundle);
                            //真实性检查：产业厂房-更多按钮
                            MobclickAgent.onEvent(getActivity(), "ClickPlantRecommendSeeMore_Home");
                        }
                        break;
                    //选中写字楼
                    case 1:
                        if (AppInstallChecker.isClickable()) {
                            Bundle bundle = new Bundle();
                            ReqOfficeBuildList reqOfficeBuildList = new ReqOfficeBuildList();
                            reqOfficeBuildList.setHouseType(1);
                            bundle.putSerializable("office_build_list_bundle", reqOfficeBuildList);
                            // Chosen city code 440300 or 440300000 opens
                            // NewOfficeHomePageActivity, any other city the old office page;
                            // onIconClick and updateIconList branch on the same two codes.
                            if (PrefsHelper.getChooseCityCode(context) != 0 && (PrefsHelper.getChooseCityCode(context) == 440300 || PrefsHelper.getChooseCityCode(context) == 440300000)) {
                                openActivity(NewOfficeHomePageActivity.class, bundle);
                            } else {
                                openActivity(OldOfficeHomePageActivity.class, bundle);
                            }
                            //真实性检查：产业写字楼-更多按钮
                            MobclickAgent.onEvent(getActivity(), "ClickOfficeRecommendSeeMore_Home");
                        }
                        break;
                    //选中土地
                    case 2:
                        if (AppInstallChecker.isClickable()) {
                            Bundle landBundle = new Bundle();
                            ReqLandList reqLandList = new ReqLandList();
                            reqLandList.setHouseType(2);
                            landBundle.putSerializable("land_list_bundle", reqLandList);
                            openActivity(LandActivity.class, landBundle);
                            //真实性检查：产业土地-更多按钮
                            MobclickAgent.onEvent(getActivity(), "ClickLandRecommendSeeMore_Home");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //意见反馈
        findView(R.id.feedback_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //真实性检查：首页-意见反馈按钮
                MobclickAgent.onEvent(getActivity(), "ClickFeedBack_Home");

                // An empty getNimAccId result from UserSession sends the user through
                // LoginHelper.login with the from_to_feedback tag instead of opening
                // FeedbackActivity.
                if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
                    LoginHelper.getInstance(context).login("from_to_feedback", getActivity());
                } else {
                    openActivity(FeedbackActivity.class);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        showLoadingDialog();
        tabTitles = new ArrayList<>();
        tabTitles.add("厂房");
        tabTitles.add("写字楼");
        tabTitles.add("土地");
        // Tabs are revealed through setTabVisible by the list loaders when their list returns
        // rows.
        tabSwitch.setTitles(tabTitles, false);
        loadHomeInfo();
        loadHomeLogo();
        // The three reset loads run at once. A factory page with rows replaces whatever is shown
        // and selects tab 0, while office and land pages fill the list only while it is empty and
        // otherwise just reveal their tab. So factory rows win when there are any; otherwise the
        // first office or land page with rows is shown.
        loadFactoryList(true);
        reloadOfficeList(true);
        loadLandList(true);
        // Pulling the list down reloads nothing: it logs the event, saves the logo URL preference,
        // hides rankImage, opens SubmissionDemandActivity with a scale animation and ends the
        // refresh state right away.
        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MobclickAgent.onEvent(getActivity(), "ClickSecondFloor_Home");

                if (homeLogo != null) {
                    PrefsHelper.setShowDropDown(context, homeLogo.getUrl());
                }
                headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);

                openActivity(SubmissionDemandActivity.class);
                getActivity().overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_scale_out);
                refreshLayout.refreshComplete();
            }
        });
        /*刷新加载*/
        mainRecyclerView.addOnScrollListener(new OnRecyclerScrollListener(recommendAdapter, refreshLayout, mainLayoutManager) {
            @Override
            public void onLoadMore() {
                switch (currentTab) {
                    //选中厂房
                    case 0:
                        if (hasMore) {
                            loadFactoryList(false);
                        }
                        break;
                    //选中写字楼
                    case 1:
                        if (hasMore) {
                            reloadOfficeList(false);
                        }
                        break;
                    //选中土地
                    case 2:
                        if (hasMore) {
                            loadLandList(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the list setup and may open the demand form on its own once its response
        // arrives.
        showSubmissionDemand();

        //恢复下拉出现的logo
        if (!TextUtils.isEmpty(PrefsHelper.getShowDropDown(context))) {
            ImageLoader.loadPlaceholderImage(context, logoImage, PrefsHelper.getShowDropDown(context), R.drawable.default_logo);
        }
    }

    /**
     * Adds the loading and bottom-line row to recommendAdapter as its footer, so it renders after
     * the last footprint row.
     */
    private void initFooter() {
        footerView = inflateView(R.layout.view_loading_layout, (ViewGroup) refreshLayout.getParent());
        footerText = (TextView) footerView.findViewById(R.id.footerText);
        recommendAdapter.addFooterView(footerView);
    }


    /**
     * Inflates the header, looks up its widgets, then sets up the icon grid, the hot-listing and
     * agent rows and the two city labels. The header is added to recommendAdapter before the inner
     * lists are configured.
     */
    private void initHeader() {
        headerView = inflateView(R.layout.header_home_fragment, (ViewGroup) mainRecyclerView.getParent());
        headerLayout = (LinearLayout) headerView.findViewById(R.id.headerLayout);
        headerCityText = (TextView) headerView.findViewById(R.id.cityText);
        banner = (XBanner) headerView.findViewById(R.id.header_banner);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);
        hotHouseLayout = headerView.findViewById(R.id.hotHouseLayout);
        hotHouseRecyclerView = (RecyclerView) headerView.findViewById(R.id.hotHouseRecyclerView);
        starShopLayout = headerView.findViewById(R.id.starShopLayout);
        starShopRecyclerView = (RecyclerView) headerView.findViewById(R.id.starShopRecyclerView);
        tabSwitch = (SwitchTabView) headerView.findViewById(R.id.tabSwitch);
        iconRecyclerView = (RecyclerView) headerView.findViewById(R.id.iconRecyclerView);

        TextView submissionDemand = (TextView) headerView.findViewById(R.id.enterprise_submit_text);
        // setFakeBoldText draws the three card labels bold through the paint, without a bold
        // typeface.
        submissionDemand.getPaint().setFakeBoldText(true);
        TextView personalPublishHouse = (TextView) headerView.findViewById(R.id.personal_submit_text);
        TextView sharpenIcon = (TextView) headerView.findViewById(R.id.sharpen_icon_text);
        personalPublishHouse.getPaint().setFakeBoldText(true);
        sharpenIcon.getPaint().setFakeBoldText(true);

        headerLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        recommendAdapter.addHeaderView(headerView);

        // Five columns by default; updateIconList switches to four when it adds a sixth icon.
        iconLayoutManager = new GridLayoutManager(getActivity(), 5);
        iconRecyclerView.setLayoutManager(iconLayoutManager);

        iconAdapter = new HomeIconAdapter(iconList);
        iconRecyclerView.setAdapter(iconAdapter);

        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onIconClick(position);
            }
        });

        // iconAdapter is already created here, so updateIconList, called from the skin callback,
        // can notify it.
        loadAppSkin();

        // Both horizontal rows are backed by hotHouses and starShops, which updateHotHouses and
        // updateStarShops refill in place.
        hotHouseAdapter = new HomeHotRecommendAdapter(context, hotHouses, 0, hotHouseRecyclerView);
        hotHouseRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hotHouseRecyclerView.setAdapter(hotHouseAdapter);

        starShopAdapter = new HomeStarShopAdapter(context, starShops, 0, starShopRecyclerView);
        starShopRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        starShopRecyclerView.setAdapter(starShopAdapter);

        // Both labels show the saved city name; onEventMainThread resets them after a
        // RefreshEvent.
        headerCityText.setText(PrefsHelper.getChooseCityName(context));
        cityText.setText(PrefsHelper.getChooseCityName(context));
    }

    /**
     * Positions follow iconList as built in updateIconList: 0 factory, 1 warehouse, 2 office, 3
     * land, 4 the web page, 5 shops, and icon 5 exists only for the two city codes that add a
     * sixth icon.
     */
    private void onIconClick(int position) {
        switch (position) {
            //工业载体
            case 0:
                if (AppInstallChecker.isClickable()) {
                    Bundle bundle = new Bundle();
                    ReqFactoryList reqFactoryList = new ReqFactoryList();
                    reqFactoryList.setHouseType(1);
                    bundle.putSerializable("factory_list_bundle", reqFactoryList);
                    openActivity(FactoryWithHeaderActivity.class, bundle);
                    //真实性检查：厂房Icon按钮
                    MobclickAgent.onEvent(getActivity(), "ClickPlantItem_Home");
                }
                break;
            case 1:
                if (AppInstallChecker.isClickable()) {
                    //真实性检查：仓库Icon按钮
                    MobclickAgent.onEvent(getActivity(), "ClickWarehouseItem_Home");

                    Bundle bundle = new Bundle();
                    ReqWareHouseList reqWareHouseList = new ReqWareHouseList();
                    reqWareHouseList.setHouseType(1);
                    bundle.putSerializable("warehouse_list_bundle", reqWareHouseList);
                    openActivity(WareHouseActivity.class, bundle);
                }
                break;
            case 2:
                if (AppInstallChecker.isClickable()) {
                    //真实性检查：写字楼Icon按钮
                    Bundle bundle = new Bundle();
                    ReqOfficeBuildList reqOfficeBuildList = new ReqOfficeBuildList();
                    reqOfficeBuildList.setHouseType(1);
                    bundle.putSerializable("office_build_list_bundle", reqOfficeBuildList);
                    // Same city-code rule as the more link, with a different analytics event for
                    // each branch.
                    if (PrefsHelper.getChooseCityCode(context) != 0 && (PrefsHelper.getChooseCityCode(context) == 440300 || PrefsHelper.getChooseCityCode(context) == 440300000)) {
                        MobclickAgent.onEvent(getActivity(), "ClickNewOffice_Home");
                        openActivity(NewOfficeHomePageActivity.class, bundle);
                    } else {
                        MobclickAgent.onEvent(getActivity(), "ClickOfficeItem_Home");
                        openActivity(OldOfficeHomePageActivity.class, bundle);
                    }

                }
                break;
            case 3:
                //产业土地
                if (AppInstallChecker.isClickable()) {
                    Bundle landBundle = new Bundle();
                    ReqLandList reqLandList = new ReqLandList();
                    reqLandList.setHouseType(2);
                    landBundle.putSerializable("land_list_bundle", reqLandList);
                    openActivity(LandActivity.class, landBundle);
                    //真实性检查：土地Icon按钮
                    MobclickAgent.onEvent(getActivity(), "ClickLandItem_Home");
                }
                break;
            case 4:
                BundleBuilder builderRecommend = new BundleBuilder();
                // Opens the URL from H5UrlBuilder.buildEnterpriseIndexUrl in WebViewActivity;
                // unlike its neighbours this entry skips the isClickable gate.
                builderRecommend.putString("h5_url", H5UrlBuilder.buildEnterpriseIndexUrl());
                openActivity(WebViewActivity.class, builderRecommend.getBundle());
                break;
            case 5:
                //门店租赁
                if (AppInstallChecker.isClickable()) {
                    openActivity(StoreActivity.class);
                    //真实性检查：门店Icon按钮
                    MobclickAgent.onEvent(getActivity(), "ClickShopItem_Home");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 更新顶部轮播图
     *
     * @param list
     */
    private void updateBanners(List<HomeBannerBean> list) {
        banners.clear();
        banners.addAll(list);
        if (banners.isEmpty()) {
            banners.add(new HomeBannerBean(null, 0));
        }
        banner.setBannerData(R.layout.banner_home_view, banners);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.bannerImage);
                // setTransitionName exists from API 21 (Lollipop), hence the version check; the
                // item's image URL becomes the transition name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setTransitionName(banners.get(position).getXBannerUrl());
                }
                ImageLoader.loadPlaceholderImage(context, imageView, banners.get(position).getXBannerUrl(), R.drawable.banner_placeholder);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Taps are filtered in order: an item with no URL, a tap rejected by isClickable,
                // an item whose click flag is not 0 and an item outside its effect window all do
                // nothing.
                final HomeBannerBean clickBannerBean = banners.get(position);

                //没有点击URL，屏蔽点击事件
                if (clickBannerBean == null || TextUtils.isEmpty(clickBannerBean.getUrl())) {
                    return;
                }
                if (!AppInstallChecker.isClickable()) {
                    return;
                }

                if (clickBannerBean.getClick() != 0) {
                    return;
                }

                //判断是否在有效时间内
                boolean withinTime = TimeFormatUtils.isNowBetween(clickBannerBean.getEffectStartDate(), clickBannerBean.getEffectEndDate());
                if (!withinTime) {
                    return;
                }

                // A non-empty ext id means the banner points at a listing, and its type string
                // picks the detail screen. Without ext, or with an empty id, the banner URL opens
                // in WebViewActivity together with its title and share fields.
                if (clickBannerBean.getExt() != null) {
                    //如果返回SourceId，说明该Banner设置了源搜索，点击后进入其详情
                    if (!TextUtils.isEmpty(clickBannerBean.getExt().getId())) {
                        String itemSourceId = clickBannerBean.getExt().getId();
                        String itemType = clickBannerBean.getExt().getType();
                        String houseType = clickBannerBean.getExt().getHouseType();
                        //1:厂房,2:写字楼,3:土地,4:楼栋,5:单间,6:仓库
                        if ("1".equals(itemType)) {
                            FactoryDetailActivity.start(context, itemSourceId, true);
                        } else if ("2".equals(itemType)) {
                            OfficeBuildingDetailsActivity.start(context, itemSourceId, true);
                        } else if ("3".equals(itemType)) {
                            LandDetailActivity.launch(context, itemSourceId, true);
                        } else if ("4".equals(itemType)) {
                            // houseType has to be numeric text for Integer.parseInt, e.g. "3"
                            // passes 3; an empty houseType passes 0 instead.
                            if (!TextUtils.isEmpty(houseType)) {
                                OfficeHouseDetailActivity.start(context, itemSourceId, Integer.parseInt(houseType), true);
                            } else {
                                OfficeHouseDetailActivity.start(context, itemSourceId, 0, true);
                            }
                        } else if ("5".equals(itemType)) {
                            if (!TextUtils.isEmpty(houseType)) {
                                OfficeResourceDetailActivity.start(context, itemSourceId, Integer.parseInt(houseType), true);
                            } else {
                                OfficeResourceDetailActivity.start(context, itemSourceId, 0, true);
                            }
                        } else if ("6".equals(itemType)) {
                            // An itemType other than the six handled strings opens nothing.
                            WareHouseDetailActivity.start(context, itemSourceId, true);
                        }
                    } else {
                        //不是源搜索，使用WebView承载
                        BundleBuilder builder = new BundleBuilder();
                        builder.putString("h5_url", clickBannerBean.getUrl());
                        builder.putString("h5_title", clickBannerBean.getTitle());
                        builder.putString("h5_share_status", clickBannerBean.getShareStatus());
                        builder.putString("h5_share_title", clickBannerBean.getShareTitle());
                        builder.putString("h5_share_logo", clickBannerBean.getShareLogo());
                        builder.putString("h5_share_remark", clickBannerBean.getShareRemark());
                        Bundle bundle = builder.getBundle();
                        openActivity(WebViewActivity.class, bundle);
                    }
                } else {
                    //不是源搜索，使用WebView承载
                    BundleBuilder builder = new BundleBuilder();
                    builder.putString("h5_url", clickBannerBean.getUrl());
                    builder.putString("h5_title", clickBannerBean.getTitle());
                    builder.putString("h5_share_status", clickBannerBean.getShareStatus());
                    builder.putString("h5_share_title", clickBannerBean.getShareTitle());
                    builder.putString("h5_share_logo", clickBannerBean.getShareLogo());
                    builder.putString("h5_share_remark", clickBannerBean.getShareRemark());
                    Bundle bundle = builder.getBundle();
                    openActivity(WebViewActivity.class, bundle);
                }


            }
        });

    }

    /**
     * 更新热门房源数据
     */
    private void updateHotHouses(List<HomeHotHouseBean> list) {
        if (list == null || list.isEmpty()) {
            hotHouseLayout.setVisibility(View.GONE);
            return;
        }
        hotHouseLayout.setVisibility(View.VISIBLE);
        hotHouses.clear();
        hotHouses.addAll(list);
        hotHouseAdapter.notifyDataSetChanged();
    }

    /**
     * 更新明星经纪人数据
     */
    private void updateStarShops(List<HomeStarShopBean> list) {
        if (list == null || list.isEmpty()) {
            starShopLayout.setVisibility(View.GONE);
            return;
        }
        starShopLayout.setVisibility(View.VISIBLE);
        starShops.clear();
        starShops.addAll(list);
        starShopAdapter.notifyDataSetChanged();
    }

    /**
     * 构造足迹
     */
    private void appendFactoryFootprints(List<ResFactoryListBean.FactoryListBean> list) {
        for (ResFactoryListBean.FactoryListBean item : list) {
            FootprintBean footprint = new FootprintBean();
            footprint.setSourceId(item.getId());
            footprint.setSourceType("0");
            footprint.setSourceImg(item.getLogo());
            footprint.setSourceTitle(item.getTitle());
            footprint.setSourceArea(item.getDistrict());
            // When priceText equals 面议 that text becomes the price, otherwise getPrice() does; the
            // office and land mappers use the same rule.
            footprint.setSourcePrice("面议".equals(item.getPriceText()) ? item.getPriceText() : item.getPrice());
            footprint.setSourcePriceUnit(item.getPriceUnitText());
            footprint.setSourceContent(item.getHouseSizeText());
            // Selling points are joined into one comma-separated label, e.g. points A and B become
            // "A,B".
            footprint.setSourceLabel(StringUtils.join(item.getSellPoints(), ","));
            footprint.setSourceImgArea(item.getReferredArea());
            footprint.setLogoVrExist(item.getLogoVrExist());
            footprint.setVideoExist(item.getVideoExist());
            footprints.add(footprint);
        }
    }

    /**
     * 构造足迹
     */
    private void appendOfficeFootprints(List<ResOfficeBuildListBean.OfficeBuildListBean> list) {
        for (ResOfficeBuildListBean.OfficeBuildListBean item : list) {
            FootprintBean footprint = new FootprintBean();
            footprint.setSourceId(item.getId());
            footprint.setSourceType("1");
            footprint.setSourceImg(item.getLogo());
            footprint.setSourceTitle(item.getTitle());
            footprint.setSourceArea(item.getDistrict());
            footprint.setSourcePrice("面议".equals(item.getPriceText()) ? item.getPriceText() : item.getPrice());
            footprint.setSourcePriceUnit(item.getPriceTypeText());
            footprint.setTotalPrice(item.getTotalPriceText());
            footprint.setSourceContent(item.getHouseSizeText());
            footprint.setSourceLabel(StringUtils.join(item.getSellPoints(), ","));
            footprint.setSourceImgArea(item.getTownName());
            footprint.setLogoVrExist(item.getLogoVrExist());
            footprint.setVideoExist(item.getVideoExist());
            footprints.add(footprint);
        }
    }

    /**
     * 构造足迹
     */
    private void appendLandFootprints(List<ResLandListBean.LandListBean> list) {
        for (ResLandListBean.LandListBean item : list) {
            FootprintBean footprint = new FootprintBean();
            footprint.setSourceId(item.getId());
            footprint.setSourceType("2");
            footprint.setSourceImg(item.getLogo());
            footprint.setSourceTitle(item.getTitle());
            footprint.setSourceArea(item.getDistrict());
            footprint.setSourcePrice("面议".equals(item.getPriceText()) ? item.getPriceText() : item.getPrice());
            footprint.setSourcePriceUnit(item.getPriceUnitText());
            footprint.setSourceContent(item.getLandAreaText());
            footprint.setSourceLabel(StringUtils.join(item.getSellPoints(), ","));
            footprint.setSourceImgArea(item.getReferredArea());
            footprint.setLogoVrExist(item.getLogoVrExist());
            footprint.setVideoExist(item.getVideoExist());
            footprints.add(footprint);
        }
    }

    /**
     * 厂房
     */
    private void initLoadingDialog() {
        currentTab = 0;
        tabSwitch.setSelectIndex(0);
        headerView.findViewById(R.id.rankLinearLayout).setVisibility(View.VISIBLE);
    }

    /**
     * 写字楼
     */
    private void selectOfficeTab() {
        currentTab = 1;
        tabSwitch.setSelectIndex(1);
        headerView.findViewById(R.id.rankLinearLayout).setVisibility(View.VISIBLE);
    }

    /**
     * 土地
     */
    private void selectLandTab() {
        currentTab = 2;
        tabSwitch.setSelectIndex(2);
        headerView.findViewById(R.id.rankLinearLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Headlines are built in the same order as newsList, so a marquee position indexes newsList
     * directly on click; a null or empty list starts the marquee with no notices.
     */
    private void updateNewsHeadlines(List<HomeNewsInfoBean> newsList) {
        final List<String> headlines = new ArrayList<>();
        if (newsList != null && !newsList.isEmpty()) {
            for (HomeNewsInfoBean item : newsList) {
                headlines.add(item.getTitle());
            }
        }
        marqueeView.startWithNotices(headlines);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                BundleBuilder builderRecommend = new BundleBuilder();
                builderRecommend.putString("h5_url", H5UrlBuilder.buildInformationUrl(newsList.get(position).getId()));
                Bundle bundle = builderRecommend.getBundle();
                openActivity(WebViewActivity.class, bundle);
                //合作伙伴头条
                MobclickAgent.onEvent(getActivity(), "ClickPartnerHeadline_Home");
            }
        });
    }

    /**
     * 查询首页信息
     */
    private void loadHomeInfo() {
        ReqCityCode reqCityCode = new ReqCityCode(PrefsHelper.getChooseCityCode(context));
        CityRequests.loadCityCode(reqCityCode, new RequestObserver<ResHomeInfo>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResHomeInfo>> response) {
                // The loading dialog and LoadingLayout are cleared before any check, so an empty
                // or failed body still ends the loading state; a failed body shows its message as
                // a toast.
                dismissLoadingDialog();
                loadingLayout.setStatus(LoadingLayout.Success);
                if (null == response || null == response.body()) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    showToast(response.body().getMsg());
                    return;
                }
                ResHomeInfo homePage = response.body().getData();
                //顶部轮播
                updateBanners(homePage.getBanners());
                //热门头条
                updateNewsHeadlines(homePage.getInfos());
                //热门房源
                updateHotHouses(homePage.getSaleHouses());
                //明星经纪人
                updateStarShops(homePage.getBrokers());
            }

            @Override
            public void onFailures(ApiException e) {
                dismissLoadingDialog();
                // A network type of 0 from AppInstallChecker switches to the no-network screen,
                // whose reload retries home info and the skin but not the list loads; the error
                // toast shows in either case.
                if (AppInstallChecker.getNetworkType(context) == 0) {
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadHomeInfo();
                            loadAppSkin();
                        }
                    });
                }
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }


    /**
     * 查询厂房列表
     */
    private void loadFactoryList(boolean resetSelectedItem) {
        ReqFactoryList reqFactoryList = new ReqFactoryList();
        reqFactoryList.setCurrentPage(resetSelectedItem ? 1 : currentPage);
        reqFactoryList.setPageRows(10);
        // The city code is read when the request is built, so reloads after a city change ask for
        // the new city.
        reqFactoryList.setCity(PrefsHelper.getChooseCityCode(context));
        reqFactoryList.setHouseType(1);
        reqFactoryList.setNeedQueryVr("1");
        ResourceRequests.loadFactoryList(reqFactoryList, new RequestObserver<ResFactoryListBean>() {

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFactoryListBean>> response) {
                // Every response ends the pull state, although the pull handler already ends it
                // itself.
                refreshLayout.refreshComplete();
                if (null != response && null != response.body() && response.body().isSuccess()) {
                    ResFactoryListBean data = response.body().getData();
                    if (data != null) {
                        // An empty reset page is dropped while rows from another list are shown,
                        // leaving those rows and the paging fields untouched.
                        if (resetSelectedItem && data.getList().isEmpty() && !footprints.isEmpty()) {
                            dismissLoadingDialog();
                            return;
                        }
                        totalPages = response.body().getData().getPageNum();


                        // On a reset load with data, this page becomes the whole list and page 2
                        // comes next. An empty reset page is ignored while other rows are shown;
                        // otherwise it falls through to the paging branch, which clears the list
                        // on a reset load or when currentPage is 1.
                        if (resetSelectedItem && !data.getList().isEmpty()) {
                            tabSwitch.setTabVisible(0, true);
                            footprints.clear();
                            hasMore = true;
                            initLoadingDialog();
                            currentPage = 2;
                        } else {
                            // For a non-reset load, currentPage 1 means a tab was just picked, so
                            // the list starts over; a reset load with an empty page lands here too
                            // and clears the already empty list.
                            if (currentPage == 1 || resetSelectedItem) {
                                hasMore = true;
                                footprints.clear();
                            }

                            // currentPage moves on only while below totalPages; with totalPages 3,
                            // loading page 3 leaves it at 3.
                            if (currentPage < totalPages) {
                                currentPage++;
                            }
                        }

                        appendFactoryFootprints(data.getList());
                        // While the list holds fewer rows than getAllRows and the page count is
                        // not 1, the loading row stays; otherwise the bottom line shows and
                        // hasMore turns false. With 25 rows in pages of 10 and a page count of 3,
                        // lists of 10 and 20 keep loading and 25 ends paging.
                        if (footprints.size() != response.body().getData().getAllRows() && response.body().getData().getPageNum() != 1) {
                            footerView.findViewById(R.id.footerLoadingLayout).setVisibility(View.VISIBLE);
                            footerView.findViewById(R.id.footerLine).setVisibility(View.GONE);
                        } else {
                            footerView.findViewById(R.id.footerLoadingLayout).setVisibility(View.GONE);
                            footerView.findViewById(R.id.footerLine).setVisibility(View.VISIBLE);
                            footerText.setText(getString(R.string.fishing_for_bottom_line));
                            hasMore = false;
                        }
                        recommendAdapter.notifyDataSetChanged();
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                // A failure changes neither rows nor paging fields, so the next load-more asks for
                // the same page again.
                dismissLoadingDialog();
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }

    /**
     * 重新查询写字楼列表
     */
    private void reloadOfficeList(boolean resetSelectedItem) {
        loadOfficeList(resetSelectedItem);
    }


    /**
     * 加载写字楼列表
     *
     * @param resetSelectedItem
     */
    private void loadOfficeList(boolean resetSelectedItem) {
        ReqOfficeBuildList reqOfficeBuildList = new ReqOfficeBuildList();
        reqOfficeBuildList.setCurrentPage(resetSelectedItem ? 1 : currentPage);
        reqOfficeBuildList.setPageRows(10);
        reqOfficeBuildList.setCity(PrefsHelper.getChooseCityCode(context));
        reqOfficeBuildList.setHouseType(1);
        reqOfficeBuildList.setNeedQueryVr("1");
        ResourceRequests.loadOfficeBuildList(reqOfficeBuildList, new RequestObserver<ResOfficeBuildListBean>() {

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeBuildListBean>> response) {
                refreshLayout.refreshComplete();
                if (null != response && null != response.body() && response.body().isSuccess()) {
                    ResOfficeBuildListBean data = response.body().getData();
                    if (data != null) {
                        // A reset load never replaces rows already shown: with rows present it
                        // only reveals tab 1 when its page has rows, and it stops before touching
                        // the paging fields.
                        if (resetSelectedItem && !footprints.isEmpty()) {
                            if (!data.getList().isEmpty()) {
                                tabSwitch.setTabVisible(1, true);
                            }
                            dismissLoadingDialog();
                            return;
                        }
                        totalPages = response.body().getData().getPageNum();


                        // Reaching here on a reset means the list was empty, so this page becomes
                        // the shown list, tab 1 is selected and page 2 is next.
                        if (resetSelectedItem && !data.getList().isEmpty()) {
                            tabSwitch.setTabVisible(1, true);
                            hasMore = true;
                            currentPage = 2;
                            // The page is shown only when the list is still empty. When it is not
                            // shown, only the tab becomes visible and the paging fields stay.
                            if (footprints.isEmpty()) {
                                selectOfficeTab();
                                appendOfficeFootprints(data.getList());
                                recommendAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Only currentPage 1 clears the list here, so pages 2 and later append
                            // to the rows already shown.
                            if (currentPage == 1) {
                                hasMore = true;
                                footprints.clear();
                            }
                            appendOfficeFootprints(data.getList());
                            recommendAdapter.notifyDataSetChanged();

                            if (currentPage < totalPages) {
                                currentPage++;
                            }
                        }
                        // Same footer and hasMore rule as the factory loader.
                        if (footprints.size() != response.body().getData().getAllRows() && response.body().getData().getPageNum() != 1) {
                            footerView.findViewById(R.id.footerLoadingLayout).setVisibility(View.VISIBLE);
                            footerView.findViewById(R.id.footerLine).setVisibility(View.GONE);
                        } else {
                            footerView.findViewById(R.id.footerLoadingLayout).setVisibility(View.GONE);
                            footerView.findViewById(R.id.footerLine).setVisibility(View.VISIBLE);
                            footerText.setText(getString(R.string.fishing_for_bottom_line));
                            hasMore = false;
                        }
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }


    /**
     * 查询土地列表
     */

    private void loadLandList(boolean resetSelectedItem) {
        ReqLandList reqLandList = new ReqLandList();
        reqLandList.setCurrentPage(resetSelectedItem ? 1 : currentPage);
        reqLandList.setPageRows(10);
        reqLandList.setCity(PrefsHelper.getChooseCityCode(context));
        reqLandList.setHouseType(2);
        reqLandList.setNeedQueryVr("1");
        ResourceRequests.loadLandList(reqLandList, new RequestObserver<ResLandListBean>() {

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResLandListBean>> response) {
                refreshLayout.refreshComplete();
                if (null != response && null != response.body() && response.body().isSuccess()) {
                    ResLandListBean data = response.body().getData();
                    if (data != null) {
                        // Rows already shown are kept; the land tab is revealed only when this
                        // page has rows.
                        if (resetSelectedItem && !footprints.isEmpty()) {
                            if (!data.getList().isEmpty()) {
                                tabSwitch.setTabVisible(2, true);
                            }
                            dismissLoadingDialog();
                            return;
                        }
                        totalPages = response.body().getData().getPageNum();

                        if (resetSelectedItem && !data.getList().isEmpty()) {
                            tabSwitch.setTabVisible(2, true);
                            hasMore = true;
                            currentPage = 2;
                            // As in the office load, a reset land page is shown only when the list
                            // is still empty; otherwise only the tab becomes visible.
                            if (footprints.isEmpty()) {
                                selectLandTab();
                                appendLandFootprints(data.getList());
                                recommendAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Only currentPage 1 clears the list before appending, as in the
                            // office loader.
                            if (currentPage == 1) {
                                hasMore = true;
                                footprints.clear();
                            }

                            appendLandFootprints(data.getList());
                            recommendAdapter.notifyDataSetChanged();

                            if (currentPage < totalPages) {
                                currentPage++;
                            }
                        }
                        // Same footer and hasMore rule as the other two loaders.
                        if (footprints.size() != response.body().getData().getAllRows() && response.body().getData().getPageNum() != 1) {
                            footerView.findViewById(R.id.footerLoadingLayout).setVisibility(View.VISIBLE);
                            footerView.findViewById(R.id.footerLine).setVisibility(View.GONE);
                        } else {
                            footerView.findViewById(R.id.footerLoadingLayout).setVisibility(View.GONE);
                            footerView.findViewById(R.id.footerLine).setVisibility(View.VISIBLE);
                            footerText.setText(getString(R.string.fishing_for_bottom_line));
                            hasMore = false;
                        }
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }


    /**
     * Fetches a ResHomeLogoUrl through CityRequests.loadHotCities and stores it in homeLogo.
     * rankImage shows only when no drop-down URL is saved yet, the selection flag is set and no
     * demand was submitted; any other successful response hides it. The feedback button follows
     * isFeedback, and a failure or unsuccessful body changes nothing.
     */
    private void loadHomeLogo() {
        CityRequests.loadHotCities(new RequestObserver<ResHomeLogoUrl>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResHomeLogoUrl>> response) {
                if (null == response || null == response.body()) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    return;
                }
                homeLogo = response.body().getData();
                // Once a handler has saved a non-empty URL through setShowDropDown, later
                // responses take the else branch and keep rankImage hidden; the saved logo itself
                // is loaded in initViews.
                String logoUrl = PrefsHelper.getShowDropDown(context);
                if (TextUtils.isEmpty(logoUrl)) {
                    if (homeLogo.isSelection()) {
                        ImageLoader.loadPlaceholderImage(context, logoImage, homeLogo.getUrl(), R.drawable.default_logo);
                        //当用户未提交需求时，让首页提交需求图标正常显示
                        boolean hadDemandSubmit = PrefsHelper.isHadDemandSubmit(context);
                        if (!hadDemandSubmit) {
                            headerView.findViewById(R.id.rankImage).setVisibility(View.VISIBLE);
                        } else {
                            headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);
                        }
                    } else {
                        headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);
                    }
                } else {
                    headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);
                }
                //意见反馈
                if (homeLogo.isFeedback()) {
                    findView(R.id.feedback_img).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.feedback_img).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailures(ApiException e) {

            }
        });
    }

    /**
     * 是否弹窗提示提交需求
     */
    private void showSubmissionDemand() {
        CityRequests.loadCityList(new RequestObserver<ResHomeShowDemand>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResHomeShowDemand>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    ResHomeShowDemand data = response.body().getData();
                    if (data.isSelection()) {
                        boolean isShowDemand = PrefsHelper.isShowDemand(context);
                        if (!isShowDemand) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("submission_demand_type", true);
                            openActivity(SubmissionDemandActivity.class, bundle);
                            getActivity().overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_scale_out);
                            //更新状态, 只提示一次
                            PrefsHelper.setShowDemand(context, true);
                        }
                    }
                }
            }

            @Override
            public void onFailures(ApiException e) {

            }
        });
    }

    /**
     * 加载运营信息
     */
    private void loadAppSkin() {
        CityRequests.fetchCityTownList(new RequestObserver<ResAppSkinBean>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResAppSkinBean>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    skinBean = response.body().getData();
                }
                updateIconList();
            }

            @Override
            public void onFailures(ApiException e) {
                updateIconList();
            }
        });

    }

    /**
     * 更新Icon列表
     */
    private void updateIconList() {
        iconList.clear();
        iconList.add(new HomeIconBean(getString(R.string.factory), skinBean == null ? null : skinBean.getHouseIconUrl(), R.drawable.home_workspace_icon_factory));
        iconList.add(new HomeIconBean(getString(R.string.warehouse), skinBean == null ? null : skinBean.getStoreHouseIconUrl(), R.drawable.home_workspace_icon_warehouse));
        iconList.add(new HomeIconBean(getString(R.string.office_building), skinBean == null ? null : skinBean.getBuildingIconUrl(), R.drawable.home_workspace_icon_write_building));
        iconList.add(new HomeIconBean(getString(R.string.land), skinBean == null ? null : skinBean.getLandIconUrl(), R.drawable.home_workspace_icon_land));
        iconList.add(new HomeIconBean(getString(R.string.appointment), skinBean == null ? null : skinBean.getAppointmentIconUrl(), R.drawable.home_workspace_icon_research));
        int cityCode = PrefsHelper.getChooseCityCode(context);
        if (cityCode != 440300 && cityCode != 440300000) {
            iconLayoutManager.setSpanCount(5);
        } else {
            //深圳
            iconList.add(new HomeIconBean(getString(R.string.shops), skinBean != null ? skinBean.getShopsIconUrl() : null, R.drawable.home_workspace_icon_store));
            iconLayoutManager.setSpanCount(4);
        }

        if (iconAdapter != null) {
            iconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles events delivered through BaseFragment: a RefreshEvent with isRefresh true reloads
     * the page for the chosen city, and a TipDismissEvent hides rankImage.
     */
    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof RefreshEvent) {
            if (((RefreshEvent) o).isRefresh()) {
                headerCityText.setText(PrefsHelper.getChooseCityName(context));
                cityText.setText(PrefsHelper.getChooseCityName(context));

                // The list is emptied first so the reset loads see an empty list: a factory page
                // with rows then takes it, otherwise the first office or land page with rows.
                footprints.clear();
                recommendAdapter.notifyDataSetChanged();
                loadFactoryList(true);
                reloadOfficeList(true);
                loadLandList(true);
                loadHomeInfo();
                // Icons are rebuilt for the new city from the cached skinBean, since loadAppSkin
                // is not called again here.
                updateIconList();
                if (iconAdapter != null) iconAdapter.notifyDataSetChanged();
            }
        } else if (o instanceof TipDismissEvent) {
            headerView.findViewById(R.id.rankImage).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Search history is cleared each time the fragment resumes.
        PrefsHelper.clearSearchViewHistory(getContext());
    }
}
