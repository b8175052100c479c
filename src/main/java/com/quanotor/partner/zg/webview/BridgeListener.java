/*
 * Empty marker interface that BuddyJsInterface implements and hands to
 * WebViewJsBridge.handleEvent.
 */
package com.quanotor.partner.zg.webview;

public interface BridgeListener {

}
