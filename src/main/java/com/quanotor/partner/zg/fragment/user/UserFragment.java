/*
 * Builds the user's "mine" page. It shows the avatar and name or a signed-out state, fetches the
 * customer hotline for the chosen city, and routes taps to other screens. initData binds the three
 * view fields, initViews picks the signed-in or signed-out layout and starts the hotline request,
 * and initListeners wires each entry. Later changes arrive through onEventMainThread, which
 * repaints the header on login or avatar changes and refetches the hotline on a refresh. The
 * hotline is cached in PrefsHelper, and the call dialog in permissionSuccess dials that cached
 * number.
 */
package com.quanotor.partner.zg.fragment.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.a.b_2;

import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.login.ShareActivity;
import com.quanotor.partner.zg.activity.user.FeedbackActivity;
import com.quanotor.partner.zg.activity.user.FootPrintActivity;
import com.quanotor.partner.zg.activity.user.MyAttentionActivity;
import com.quanotor.partner.zg.activity.user.MyPublishActivity;
import com.quanotor.partner.zg.activity.user.RentalOrSaleActivity;
import com.quanotor.partner.zg.activity.user.SetInviteCodeActivity;
import com.quanotor.partner.zg.activity.user.SettingActivity;
import com.quanotor.partner.zg.activity.user.UserInformationActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.bean.ResGetHotLine;
import com.quanotor.partner.zg.common_lib.event.AvatarUpdatedEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.event.PublishEvent;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

public class UserFragment extends BaseFragment {

    /**
     * Shows the user name, or the phone number when the stored name is empty; it is hidden while
     * signed out.
     */
    private TextView nameText;
    private ImageView avatarImage;
    /**
     * Filled by the hotline request in initLoadingDialog. Its trimmed text is also what gets
     * cached as the service number.
     */
    private TextView hotLineText;

    /**
     * The super call runs first, so BaseFragment's own event handling is kept. Only four event
     * types are acted on here, and any other passes through unchanged.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof LoginStateEvent) {
            // A true value is handled as a sign-in: the header shows the stored photo and name,
            // the signed-in-only rows appear, and login_out_tv is hidden. Unlike initViews,
            // neither branch changes my_publish_view.
            if (((LoginStateEvent) event).getValue()) {
                ImageLoader.loadHeadImage(context, avatarImage, UserSession.getUserPhoto(context));
                // Example: with an empty stored name and a stored phone, the label becomes the
                // phone number; a non-empty name always wins.
                nameText.setText(TextUtils.isEmpty(UserSession.getUserName(context)) ? UserSession.getPhone(context) : UserSession.getUserName(context));
                nameText.setVisibility(View.VISIBLE);
                findView(R.id.register_view).setVisibility(View.VISIBLE);
                findView(R.id.set_invite_code_tv).setVisibility(View.VISIBLE);
                findView(R.id.login_out_tv).setVisibility(View.GONE);
            } else {
                ImageLoader.loadHeadImage(context, avatarImage, R.drawable.ic_default_user_photo);
                nameText.setVisibility(View.GONE);
                findView(R.id.register_view).setVisibility(View.GONE);
                findView(R.id.set_invite_code_tv).setVisibility(View.GONE);
                findView(R.id.login_out_tv).setVisibility(View.VISIBLE);
            }
        } else if (event instanceof AvatarUpdatedEvent) {
            // An avatar change repaints the header the same way a sign-in does, re-reading both
            // photo and name from UserSession.
            ImageLoader.loadHeadImage(context, avatarImage, UserSession.getUserPhoto(context));
            nameText.setText(TextUtils.isEmpty(UserSession.getUserName(context)) ? UserSession.getPhone(context) : UserSession.getUserName(context));
            nameText.setVisibility(View.VISIBLE);
            findView(R.id.register_view).setVisibility(View.VISIBLE);
            findView(R.id.set_invite_code_tv).setVisibility(View.VISIBLE);
            findView(R.id.login_out_tv).setVisibility(View.GONE);
        } else if (event instanceof RefreshEvent) {
            // Only a refresh flagged true refetches the hotline; a false one does nothing.
            if (((RefreshEvent) event).isRefresh()) {
                initLoadingDialog();
            }
        } else if (event instanceof PublishEvent) {
            // A publish event opens the publish list directly, with no sign-in check in this
            // branch.
            openActivity(MyPublishActivity.class);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Code 123 is the CALL_PHONE request made by the customer_Service_layout tap, so other
        // granted codes reach only the base class.
        if (requestCode == 123) {
            showDialog("确定拨打客服电话？",
                    null,
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the confirmation dialog first, then builds and starts the
                            // call intent.
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // Dials the number cached by initLoadingDialog, or the built-in
                            // service_telephone string when nothing is cached yet, for example
                            // before the first hotline reply.
                            Uri data = Uri.parse("tel:" + (TextUtils.isEmpty(PrefsHelper.getServiceTel(context)) ? getString(R.string.service_telephone) : PrefsHelper.getServiceTel(context)));
                            intent.setData(data);
                            startActivity(intent);
                            // This event name is sent both when the hotline row is tapped and when
                            // the call is confirmed.
                            MobclickAgent.onEvent(getActivity(), "ClickCustomerServiceHotline_Mine");
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server for the hotline of the city stored by PrefsHelper.getChooseCityCode. It is
     * called from initViews and from a true RefreshEvent, and its result comes back through the
     * RequestObserver callbacks below.
     */
    private void initLoadingDialog() {
        RequestApi.queryCityCode(new ReqCityCode(PrefsHelper.getChooseCityCode(context)), new RequestObserver<ResGetHotLine>() {
            @Override
            public void onFailures(ApiException e) {
                // On failure the display message is passed to b_2.a, and hotLineText and the
                // cached number stay as they were.
                b_2.a(e.getDisplayMessage());
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResGetHotLine>> response) {
                // A reply not marked successful leaves both the view and the cache unchanged.
                if (response.body().isSuccess()) {
                    // An empty hotline from the server falls back to service_telephone, so that
                    // fallback is also what the next line caches.
                    hotLineText.setText(TextUtils.isEmpty(response.body().getData().getHotLine()) ? getString(R.string.service_telephone) : response.body().getData().getHotLine());
                    PrefsHelper.setServiceTel(context, hotLineText.getText().toString().trim());
                }
            }
        });
    }


