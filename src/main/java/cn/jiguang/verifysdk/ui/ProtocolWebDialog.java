/*
 * Shows a terms page in a dialog: a vertical layout with a 50 dp title bar, whose back action goes
 * to TitleBackClickListener, above a WebView. The WebView is built and configured in the
 * constructor, but nothing loads until loadProtocolUrl is called, which ClauseClickableSpan does
 * right after show. dismiss stops any load still in progress.
 */
package cn.jiguang.verifysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.jiguang.verifysdk.util.ResourceUtils;

public class ProtocolWebDialog extends Dialog {

    private String url;
    WebView webView;

    public ProtocolWebDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
        setupDialog();
    }

    private void setupDialog() {
        // requestWindowFeature must run before setContentView, which is why the no-title flag is
        // set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        // createContentView assigns the webView field, so it must run before the WebView
        // configuration below or those calls would hit a null field.
        ViewGroup content = createContentView();
        setContentView(content);

        // 初始化webview配置
        ResourceUtils.configureWebSettings(webView.getSettings());
        ResourceUtils.configureWebView(webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ProtocolWebViewClient(this));
    }

    private ViewGroup createContentView() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // title
        content.addView(CustomUiBuilder.createTitleBar(getContext(), false, "服务条款", new TitleBackClickListener(this)),
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, CustomUiBuilder.dpToPx(getContext(), 50.0F)));

        // The WebView uses the dialog's context and fills the space under the title bar.
        webView = new WebView(getContext());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(webView, llp);
        return content;
    }

    public void loadProtocolUrl() {
        // Each call loads the stored url again, so reopening the dialog through the clause span
        // fetches the page afresh.
        webView.loadUrl(url);
    }

    @Override
    public void dismiss() {
        // Stopping after super.dismiss halts a page that is still loading once the dialog is
        // hidden.
        super.dismiss();
        webView.stopLoading();
    }
}
