/*
 * Shows the detail page of one square listing whose id, data type and sale/rental type come from
 * the launching intent's bundle. initData reads those extras, may swap the sale/rental type, and
 * fetches the listing from one of two endpoints. On success the response replaces detailBean and
 * initToolbar binds it into the header, status, deal-type and action views. detailBean is the
 * state shared by the chat, call, permission and event handlers, so they act on whatever it holds
 * when they run. Delete and cancel requests post a DeleteEvent on EventBus carrying the id and a
 * code of 3 or 2.
 */
package com.quanotor.partner.zg.activity.square;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umlink.R;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ResSquarePublishDetailBean;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.event.CallPhoneEvent;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.DeleteEvent;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.request.SquareRequests;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.widget.ReboundScrollView;
import com.quanotor.partner.zg.jpush.LoginHelper;
import com.quanotor.partner.zg.nim.SessionHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 广场模块 - 已发布详情页
 */
public class SquarePublishDetailActivity extends BaseActivity {
    /**
     * Read from "square_data_type". In initToolbar, 1 hides the update, delete and status views
     * and shows the estate name row, and 2 does the reverse. In initData, 1 also swaps the
     * sale/rental type.
     */
    private int dataType;
    /**
     * After initData this picks the fetch endpoint, the removal request, the toolbar title and the
     * deal-type texts. Values other than 1 or 2 start no fetch and match none of those branches.
     */
    private int saleRentalType;//1.客户意向 2.业主意向
    /**
     * Listing id read from "square_data_id"; it goes into every fetch and removal request and into
     * the posted DeleteEvent.
     */
    private String dataId;

    /**
     * Starts as a new empty bean rather than null, so handlers that read it before a fetch
     * succeeds call getters on an object instead of throwing NullPointerException. It is replaced
     * only by a successful response.
     */
    private ResSquarePublishDetailBean detailBean = new ResSquarePublishDetailBean();
    /**
     * Fixed title bar and in-page header; the scroll listener shows one and hides the other
     * depending on the scroll offset.
     */
    private LinearLayout titleBarLayout;
    private LinearLayout headerLayout;
    private ReboundScrollView scrollView;

    /**
     * Shows Success or Error; only a failed or unsuccessful fetch sets Error.
     */
    private LoadingLayout loadingLayout;

    @Override
    protected void initData() {
        // The three extras are read from the same intent bundle before any request is made.
        dataId = getIntentBundle().getString("square_data_id");
        dataType = getIntentBundle().getInt("square_data_type");
        saleRentalType = getIntentBundle().getInt("square_sale_rental_type");
        // When dataType is 1, the incoming values 1 and 2 are exchanged; for example, an extra of
        // 1 becomes 2, so the owner-intent endpoint and texts are used. With dataType 2, or any
        // other sale/rental value, the value is kept as it came.
        if (dataType == 1 && saleRentalType == 1) {
            saleRentalType = 2;
        } else if (dataType == 1 && saleRentalType == 2) {
            saleRentalType = 1;
        }
        // Starts the fetch whose callback fills the views.
        initInviteCodeDialog();
    }

    @Override
    public void onEventMainThread(Object obj) {
        // A ChatLoginEvent opens the chat and a CallPhoneEvent opens the call dialog, both with
        // whatever detailBean holds at that moment.
        super.onEventMainThread(obj);
        if (obj instanceof ChatLoginEvent) {
            startChat(detailBean);
        } else if (obj instanceof CallPhoneEvent) {
            showCallDialog(detailBean);
        }
    }

