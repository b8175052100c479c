/*
 * Forwards the outcome of a cellular network request to a RouteCallback, passing this callback
 * object itself as the third argument. Any Throwable thrown by onNetworkReady, including one from
 * the receiver's own code, is reported through onFailure on the same callback with code -1. Losing
 * the network is only logged.
 */
package cn.jiguang.verifysdk.network;

import android.net.ConnectivityManager;
import android.net.Network;

import cn.jiguang.verifysdk.util.Logger;

final class ForceMobileNetworkCallback extends ConnectivityManager.NetworkCallback {
    final RouteCallback callback;
    final String url;

    ForceMobileNetworkCallback(RouteCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Logger.d("FroceMobileUtils", "onAvailable");
        try {
            if (callback != null) {
                callback.onNetworkReady(network, url, this);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(-1, "unknown error:" + e.getMessage(), this);
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Logger.d("FroceMobileUtils", "onLost");
    }
}
