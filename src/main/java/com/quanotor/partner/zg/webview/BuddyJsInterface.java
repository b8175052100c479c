/*
 * Exposes methods that page JavaScript can call, each taking a callback id and a JSON string, and
 * forwards each call to one WebViewJsBridge built for the same activity and WebView. Methods
 * marked @JavascriptInterface are invoked on a WebView background thread. Each one therefore moves
 * to the UI thread with runOnUiThread before it touches the bridge. The callback id is passed
 * through unchanged so the bridge can answer the right page request, in the buddyCallBack(id,
 * json) form that JsCallbackSender builds.
 */
package com.quanotor.partner.zg.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * webview 接口
 */
public class BuddyJsInterface implements BridgeListener {

    /**
     * Kept only for runOnUiThread. The bridge below is created once per instance and shared by
     * every exposed method.
     */
    private Activity activity;
    private WebViewJsBridge actionHandler;

    public BuddyJsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        actionHandler = new WebViewJsBridge(activity, webView);
        // Registers this object with the bridge as its BridgeListener immediately after creating
        // it.
        actionHandler.handleEvent(this);
    }

    /**
     * 拨打电话
     *
     * @param callbackId 回调id
     * @param json       参数
     */
    @JavascriptInterface
    public void phoneCall(final int callbackId, final String json) {
        // Posting rather than calling directly means phoneCall returns to JavaScript at once, and
        // the bridge work runs later on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.callPhone(callbackId, json);
            }
        });
    }

    /**
     * 获取app相关信息
     */
    @JavascriptInterface
    public void getAppInfo(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.getAppInfo(callbackId, json);
            }
        });
    }

    @JavascriptInterface
    public void getLoginStatus(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.getLoginStatus(callbackId, json);
            }
        });
    }

    /**
     * The JavaScript name surroundMating maps to the bridge's openMapConfig, so the name the page
     * uses differs from the handler name.
     */
    @JavascriptInterface
    public void surroundMating(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.openMapConfig(callbackId, json);
            }
        });
    }

    /**
     * 打开新页面
     */
    @JavascriptInterface
    public void changePage(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.openWebPage(callbackId, json);
            }
        });
    }

    /**
     * backPage is handled by handleNeedRefresh, so the page's back request goes through the
     * bridge's refresh handling.
     */
    @JavascriptInterface
    public void backPage(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.handleNeedRefresh(callbackId, json);
            }
        });
    }

    /**
     * nativeApp forwards to openDetailPage, with the JSON carrying whatever the bridge needs to
     * pick the screen.
     */
    @JavascriptInterface
    public void nativeApp(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.openDetailPage(callbackId, json);
            }
        });
    }

    /**
     * 打开聊天界面
     */
    @JavascriptInterface
    public void openIM(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.openChat(callbackId, json);
            }
        });
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.getLoginInfo(callbackId, json);
            }
        });
    }

    /**
     * 查看大图
     */
    @JavascriptInterface
    public void enlargeImg(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.openPhotoViewer(callbackId, json);
            }
        });
    }

    /**
     * 隐藏原生导航栏
     */
    @JavascriptInterface
    public void hiddenNavigator(final int callbackId, final String json) {
        // This print runs on the JavaScript thread, before the UI-thread work is queued.
        System.out.println("hiddenNavigator");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.hideNavigator(callbackId, json);
            }
        });
    }

    /**
     * native app 分享
     */
    @JavascriptInterface
    public void share(final int callbackId, final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionHandler.share(callbackId, json);
            }
        });
    }

}