    //删除发布
    private void deletePublish(String id) {
        // Removal path for saleRentalType 2, sent through SquareRequests.cancelSquarePublish.
        // Every outcome dismisses the inherited dialog. Success posts DeleteEvent with dataId, not
        // the id parameter; the callers pass dataId, so both are the same.
        SquareRequests.cancelSquarePublish(new ReqSquarePublishId(id), new RequestObserver<Data>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                dialog.dismiss();
                ToastUtils.showShort("删除失败，请稍后重试");
                b.c.a.b_2.a(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<Data>> response) {
                // On a body that reports failure, the server's message is shown as a toast and no
                // event is posted.
                if (response.body().isSuccess()) {
                    EventBus.getDefault().post(new DeleteEvent(dataId, 3));
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    private void initInviteCodeDialog() {
        // Sale/rental type 1 fetches through RequestApi.fetchSquarePublish and 2 through
        // SquareRequests.refreshSquarePublish. The two callbacks handle the response the same way.
        if (saleRentalType == 1) {
            RequestApi.fetchSquarePublish(new ReqSquarePublishId(dataId), new RequestObserver<ResSquarePublishDetailBean>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onFailures(ApiException apiException) {
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                    // A transport or API failure leaves detailBean unchanged and switches the
                    // loading layout to its error view.
                    loadingLayout.setStatus(LoadingLayout.Error);
                }

                @Override
                public void onResponses(retrofit2.Response<ApiResponse<ResSquarePublishDetailBean>> response) {
                    if (response.body().isSuccess()) {
                        // detailBean must be assigned before initToolbar, because initToolbar and
                        // bindDealTypeTexts read the field, not the response.
                        detailBean = response.body().getData();
                        initToolbar();
                        loadingLayout.setStatus(LoadingLayout.Success);
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            });
        } else if (saleRentalType == 2) {
            SquareRequests.refreshSquarePublish(new ReqSquarePublishId(dataId), new RequestObserver<ResSquarePublishDetailBean>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onFailures(ApiException apiException) {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(retrofit2.Response<ApiResponse<ResSquarePublishDetailBean>> response) {
                    if (response.body().isSuccess()) {
                        detailBean = response.body().getData();
                        initToolbar();
                        loadingLayout.setStatus(LoadingLayout.Success);
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            });
        }
    }

    /**
     * Binds detailBean into the views. It is called only after a successful fetch, so it runs once
     * per loaded response.
     */
    private void initToolbar() {
        ImageView headerImage = (ImageView) findViewById(R.id.header_image);
        ImageLoader.loadHeadImage(appContext, headerImage, detailBean.getIcon());
        ((TextView) findViewById(R.id.title_tv)).setText(detailBean.getName());
        ((TextView) findViewById(R.id.address_tv)).setText(detailBean.getAddress());
        ((TextView) findViewById(R.id.tv_money)).setText(detailBean.getProportion());
        ((TextView) findViewById(R.id.ch_tv_tel)).setText(detailBean.getRemark());

        // An empty or null remark hides both the remark text and its row, so no empty label is
        // left on screen.
        findViewById(R.id.ch_tv_tel).setVisibility(TextUtils.isEmpty(detailBean.getRemark()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_remark).setVisibility(TextUtils.isEmpty(detailBean.getRemark()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_area)).setText(detailBean.getCityName());
        //审核状态
        if (detailBean.getStatus() == 0) {
            // Status 0, 1 and 2 each get their own icon and label. Any other status leaves
            // tv_status with its layout defaults.
            Drawable drawable = getResources().getDrawable(R.drawable.shenhezhong_50x48_);
            // setCompoundDrawables draws a drawable using its current bounds, so without this step
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            ((TextView) findViewById(R.id.tv_status)).setCompoundDrawables(drawable, null, null, null);
            ((TextView) findViewById(R.id.tv_status)).setText("审核中");
        } else if (detailBean.getStatus() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.shenhebutongguo_50x48_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            ((TextView) findViewById(R.id.tv_status)).setCompoundDrawables(drawable, null, null, null);
            ((TextView) findViewById(R.id.tv_status)).setText("未通过");
        } else if (detailBean.getStatus() == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.yifabu_50x48_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            ((TextView) findViewById(R.id.tv_status)).setCompoundDrawables(drawable, null, null, null);
            ((TextView) findViewById(R.id.tv_status)).setText("已发布");
        }
        // dataType 1 hides the owner actions (update, delete, status) and shows the estate name
        // and time row; 2 shows the actions and hides that row.
        if (dataType == 1) {
            findViewById(R.id.tv_update).setVisibility(View.GONE);
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
            findViewById(R.id.tv_status).setVisibility(View.GONE);
            findViewById(R.id.ll_estateNameAndTime).setVisibility(View.VISIBLE);
        } else if (dataType == 2) {
            findViewById(R.id.tv_update).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_estateNameAndTime).setVisibility(View.GONE);
        }

        // Only the owner-intent view (2) shows the money and proportion fields, and the two types
        // use different toolbar titles.
        if (saleRentalType == 2) {
            findViewById(R.id.tv_money).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_proportion).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.string_export_details_title));
        } else if (saleRentalType == 1) {
            findViewById(R.id.tv_money).setVisibility(View.GONE);
            findViewById(R.id.tv_proportion).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.string_location_detail_title));
        }

        // getDiskType must be a numeric string, or parseInt throws. It must also parse to 1..4,
        // because bindDealTypeTexts indexes its name table with diskType - 1.
        bindDealTypeTexts(detailBean.getRentalType(), Integer.parseInt(detailBean.getDiskType()));

        //isRelease 为 2 时隐藏拨打电话
        findViewById(R.id.ll_call).setVisibility(detailBean.getIsRelease() == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Hides the base toolbar, because this layout supplies its own header and title bar.
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        scrollView = (ReboundScrollView) findViewById(R.id.scrollView);
        scrollView.setReboundEnabled(false);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        titleBarLayout = (LinearLayout) findViewById(R.id.titleBar_layout);

        // Both bars are padded at the top by the status bar height, so their content starts below
        // the status bar.
        headerLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        titleBarLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // Starts in Success, so the laid-out views are visible until a fetch reports an error.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_square_published_detail_old_2;
    }


    @Override
    protected void initListeners() {
        // The header and the fixed title bar each have a back button, and both just close the
        // page.
        findViewById(R.id.toolbar_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The update button opens the same confirmation as delete and runs the same removal branch
        // on confirm.
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeButtonDialog(getString(R.string.string_house_cancel_hint), "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 goes through cancelPublish (event code 2) and type 2 through
                        // deletePublish (event code 3).
                        if (saleRentalType == 1) {
                            cancelPublish(dataId);
                        } else if (saleRentalType == 2) {
                            deletePublish(dataId);
                        }
                        dialog.dismiss();
                        // The page closes right after the request is started; the request
                        // callbacks still run later and may show a toast.
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        //删除
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeButtonDialog(getString(R.string.string_house_cancel_hint), "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this delete confirmation records an analytics event.
                        MobclickAgent.onEvent(getSelf(), "ClickDelete_MyPublishDetails");

                        if (saleRentalType == 1) {
                            cancelPublish(dataId);
                        } else if (saleRentalType == 2) {
                            deletePublish(dataId);
                        }
                        dialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        //留言
        findViewById(R.id.ll_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickChat_SquareDetails");
                // With no stored user id, login is started with the "from_to_chatting" tag instead
                // of opening the chat.
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                } else {
                    startChat(detailBean);
                }
            }
        });

        //打电话
        findViewById(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickCall_SquareDetails");
                // Same login check as chat, but with the "from_to_call_phone" tag; a logged-in
                // user goes straight to the call dialog.
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_call_phone", getSelf());
                } else {
                    showCallDialog(detailBean);
                }
            }
        });

        //滚动监听
        scrollView.setScrollViewListener(new ReboundScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ReboundScrollView scrollView, int x, int y, int oldx, int oldy) {
                //y>0是固定标题栏
                if (y > 0) {
                    // The header is made INVISIBLE, which keeps its layout space, while the title
                    // bar toggles between VISIBLE and GONE.
                    titleBarLayout.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.INVISIBLE);
                } else {
                    titleBarLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.VISIBLE);
                }

