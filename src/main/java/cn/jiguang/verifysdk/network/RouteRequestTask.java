/*
 * Finishes the pre-Lollipop mobile route on a background thread. It polls the HIPRI network state
 * once a second for up to 30 tries, then asks ConnectivityManager to route the stored IPv4 int
 * over HIPRI and reports through the RouteCallback. The route request is made even if the loop ran
 * out without seeing CONNECTED. A false result or any Throwable becomes onFailure with code -1.
 */
package cn.jiguang.verifysdk.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jiguang.verifysdk.util.Logger;

final class RouteRequestTask implements Runnable {

    final ConnectivityManager cm;
    final int routeIp;
    final RouteCallback callback;
    final String source;

    RouteRequestTask(ConnectivityManager cm, int routeIp, RouteCallback callback, String source) {
        this.cm = cm;
        this.routeIp = routeIp;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            // 等待移动数据连接上
            int retry = 0;
            // In the worst case this makes 30 one-second sleeps, about 30 seconds, before the
            // route is tried anyway.
            do {
                // A null NetworkInfo throws here and is reported by the catch below as an unknown
                // error.
                NetworkInfo.State state = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
                if (state.compareTo(NetworkInfo.State.CONNECTED) == 0) {
                    break;
                }
                Thread.sleep(1000L);
                retry++;
            } while (retry < 30);
            // 请求到目标主机的路由
            boolean requested = cm.requestRouteToHost(ConnectivityManager.TYPE_MOBILE_HIPRI, routeIp);
            Logger.d("FroceMobileUtils", "requestRouteToHost result: " + requested);
            if (!requested) {
                Logger.ww("FroceMobileUtils", "Wrong requestRouteToHost result: expected true, but was false");
                if (callback != null) {
                    callback.onFailure(-1, "Wrong requestRouteToHost result", null);
                }
                return;
            }
            if (callback != null) {
                // source is the original URL, not the extracted host, so the caller gets back what
                // it passed in.
                callback.onNetworkReady(null, source, null);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(-1, "unknown error:" + e.getMessage(), null);
            }
        }
    }
}
