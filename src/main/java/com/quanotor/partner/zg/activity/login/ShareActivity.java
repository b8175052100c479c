/*
 * Shows a share page whose button opens a WeChat share dialog. The share content comes from a
 * config request made at start-up. The button gets its click listener only once that request
 * returns usable share info. Until then, or after a failure, tapping it does nothing.
 */
package com.quanotor.partner.zg.activity.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ResUrlConfigShare;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;

import retrofit2.Response;

public class ShareActivity extends BaseActivity {
    private Button shareButton;
    @Override
    protected void initData() {
        // Fetches the share config as soon as data is initialised.
        RequestApi.fetchData(new RequestObserver<ResUrlConfigShare>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResUrlConfigShare>> response) {
                // A null response, a null body or an unsuccessful result stops here silently,
                // leaving the button without a listener.
                if (response == null || response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                final ResUrlConfigShare config = response.body().getData();
                // Missing share info is treated the same way: no listener is attached.
                if (config == null || config.getShareInfo() == null) {
                    return;
                }
                // The listener captures this config, so later taps always share the content from
                // this response.
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(config.getShareInfo());

                    }
                });
            }

            @Override
            public void onFailures(ApiException e) {
               // Failures are only logged; the user is not notified.
               LogUtils.d(e.getDisplayMessage());
            }
        });
    }

    @Override
    protected void initViews() {
        // The toolbar is hidden; the back image set up below is the on-screen way out.
        setToolbarVisibility(View.GONE);
        shareButton= (Button) findViewById(R.id.share_button);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds and shows the share dialog; shareDialog and shareManager are not declared here, so
     * they come from the base activity.
     */
    private void showShareDialog(ResUrlConfigShare.ShareInfoBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_share, null);
        // The report and phone rows of the shared dialog layout are hidden, leaving the share
        // targets.
        view.findViewById(R.id.dialog_share_ll_report).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_share_ll_phone).setVisibility(View.GONE);
        showShareDialog(this, view, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is closed before sharing starts.
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                // Position 0 shares to a WeChat chat and position 1 to WeChat moments; other
                // positions only close the dialog.
                if (position == 0) {
                    shareManager.shareToWeChat();
                } else if (position == 1) {
                    shareManager.shareToWeChatCircle();
                }
            }
        });
        // Content is set after the dialog is built but before it is shown, so no item can be
        // tapped before logo, text, title and URL are in place.
        shareManager.setThumbImage(bean.getLogo());
        shareManager.setDescription(bean.getRemark());
        shareManager.setTitle(bean.getTitle());
        shareManager.setTargetUrl(bean.getShareUrl());
        shareDialog.show();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_share;
    }
}