                //修改标题栏透明度
                if (y <= 0) {
                    //滚动到顶部设置透明
                    titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (y < 120) {
                    // Alpha rises linearly over the first 120 pixels. For example, y = 60 gives a
                    // scale of 0.5 and an alpha of 127.5, which becomes 127 after the int cast.
                    // From 120 on, the bar is opaque white.
                    float scale = (float) y / 120;
                    float alphaValue = 255 * scale;
                    titleBarLayout.setBackgroundColor(Color.argb((int) alphaValue, 255, 255, 255));
                } else if (y >= 120) {
                    titleBarLayout.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                }
            }
        });
    }

    /**
     * Removal path for saleRentalType 1, sent through RequestApi.deleteSquarePublish. It handles
     * the result like deletePublish but posts DeleteEvent with code 2.
     */
    private void cancelPublish(String id) {
        RequestApi.deleteSquarePublish(new ReqSquarePublishId(id), new RequestObserver<Data>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                dialog.dismiss();
                ToastUtils.showShort("删除失败，请稍后重试");
                b.c.a.b_2.a(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<Data>> response) {
                if (response.body().isSuccess()) {
                    EventBus.getDefault().post(new DeleteEvent(dataId, 2));
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    /**
     * The dialog shows the phone number as its message. Confirming with a non-empty phone asks for
     * CALL_PHONE with request code 1, which onPermissionGranted handles. With an empty phone,
     * confirm does nothing and the dialog stays open.
     */
    private void showCallDialog(ResSquarePublishDetailBean detail) {
        showThreeButtonDialog(detail.getPhone(), "拨打", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(detail.getPhone())) {
                    requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    //关闭弹出框
                    dialog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the deal-type labels from saleRentalType, rentalType and the diskType name. For
     * example, saleRentalType 2, rentalType "1" and diskType 3 give tv_rent "出租写字楼" and a title of
     * "出租", then the address, then "写字楼".
     */
    @SuppressLint("SetTextI18n")
    private void bindDealTypeTexts(String rentalType, int diskType) {
        // The index is diskType - 1: 1 is 厂房, 2 is 土地, 3 is 写字楼 and 4 is 仓库. Any other value
        // throws ArrayIndexOutOfBoundsException.
        String[] str = new String[]{"厂房", "土地", "写字楼", "仓库"};
        if (saleRentalType == 2) {
            ((TextView) findViewById(R.id.tv_client_type)).setText("业主意向");
            ((TextView) findViewById(R.id.tv_dealType)).setText(str[diskType - 1] + "信息");
            // Owner intent accepts rentalType "1", "2" or "3". Any other value still sets the
            // client-type and deal-type labels but leaves the rent and both title views unchanged.
            if ("1".equals(rentalType)) {
                //出租
                ((TextView) findViewById(R.id.tv_rent)).setText("出租" + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle)).setText("出租" + detailBean.getAddress() + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle_2)).setText("出租" + detailBean.getAddress() + str[diskType - 1]);
            } else if ("2".equals(rentalType)) {
                ((TextView) findViewById(R.id.tv_rent)).setText("出售" + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle)).setText("出售" + detailBean.getAddress() + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle_2)).setText("出售" + detailBean.getAddress() + str[diskType - 1]);
            } else if ("3".equals(rentalType)) {
                ((TextView) findViewById(R.id.tv_rent)).setText("租售" + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle)).setText("租售" + detailBean.getAddress() + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle_2)).setText("租售" + detailBean.getAddress() + str[diskType - 1]);
            }
        } else if (saleRentalType == 1) {
            ((TextView) findViewById(R.id.tv_client_type)).setText("客户意向");
            ((TextView) findViewById(R.id.tv_dealType)).setText(str[diskType - 1] + "信息");
            // Client intent handles only "1" and "2"; "3" and any other value leave the rent and
            // title views as they were.
            if ("1".equals(rentalType)) {
                //求租
                ((TextView) findViewById(R.id.tv_rent)).setText("求租" + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle)).setText("求租" + detailBean.getAddress() + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle_2)).setText("求租" + detailBean.getAddress() + str[diskType - 1]);
            } else if ("2".equals(rentalType)) {
                //求购
                ((TextView) findViewById(R.id.tv_rent)).setText("求购" + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle)).setText("求购" + detailBean.getAddress() + str[diskType - 1]);
                ((TextView) findViewById(R.id.tv_releaseTitle_2)).setText("求购" + detailBean.getAddress() + str[diskType - 1]);
            }
        }
    }

    /**
     * Opens a one-to-one chat with the listing's account. If the local message table has no row
     * for this listing id, a row is first written with the poster's details and any saved draft.
     */
    private void startChat(ResSquarePublishDetailBean bean) {
        MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseDetails");
        // Without an accid there is no one to chat with, so the user gets a toast and the method
        // returns before the database is opened.
        if (TextUtils.isEmpty(bean.getAccid())) {
            showToast(getString(R.string.no_phone));
            return;
        }
        // The database manager needs a context before the DAO is used. It is released after both
        // branches, which covers every path that reached this point.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        MsgUserInfoDao msgUserInfoDao = new MsgUserInfoDao();
        List<MsgInfoBean> sourceList = msgUserInfoDao.getQuerySourceContent(bean.getId());
        if (sourceList.size() == 0) {
            //从会话表取出userdraft
            String userDraftStr = "";
            List<MsgInfoBean> userDraftList = msgUserInfoDao.getQueryUserInfoContent(bean.getAccid());
            if (userDraftList != null && userDraftList.size() != 0) {
                // If several rows exist for this account, the draft is taken from the last one in
                // the list.
                userDraftStr = userDraftList.get(userDraftList.size() - 1).getUserDraft();
            }
            ContentValues cv = new ContentValues();
            cv.put(MsgUserInfoDao.USER_ID, bean.getUserId());
            cv.put(MsgUserInfoDao.USER_ACCID, bean.getAccid());
            cv.put(MsgUserInfoDao.USER_NAME, bean.getName());
            cv.put(MsgUserInfoDao.USER_PHONE, bean.getPhone());
            cv.put(MsgUserInfoDao.USER_SOURCE_ID, bean.getId());
            cv.put(MsgUserInfoDao.USER_SOURCE_IMG, "");
            cv.put(MsgUserInfoDao.USER_SOURCE_DETAIL, bean.getTitle());
            // The new row records the listing id and title as its source, with source "1" and an
            // empty image.
            cv.put(MsgUserInfoDao.USER_SOURCE_FROM, "1");
            cv.put(MsgUserInfoDao.USER_DRAFT, userDraftStr);
            msgUserInfoDao.insertOrUpdate(cv);
            // Both branches open the same session; they differ only in whether the row was
            // inserted first.
            SessionHelper.startP2PSession(this, bean.getAccid(), bean.getId(), false);
        } else {
            SessionHelper.startP2PSession(this, bean.getAccid(), bean.getId(), false);
        }
        DbManager.getInstance().release();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");

            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is taken from detailBean at grant time, so it is whatever the last fetch
            // stored.
            Uri data = Uri.parse("tel:" + detailBean.getPhone());
            intent.setData(data);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Before dialing, a call record is sent with the phone number and current time in
            // milliseconds, the poster's user id if one is present, and user type 2. Its response
            // is only logged.
            ReqCallPhone req = new ReqCallPhone(detailBean.getPhone(), System.currentTimeMillis());
            if (!TextUtils.isEmpty(detailBean.getUserId())) {
                req.setUserId(detailBean.getUserId());
            }
            req.setUserType(2);
            ResourceRequests.callPhone(req, new RequestObserver<Data>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onFailures(ApiException apiException) {
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(retrofit2.Response<ApiResponse<Data>> response) {
                    LogUtils.d(detailBean.getPhone());
                }
            });
            // The dialer is started right after the record request is sent, without waiting for it
            // to finish.
            startActivity(intent);
        }
    }

}
