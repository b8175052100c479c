/*
 * Stand-in for Apache Cordova's CordovaActivity (the framework of cordova-android: its served
 * sources need AndroidX, which this build does not have). A plain web host: the first loadUrl makes
 * the web view (appView) and calls createViews to put it on the screen; the page's events reach
 * onMessage as Cordova posts them ("onPageStarted", "onPageFinished", "onReceivedError" with
 * errorCode, description and url), and onMessage passes a load error on to onReceivedError.
 */
package org.apache.cordova;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class CordovaActivity extends AppCompatActivity {

    protected CordovaWebView appView;
    protected CordovaPreferences preferences = new CordovaPreferences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadUrl(String url) {
        if (appView == null) {
            appView = new CordovaWebView(this);
            createViews();
        }
        appView.loadUrl(url);
    }

    protected void createViews() {
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(appView.getView());
        appView.getView().requestFocusFromTouch();
    }

    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id) && data instanceof JSONObject) {
            JSONObject error = (JSONObject) data;
            onReceivedError(error.optInt("errorCode"), error.optString("description"), error.optString("url"));
        } else if ("exit".equals(id)) {
            finish();
        }
        return null;
    }

    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDestroy() {
        if (appView != null) {
            appView.handleDestroy();
        }
        super.onDestroy();
    }
}