    /**
     * Uses nameText and avatarImage, so it depends on initData having bound them first.
     */
    @Override
    protected void initViews() {
        // A non-empty NIM account id counts as signed in; the guarded listeners use the same test.
        if (!TextUtils.isEmpty(UserSession.getNimAccId(getContext()))) {
            ImageLoader.loadHeadImage(context, avatarImage, UserSession.getUserPhoto(context));
            nameText.setText(TextUtils.isEmpty(UserSession.getUserName(context)) ? UserSession.getPhone(context) : UserSession.getUserName(context));
            nameText.setVisibility(View.VISIBLE);
            findView(R.id.register_view).setVisibility(View.VISIBLE);
            findView(R.id.set_invite_code_tv).setVisibility(View.VISIBLE);
            // my_publish_view is toggled only here, when the page is first set up.
            findView(R.id.my_publish_view).setVisibility(View.VISIBLE);
            findView(R.id.login_out_tv).setVisibility(View.GONE);
        } else {
            ImageLoader.loadHeadImage(context, avatarImage, R.drawable.ic_default_user_photo);
            nameText.setVisibility(View.GONE);
            findView(R.id.register_view).setVisibility(View.GONE);
            findView(R.id.set_invite_code_tv).setVisibility(View.GONE);
            findView(R.id.my_publish_view).setVisibility(View.GONE);
            findView(R.id.login_out_tv).setVisibility(View.VISIBLE);
        }
        // The hotline is fetched whatever the sign-in state.
        initLoadingDialog();
    }

    /**
     * Binds the three view fields. initViews and the event handler read them, so this has to run
     * before either.
     */
    @Override
    protected void initData() {
        ((BaseActivity) getActivity()).setToolbarTopPadding(false);
        nameText = (TextView) findView(R.id.name_tv);
        avatarImage = (ImageView) findView(R.id.avatar_image);
        hotLineText = (TextView) findView(R.id.customer_service_hotline);
    }

    /**
     * Entries that need an account check getNimAccId and, when it is empty, hand off to login
     * with a per-entry tag. History, find-house, lease-or-sell, share, invite code, hotline and
     * settings open without a check.
     */
    @Override
    protected void initListeners() {

        // The header starts login with tag from_home_user when signed out and opens the profile
        // screen otherwise, sending a different analytics event for each case.
        findView(R.id.login_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
                    LoginHelper.getInstance(context).login("from_home_user",getActivity());
                    MobclickAgent.onEvent(getActivity(), "ClickLogin_Mine");
                } else {
                    MobclickAgent.onEvent(getActivity(), "ClickInformation_Mine");
                    openActivity(UserInformationActivity.class);
                }
            }
        });

        findView(R.id.my_collection_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics go out before the sign-in check, so a signed-out tap is counted too.
                MobclickAgent.onEvent(getActivity(), "ClickMyCollection_Mine");
                if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
                    LoginHelper.getInstance(context).login("from_to_attention_list", getActivity());
                } else {
                    openActivity(MyAttentionActivity.class);
                }
            }
        });

        findView(R.id.historical_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickBrowsingHistory_Mine");
                openActivity(FootPrintActivity.class);
            }
        });

        findView(R.id.help_me_find_house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("submission_demand_type", true);
                openActivity(SubmissionDemandActivity.class,bundle);
                MobclickAgent.onEvent(getActivity(), "ClickHelpMeFindHouse_Mine");
            }
        });

        findView(R.id.help_me_lease_or_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickHelpMeLeaseOrSell");
                Bundle bundle = new Bundle();
                bundle.putString("rent_or_sale_from", "from_user");
                openActivity(RentalOrSaleActivity.class, bundle);
            }
        });

        findView(R.id.recommend_to_friend_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ShareActivity.class);
                MobclickAgent.onEvent(getActivity(), "ClickRecommendToFriends_Mine");
            }
        });

        findView(R.id.feedback_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickFeedback_Mine");
                if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
                    LoginHelper.getInstance(context).login("from_to_feedback", getActivity());
                } else {
                    openActivity(FeedbackActivity.class);
                }
            }

        });

        // This entry has no sign-in check of its own. The row is hidden while signed out by
        // initViews and by the LoginStateEvent branch.
        findView(R.id.set_invite_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickInviteCode_Mine");
                openActivity(SetInviteCodeActivity.class);
            }
        });

        findView(R.id.customer_Service_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickCustomerServiceHotline_Mine");
                // Only requests CALL_PHONE with code 123. The confirmation dialog appears in
                // permissionSuccess once the permission is granted.
                requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 123);
            }
        });

        findView(R.id.setting_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SettingActivity.class);
                MobclickAgent.onEvent(getActivity(), "ClickSettings_Mine");
            }
        });

        findView(R.id.my_publish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickMyPublish_Mine");
                // Signed out starts login with tag from_to_publish; signed in opens the publish
                // list.
                if (TextUtils.isEmpty(UserSession.getNimAccId(context))){
                    LoginHelper.getInstance(context).login("from_to_publish", getActivity());
                } else {
                    openActivity(MyPublishActivity.class);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // The layout that holds every view id looked up through findView in this class.
        return R.layout.fragment_user_layout;
    }
}
