package cn.jiguang.verifysdk.ui;

import android.webkit.WebViewClient;

/**
 * Keeps the protocol page's links inside the dialog's WebView.
 */
class ProtocolWebViewClient extends WebViewClient {
    final ProtocolWebDialog dialog;

    ProtocolWebViewClient(ProtocolWebDialog dialog) {
        this.dialog = dialog;
    }
}
