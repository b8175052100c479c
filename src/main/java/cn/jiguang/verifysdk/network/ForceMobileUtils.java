/*
 * Makes traffic to a given URL go over mobile data and reports the outcome through a
 * RouteCallback. forceMobileRoute picks a path by API level. On 21 and above it asks
 * ConnectivityManager for a cellular network with internet capability and lets
 * ForceMobileNetworkCallback report back. Below 21 it enables the HIPRI mobile feature, resolves
 * the URL's host to an IPv4 int and hands the route request to a RouteRequestTask run through
 * JCoreInterface.asyncExecute. On that older path every outcome passes a null callback object, and
 * every failure uses code -1.
 */
package cn.jiguang.verifysdk.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ForceMobileUtils {

    public static String extractHost(String url) {
        int offset = url.indexOf("://");
        if (offset > 0) {
            url = url.substring(offset + 3);
        }
        offset = url.indexOf(':');
        if (offset >= 0) {
            url = url.substring(0, offset);
        }
        offset = url.indexOf('/');
        if (offset >= 0) {
            url = url.substring(0, offset);
        }
        offset = url.indexOf('?');
        if (offset >= 0) {
            url = url.substring(0, offset);
        }
        return url;
    }

    /**
     * requestNetwork with a NetworkRequest exists from API 21 (Lollipop), so older devices take
     * the HIPRI route mechanism instead.
     */
    public static void forceMobileRoute(Context context, String url, RouteCallback callback) {
        if (Build.VERSION.SDK_INT >= 21) {
            routeLollipop(context, url, callback);
        } else {
            routeBelowLollipop(context, url, callback);
        }
    }

    private static int resolveIpv4(String host) {
        try {
            InetAddress inetAddr = InetAddress.getByName(host);
            byte[] addrBytes;
            int addr;
            addrBytes = inetAddr.getAddress();
            addr = ((addrBytes[3] & 255) << 24) | ((addrBytes[2] & 255) << 16)
                    | ((addrBytes[1] & 255) << 8) | (addrBytes[0] & 255);
            return addr;
        } catch (UnknownHostException e) {
            return -1;
        }
    }

    /**
     * 基于 ConnectivityManager
     */
    private static void routeBelowLollipop(Context context, final String url, final RouteCallback callback) {
        // Every early exit below reports through the callback before returning, so the caller
        // always hears back on this path except through RouteRequestTask.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            Logger.d("FroceMobileUtils", "ConnectivityManager is null, cannot try to force a mobile connection");
            if (callback != null) {
                callback.onFailure(-1, "ConnectivityManager is null", null);
            }
            return;
        }
        // 数据连接是否激活
        NetworkInfo hipriInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
        // A missing HIPRI entry gives a null state, which falls through to enabling the feature
        // instead of reporting ready.
        NetworkInfo.State state = hipriInfo == null ? null : hipriInfo.getState();
        Logger.d("FroceMobileUtils", " network state: " + state);
        if (state != null && state.compareTo(NetworkInfo.State.CONNECTED) == 0) {
            if (callback != null) {
                callback.onNetworkReady(null, url, null);
            }
            return;
        }

        // A result of -1 is treated as failure and 0 as already active. Any other value goes on to
        // the host route request.
        final int resultInt = connMgr.startUsingNetworkFeature(
                ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
        Logger.d("FroceMobileUtils", "startUsingNetworkFeature for enableHIPRI result: " + resultInt);
        if (-1 == resultInt) {
            Logger.ww("FroceMobileUtils", "Wrong result of startUsingNetworkFeature, maybe problems");
            if (callback != null) {
                callback.onFailure(-1, "Wrong result of startUsingNetworkFeature", null);
            }
            return;
        }

        // 本地已经保持有默认路由
        if (0 == resultInt) {
            Logger.d("FroceMobileUtils", "No need to perform additional network settings");
            if (callback != null) {
                callback.onNetworkReady(null, url, null);
            }
            return;
        }

        // 提取纯粹的域名或IP地址
        String host = extractHost(url);
        Logger.d("FroceMobileUtils", "Source address: " + url);
        Logger.d("FroceMobileUtils", "Destination host address to route: " + host);
        // If extraction leaves an empty string, for example for "/path", the whole URL is resolved
        // instead.
        int hostAddress = resolveIpv4(TextUtils.isEmpty(host) ? url : host);
        if (-1 == hostAddress) {
            Logger.ww("FroceMobileUtils", "Wrong host address transformation, result was -1");
            if (callback != null) {
                callback.onFailure(-1, "Wrong host address", null);
            }
            return;
        }

        // The wait and the route request run off this thread because RouteRequestTask can poll for
        // about 30 seconds.
        RouteRequestTask task = new RouteRequestTask(connMgr, hostAddress, callback, url);
        JCoreInterface.asyncExecute(task);
    }

    /**
     * Android 5.0+ 基于ConnectivityManager
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void routeLollipop(Context context, String url, RouteCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // Requiring both the INTERNET capability and the CELLULAR transport is what keeps Wi-Fi
        // networks from matching.
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        NetworkRequest networkRequest = builder.build();
        // Without a ConnectivityManager no request is made and the callback is not invoked.
        if (cm != null) {
            cm.requestNetwork(networkRequest, new ForceMobileNetworkCallback(callback, url));
        }
    }

}
