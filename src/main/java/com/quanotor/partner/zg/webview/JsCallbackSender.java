/*
 * Sends fixed status replies to the page by running buddyCallBack(callbackId, 'json') inside the
 * WebView. Each reply method does the same steps. It fills a JsonDataBean with a code and message
 * and serializes it with Gson. It then posts the script to the WebView so evaluateJavascript runs
 * on the UI thread. It ignores the script's return value and logs the JSON. buildCallbackScript
 * returns the same script form for a caller-supplied result without running it. The constructor
 * does not keep its activity argument.
 */
package com.quanotor.partner.zg.webview;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.quanotor.partner.zg.common_lib.bean.JsBean.JsonDataBean;

public class JsCallbackSender {
    private WebView webView;

    public JsCallbackSender(Activity activity, WebView webView) {
        this.webView = webView;
    }

    /**
     * Shared by the three reply methods to serialize their JsonDataBean.
     */
    protected Gson gson = new Gson();

    /**
     * 未找到匹配回调
     *
     * @param callbackId 回调id
     */
    public void callbackNotFound(final int callbackId) {
        // Reply with code "400", for a request that matched no handler. With callbackId 7 the
        // script becomes javascript:buddyCallBack(7,'<serialized bean>').
        JsonDataBean response = new JsonDataBean();
        response.setCode("400");
        response.setMsg("not found");
        final String json = gson.toJson(response);
        // post queues the evaluation on the view's thread, so this method can be called from any
        // thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:buddyCallBack(" + callbackId + ",'" + json + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(json);
                    }
                });
            }
        });
    }

    /**
     * Reply with code "200", built and sent the same way as callbackNotFound.
     */
    public void callbackSuccess(final int callbackId) {
        JsonDataBean response = new JsonDataBean();
        response.setCode("200");
        response.setMsg("success");
        final String json = gson.toJson(response);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:buddyCallBack(" + callbackId + ",'" + json + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(json);
                    }
                });
            }
        });
    }

    /**
     * Reply with code "500", built and sent the same way as callbackNotFound.
     */
    public void callbackClientError(final int callbackId) {
        JsonDataBean response = new JsonDataBean();
        response.setCode("500");
        response.setMsg("clien error");
        final String json = gson.toJson(response);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:buddyCallBack(" + callbackId + ",'" + json + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(json);
                    }
                });
            }
        });
    }

    /**
     * Only builds the string, and the caller must evaluate it. result is inserted between single
     * quotes exactly as given.
     */
    public String buildCallbackScript(int callbackId, String result) {
        return "javascript:buddyCallBack(" + callbackId + ",'" + result + "')";
    }

}
