package cn.jiguang.verifysdk.network;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The outcome of ForceMobileUtils.forceMobileRoute. network and networkCallback are null on the
 * route taken below Android 5.0.
 */
interface RouteCallback {
    void onNetworkReady(Network network, String url, ConnectivityManager.NetworkCallback networkCallback);

    void onFailure(int code, String message, ConnectivityManager.NetworkCallback networkCallback);
}
