/*
 * Stand-in for Apache Cordova's CordovaWebView (see CordovaActivity): a WebView whose page events
 * go to the activity's onMessage.
 */
package org.apache.cordova;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike Cordova, where CordovaWebView is an interface implemented by CordovaWebViewImpl over a
 * pluggable engine, here it is a class holding one WebView, with no plugins.
 */
public class CordovaWebView {

    private final WebView webView;

    CordovaWebView(final CordovaActivity activity) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                activity.onMessage("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.onMessage("onPageFinished", url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                JSONObject data = new JSONObject();
                try {
                    data.put("errorCode", errorCode);
                    data.put("description", description);
                    data.put("url", failingUrl);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                activity.onMessage("onReceivedError", data);
            }
        });
    }

    public View getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void handleDestroy() {
        webView.destroy();
    }
}
