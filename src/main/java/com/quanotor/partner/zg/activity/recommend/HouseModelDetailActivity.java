/*
 * Shows the details of one house model fetched by id: an image banner, title and price, a grid of
 * type-specific detail items, rent terms and a computed total price, plus a popup listing contacts
 * who can be phoned. start() puts the id and project title in the intent and stores the contact
 * list in a static field, which initContactPopup() later hands to its adapter. initViews() finds
 * the views and installs the banner loader, initData() reads the extras, builds the popup and
 * starts the request, and the response handler fills the views through bindHouseModel(). Picking a
 * contact opens a call dialog that requests the phone permission with code 1, and
 * onPermissionGranted() then reports the call and dials. Tapping a banner image opens a
 * full-screen preview with a shared-element transition, and onActivityReenter() moves the banner
 * to the matching page on return.
 */
package com.quanotor.partner.zg.activity.recommend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewActivity;
import com.quanotor.partner.zg.adapter.recommend.PopupWindowForContactAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ContactBean;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelDetail;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.widget.EssentialHouseDetailView;

import retrofit2.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class HouseModelDetailActivity extends BaseActivity {
    /**
     * Static so start() can hand the list over without putting it in the intent; it is shared by
     * every instance and holds whatever the last start() call set.
     */
    private static List<ContactBean> contactList;
    private XBanner banner;
    private TextView freeRentView;
    private TextView totalPriceView;
    private TextView shortestLeaseView;
    private LinearLayout freeRentLayout;
    private LinearLayout shortestLeaseLayout;
    private TextView titleView7;
    private TextView priceView;
    private TextView priceUnitView;
    private LinearLayout contactLayout;
    private FlexboxLayout tagLayout;
    private LoadingLayout loadingLayout;
    private EssentialHouseDetailView houseDetailView;
    /**
     * Phone and user id of the contact picked in the popup; onPermissionGranted() reads them after
     * the permission round trip, so they must be set before the request is made. Both stay empty
     * until a contact is picked.
     */
    private String phone = "";
    private String detailId;
    private String houseTitle;
    private String userId = "";
    private int houseType, rentSaleType;
    /**
     * bannerList feeds the banner and imageUrls feeds the preview screen; both are filled from the
     * same split in the same order, so one banner position indexes both lists.
     */
    private ArrayList<ScaleBannerBean> bannerList = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    ResSaleHouseModelBean houseModel = new ResSaleHouseModelBean();
    private PopupWindow contactPopup;

    /**
     * Sets the banner's clip-children mode and installs the loader that binds each page: the
     * page's image gets its URL as transition name, the same name the item click passes to the
     * scene transition, and then the image is loaded with a placeholder.
     */
    private void handleKickOut() {
        final boolean smallBitmap = true;
        banner.setIsClipChildrenMode(smallBitmap);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_item_image);
                //设置transitionName即转场动画
                if (Build.VERSION.SDK_INT >= 21) {
                    imageView.setTransitionName(bannerList.get(position).getXBannerUrl());
                }
                //加载图片
                ImageLoader.loadPlaceholderImage(HouseModelDetailActivity.this.appContext,
                        imageView, bannerList.get(position).getXBannerUrl(), R.drawable.house_model_placeholder);
            }
        });
    }

    /**
     * Builds the contact popup once, without showing it; showContactPopup() displays it later. Its
     * items come from the static contactList set by start().
     */
    private void initContactPopup() {
        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.contact_pop_list, null);
        contactPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup,
        // which runs the dismiss listener below.
        contactPopup.setFocusable(true);
        contactPopup.setOutsideTouchable(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView textView = view.findViewById(R.id.tv_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactPopup.dismiss();
                contactLayout.setVisibility(View.VISIBLE);
            }
        });
        PopupWindowForContactAdapter adapter = new PopupWindowForContactAdapter(getAppContext(),
                contactList,false,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Undoes what showContactPopup() did, restoring full window opacity and showing the
        // contact bar again, whichever way the popup was closed.
        contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                contactLayout.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        adapter.setOnContactItemClickListener(new PopupWindowForContactAdapter.OnContactItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored in fields rather than locals because the call happens later, in
                // onPermissionGranted(), once the permission request returns.
                phone = contactList.get(position).getPhone();
                userId = String.valueOf(contactList.get(position).getUserId());
                showThreeButtonDialog(phone, getString(R.string.toast_call_phone), null
                        , new View.OnClickListener() {
                            // 立即拨打
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(phone)) {
                                    return;
                                }
                                // Request code 1 is the case onPermissionGranted() handles to
                                // place the call.
                                requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Dims the window to half opacity and hides the contact bar while the popup is up; the popup's
     * dismiss listener reverts both.
     */
    private void showContactPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        if (contactPopup != null) {
            contactPopup.showAtLocation(contactLayout, Gravity.BOTTOM, 0, 0);
        }
        contactLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Both extras are written by start(); detailId must hold a decimal long because
        // initToolbar() parses it with Long.parseLong.
        detailId = (String) getIntentBundle().get("detail_id");
        houseTitle = getIntentBundle().getString("houseTitle");
        initContactPopup();
        initToolbar();
    }

    /**
     * 设置转场退出动画
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // The returning preview reports the page the user ended on as image_position; moving the
        // banner there before calling super lets the return transition land on the matching image.
        // The -1 default applies when the extra is absent.
        if (resultCode == RESULT_OK && data != null) {
            int current_position = data.getIntExtra("image_position", -1);
            if (banner != null) {
                banner.setBannerCurrentItem(current_position);
            }
        }
        super.onActivityReenter(resultCode, data);

    }

    /**
     * Adds one labelled item to the flex grid, skipping empty content and the literal text "null",
     * which is what concatenating a null value with "" produces in the callers below. A new view
     * is created for each item, and houseDetailView keeps only the last one.
     */
    private void addDetailItem(String title, String content) {
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            return;
        }
        houseDetailView = new EssentialHouseDetailView(getAppContext());
        houseDetailView.setInfo(title, content);
        tagLayout.addView(houseDetailView);
    }

    /**
     * Requests the model detail by id and fills the screen from the response; the error state's
     * reload action calls it again after a failure.
     */
    private void initToolbar() {
        ReqSaleHouseModelDetail detail = new ReqSaleHouseModelDetail();
        detail.setId(Long.parseLong(detailId));
        ResourceRequests.loadSaleHouseModelDetail(detail, new RequestObserver<ResSaleHouseModelBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
                showDialog();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponses(Response<ApiResponse<ResSaleHouseModelBean>> response) {
                // isSuccess() picks the main branch; otherwise each of the codes 526, 530 and 529
                // shows a confirm dialog whose button finishes the activity, and any other code
                // leaves the screen as it is. The progress dialog is dismissed at the end of every
                // path through this handler.
                if (response.body().isSuccess()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    houseModel = response.body().getData();
                    houseType = houseModel.getHouseType();
                    rentSaleType = houseModel.getRentSaleType();
                    //如果是卖的
                    if (rentSaleType == 0) {
                        // rentSaleType 0 hides the free-rent and shortest-lease rows before
                        // bindHouseModel() runs; setRentItem() only ever hides a row, so these
                        // rows stay hidden.
                        shortestLeaseLayout.setVisibility(View.GONE);
                        freeRentLayout.setVisibility(View.GONE);
                    }
                    bindHouseModel(houseModel);
                    // The title joins the project title from the intent and the model name with a
                    // hyphen, e.g. "Tower A" and "Unit 3" give "Tower A-Unit 3".
                    titleView7.setText(houseTitle + "-" + houseModel.getName());
                    // With no price, the negotiable text is shown and the unit is cleared;
                    // bindHouseModel() also skips the total in this case.
                    if (TextUtils.isEmpty(houseModel.getPrice())) {
                        priceView.setText("面议");
                        priceUnitView.setText("");
                    } else {
                        priceView.setText(houseModel.getPrice());
                        priceUnitView.setText(houseModel.getPriceUnitText());
                    }
                    //设置轮播图
                    if (!TextUtils.isEmpty(houseModel.getHouseImg())) {
                        // The image field is a comma-separated URL list, so "a.jpg,b.jpg" gives
                        // two banner pages and two preview URLs.
                        String[] houses = houseModel.getHouseImg().split(",");
                        for (String url : houses) {
                            bannerList.add(new ScaleBannerBean(url));
                            imageUrls.add(url);
                        }
                        banner.setBannerData(R.layout.item_banner, bannerList);
                    }
                } else if (response.body().getCode() == 526) {
                    showConfirmDialog("获取项目详情失败，项目已经下架，请刷新！", getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } else if (response.body().getCode() == 530) {
                    showConfirmDialog("获取户型详情失败，户型已租完或已售完，请刷新！", getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } else if (response.body().getCode() == 529) {
                    showConfirmDialog("获取户型详情失败，户型待租或待售中，请刷新！", getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
                dismissDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initToolbar();
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.houseModelDetail));
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        // Starts in the success state; a failed request switches it to the error state.
        loadingLayout.setStatus(LoadingLayout.Success);
        banner = (XBanner) findViewById(R.id.detail_Banner);
        handleKickOut();
        freeRentView = (TextView) findViewById(R.id.house_type_model_free_rent);
        totalPriceView = (TextView) findViewById(R.id.house_type_model_total_price);
        shortestLeaseView = (TextView) findViewById(R.id.house_type_model_shortest_lease);
        freeRentLayout = (LinearLayout) findViewById(R.id.house_type_model_free_rent_layout);
        shortestLeaseLayout = (LinearLayout) findViewById(R.id.shortest_lease_layout);
        titleView7 = (TextView) findViewById(R.id.tv_title7);
        priceView = (TextView) findViewById(R.id.tv_price);
        priceUnitView = (TextView) findViewById(R.id.tv_price_unit);
        contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
        tagLayout = (FlexboxLayout) findViewById(R.id.flowLayout);
    }

    @Override
    protected void initListeners() {
        // Logs an analytics event, then opens the preview with all image URLs and the tapped
        // position, using the banner as the shared element under the tapped image's URL as
        // transition name.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("phone_view_enlarge", imageUrls);
                bundle.putInt("phone_view_current_page", position);
                MobclickAgent.onEvent(HouseModelDetailActivity.this, "ClickHousePicture_HouseTypeDetails");
                ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(HouseModelDetailActivity.this
                        , HouseModelDetailActivity.this.banner, bannerList.get(position).getXBannerUrl());
                navigateWithOptions(PhotoViewActivity.class, bundle, transitionActivityOptions);
            }
        });
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactPopup();
            }
        });
    }

    /**
     * Same as addDetailItem() but with a unit suffix, e.g. the transfer years "20" shown with the
     * year string.
     */
    private void addDetailItemWithUnit(String title, String content, String unit) {
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            return;
        }
        houseDetailView = new EssentialHouseDetailView(getAppContext());
        houseDetailView.setInfoWithSuffix(title, content, unit);
        tagLayout.addView(houseDetailView);
    }

    /**
     * Adds detail items according to the houseType field, which the response handler sets before
     * calling: 0 is office, 1 factory and 2 land, as the inline comments label them, and 3 adds
     * only the area and rent rows. Any other type adds only the description. The decorate and
     * building-structure codes 0 to 3 each map to a string resource, and other values add nothing.
     * Numbers are concatenated with "" so that a null value becomes "null" and is skipped by
     * addDetailItem() and setRentItem().
     */
    @SuppressLint("SetTextI18n")
    private void bindHouseModel(ResSaleHouseModelBean houseModel) {

        // 写字楼
        if (houseType == 0) {
            addDetailItemWithUnit("户型面积", houseModel.getArea(), houseModel.getAreaUnitText());
            addDetailItem("户型朝向", houseModel.getOrientationsValue());
            addDetailItem("管理费用", houseModel.getPropertyFee());
            addDetailItem("空调费用", houseModel.getAirConditioner());
            addDetailItem("工位数量", houseModel.getStationUpper() + "");
            setRentItem(freeRentView, freeRentLayout, houseModel.getFreeRent() + "", "天");
            setRentItem(shortestLeaseView, shortestLeaseLayout, houseModel.getShortestLease() + "", "年");
            // The null check comes first because comparing a null wrapper value with == 0 would
            // unbox it and throw a NullPointerException.
            if (houseModel.getDecorate() != null) {
                if (houseModel.getDecorate() == 0) {
                    addDetailItem("户型装修", getString(R.string.decorate_none));
                } else if (houseModel.getDecorate() == 1) {
                    addDetailItem("户型装修", getString(R.string.decorate_general));
                } else if (houseModel.getDecorate() == 2) {
                    addDetailItem("户型装修", getString(R.string.decorate_rough));
                } else if (houseModel.getDecorate() == 3) {
                    addDetailItem("户型装修", getString(R.string.decorate_fine));
                }
            }
        }
        // 厂房
        else if (houseType == 1) {
            addDetailItemWithUnit("户型面积", houseModel.getArea(), houseModel.getAreaUnitText());
            addDetailItem("厂房层数", houseModel.getPlantFloor() + "");
            addDetailItem("厂房长度", houseModel.getLength() + "");
            addDetailItem("厂房宽度", houseModel.getWidth() + "");
            addDetailItem("厂房高度", houseModel.getHeight() + "");
            addDetailItem("承重情况", houseModel.getScalage());

            setRentItem(freeRentView, freeRentLayout, houseModel.getFreeRent() + "", "天");
            setRentItem(shortestLeaseView, shortestLeaseLayout, houseModel.getShortestLease() + "", "年");
            if (houseModel.getDecorate() != null) {
                if (houseModel.getDecorate() == 0) {
                    addDetailItem("户型装修", getString(R.string.decorate_none));
                } else if (houseModel.getDecorate() == 1) {
                    addDetailItem("户型装修", getString(R.string.decorate_general));
                } else if (houseModel.getDecorate() == 2) {
                    addDetailItem("户型装修", getString(R.string.decorate_rough));
                } else if (houseModel.getDecorate() == 3) {
                    addDetailItem("户型装修", getString(R.string.decorate_fine));
                }
            }
            if (houseModel.getBuildingStructure() != null) {
                if (houseModel.getBuildingStructure() == 0) {
                    addDetailItem("厂房结构", getString(R.string.building_structure1));
                } else if (houseModel.getBuildingStructure() == 1) {
                    addDetailItem("厂房结构", getString(R.string.building_structure2));
                } else if (houseModel.getBuildingStructure() == 2) {
                    addDetailItem("厂房结构", getString(R.string.building_structure3));
                } else if (houseModel.getBuildingStructure() == 3) {
                    addDetailItem("厂房结构", getString(R.string.building_structure4));
                }
            }

        }
        // 土地
        else if (houseType == 2) {
            addDetailItemWithUnit("土地面积", houseModel.getArea(), houseModel.getAreaUnitText());
            addDetailItem("土地用途", houseModel.getLandUseValue());
            addDetailItemWithUnit("流转年限", houseModel.getTransferYears() + "", getString(R.string.year));
            addDetailItem("流转类型", houseModel.getTransferTypeValue());
            setRentItem(freeRentView, freeRentLayout, houseModel.getFreeRent() + "", "天");
            setRentItem(shortestLeaseView, shortestLeaseLayout, houseModel.getShortestLease() + "", "年");

        }
        else if (houseType == 3) {
            addDetailItemWithUnit("户型面积", houseModel.getArea(), houseModel.getAreaUnitText());
            setRentItem(freeRentView, freeRentLayout, houseModel.getFreeRent() + "", "天");
            setRentItem(shortestLeaseView, shortestLeaseLayout, houseModel.getShortestLease() + "", "年");
        }
        addDetailItem("户型描述", houseModel.getDescribe());

        // Total is unit price times area. For example, price "3.5" and area "200" give 700. For
        // rent (rentSaleType 1) that shows as "700元/月"; otherwise it shows as "700元". The
        // default-locale format may add grouping, e.g. 18200 as "18,200".
        NumberFormat numberFormat = NumberFormat.getInstance();
        // If either value is missing, the total view is left untouched and no empty string reaches
        // parseFloat.
        if (TextUtils.isEmpty(houseModel.getPrice()) || TextUtils.isEmpty(houseModel.getArea())) {
            return;
        }
        Float total = Float.parseFloat(houseModel.getPrice()) * Float.parseFloat(houseModel.getArea());
        if (rentSaleType == 1) {
            totalPriceView.setText(numberFormat.format(total) + "元/月");
        } else {
            totalPriceView.setText(numberFormat.format(total) + "元");
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 1:
                MobclickAgent.onEvent(HouseModelDetailActivity.this, "ClickCallPhone_HouseTypeDetails");
                // Uses the phone number picked in the popup; the tel: intent is built first and
                // started only after the call has been reported.
                String phoneNum = phone;
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                // Checked again because starting an ACTION_CALL intent requires the CALL_PHONE
                // permission; without it, nothing is reported and no call is placed.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Reports the call with the number and the current time, adding the contact's user
                // id when one was picked. The dialer is started right after this, without waiting
                // for the report's response.
                ReqCallPhone requestBean = new ReqCallPhone(phone, System.currentTimeMillis());
                if (!TextUtils.isEmpty(userId)) {
                    requestBean.setUserId(userId);
                }
                ResourceRequests.callPhone(requestBean, new RequestObserver<Data>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        LogUtils.d(phone);
                    }

                    @Override
                    public void onFailures(ApiException e) {

                    }
                });
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setRentItem(TextView textView, LinearLayout layout, String value, String unit) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            layout.setVisibility(View.GONE);
        } else {
            textView.setText(value + unit);
        }
    }

    /**
     * Entry point for opening this screen: the id and title go into the bundle under the keys
     * initData() reads, while the contact list goes into the static field.
     */
    public static void start(Context context, String detailId, String houseTitle, List<ContactBean> contactList) {
        Intent intent = new Intent(context, HouseModelDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", detailId);
        bundle.putString("houseTitle", houseTitle);
        HouseModelDetailActivity.contactList = contactList;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_recommend_house_type_detail;
    }

}
