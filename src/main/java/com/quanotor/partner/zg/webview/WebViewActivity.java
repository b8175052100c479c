/*
 * Hosts a WebView that loads the "h5_url" extra and registers BuddyJsInterface under the name
 * "buddy" so the page can call native actions. initViews reads the extras and sets up the toolbar:
 * hidden when "h5_title" is empty, otherwise a title, a back action and an optional share icon. It
 * then shows a loading dialog and configures and loads the page in initInviteCodeDialog.
 * onPageFinished dismisses that dialog. Back presses and finish() step back through web history
 * before the activity closes. finishWithResult("1") sets a flag that makes the next onResume
 * reload the page once.
 */
package com.quanotor.partner.zg.webview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.main.city.ChooseCityActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.event.NavigatorHiddenEvent;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Set by finishWithResult and cleared by onResume right after one reload.
     */
    private boolean needReloadOnResume = false;
    private String h5Url;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_webview;
    }

    private WebView webView;

    @Override
    protected void initViews() {
        // Read once here for loading. initToolbar reads "h5_url" again as the share target.
        h5Url = getIntentBundle().getString("h5_url");

        webView = (WebView) findViewById(R.id.webView);
        // With no "h5_title" extra the toolbar is hidden and top padding applied. With a title,
        // the title, back action and optional share icon are set up.
        if (TextUtils.isEmpty(getIntentBundle().getString("h5_title"))){
            setToolbarTopPadding(true);
            setToolbarVisibility(View.GONE);
        }else {
            if (!TextUtils.isEmpty(getIntentBundle().getString("h5_title"))){
                // The share icon is added only when "h5_share_status" parses to 1. A missing extra
                // defaults to "0", so no icon appears.
                if (Integer.parseInt(getIntentBundle().getString("h5_share_status", "0")) == 1) {
                    setRightIconClickListener(R.mipmap.partner_icon_share_green, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initToolbar();
                        }
                    });
                }
                // The toolbar back button leaves the web content entirely. It opens
                // NavigationActivity if a city has been chosen, otherwise ChooseCityActivity.
                setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PrefsHelper.isCityChoose(getAppContext())) {
                            navigateTo(NavigationActivity.class);
                        } else {
                            navigateTo(ChooseCityActivity.class);
                        }
                    }
                });
            }
            setTitleText(getIntentBundle().getString("h5_title"));
        }
        // Shown before the page starts loading. onPageFinished dismisses it.
        showDialog();
        initInviteCodeDialog();
    }

    @Override
    protected void initListeners() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initInviteCodeDialog() {
        //设置webView
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // One folder under the app's files directory serves as both the database path and the app
        // cache path, while app caching itself stays disabled below.
        String dir = getFilesDir().getAbsolutePath() + "/webcache";

        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(false);
        // This is a static setting, so it enables remote debugging for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(true);

        String ua = webView.getSettings().getUserAgentString();
        // The marker is appended with no separator, so a default agent ending in "Safari/537.36"
        // becomes "Safari/537.36partner-xuanzhiyi".
        webView.getSettings().setUserAgentString(ua + "partner-xuanzhiyi");
        // Added before loadUrl so the page sees window.buddy from its first load, since a
        // registered object only appears to pages loaded after registration.
        webView.addJavascriptInterface(new BuddyJsInterface(this, webView), "buddy");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so navigation never
                // hands off to a browser or another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the numeric error code is shown to the user. The dialog is left to
                // onPageFinished.
                ToastUtils.showShort("onReceivedError " + errorCode);
            }

            @Override
            @SuppressLint("SetJavaScriptEnabled")
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including later navigations inside the page, so
                // dismissDialog is called each time.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                dismissDialog();

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.d("onLoadResource url=" + url);
                super.onLoadResource(view, url);
            }
        });
        webView.loadUrl(h5Url);
    }

    @Override
    public void finish() {
        // Because finish() only goes back one page while history exists, code that calls finish()
        // closes the activity only once the WebView is on its first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            super.finish();
    }

    @Override
    protected void onDestroy() {
        // The view is detached and destroyed before super.onDestroy. The null check covers the
        // case where webView was never assigned.
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 初始化底部分享
     */
    private void initToolbar() {
        // The share layout's edit and delete rows are hidden, leaving the share options. Positions
        // 0 and 1 map to WeChat and WeChat moments.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_create_card, null);
        contentView.findViewById(R.id.llEdit).setVisibility(View.GONE);
        contentView.findViewById(R.id.llDelete).setVisibility(View.GONE);
        showShareDialog(this, contentView, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //关闭弹窗
                if (shareDialog.isShowing()) {
                    // The dialog is closed before the share starts, whichever position was tapped.
                    shareDialog.dismiss();
                }
                if (position == 0) {
                    shareManager.shareToWeChat();
                } else if (position == 1) {
                    shareManager.shareToWeChatCircle();
                }
            }
        });
        // shareManager is filled from the share extras after showShareDialog and before the dialog
        // is shown.
        shareManager.setThumbImage(getIntentBundle().getString("h5_share_logo"));
        shareManager.setDescription(getIntentBundle().getString("h5_share_remark"));
        shareManager.setTitle(getIntentBundle().getString("h5_share_title"));
        shareManager.setTargetUrl(getIntentBundle().getString("h5_url"));
        shareDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also goes back in web history first and reaches the default
        // handling only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after reloading, so each finishWithResult("1") causes at most
        // one reload.
        if (webView != null && needReloadOnResume) {
            webView.reload();
            needReloadOnResume = false;
        }
    }

    //结束后的回调
    public void finishWithResult(String result) {
        // Only the exact string "1" requests the reload. Every result then goes through finish(),
        // which may only step back in history.
        if (result.equals("1")) {
            needReloadOnResume = true; //标志在onResume中刷新
        }
        finish();
    }

    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        // This event gets the same toolbar hiding as an empty "h5_title".
        if (obj instanceof NavigatorHiddenEvent) {
            setToolbarTopPadding(true);
            setToolbarVisibility(View.GONE);
        }

    }
}
