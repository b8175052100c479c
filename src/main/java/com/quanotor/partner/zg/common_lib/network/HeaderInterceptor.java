/*
 * OkHttp interceptor that adds fixed client headers, device details, the login token and a request
 * signature to each outgoing request, then passes it down the chain. The signature is computed
 * from the current millisecond timestamp, a 10-character random nonce and the request body text.
 * The same timestamp and nonce are also sent in their own headers. Device identifiers and the
 * token come from helpers given the application context held by StorageManager.
 */
package com.quanotor.partner.zg.common_lib.network;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.utils.SignUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * desc：对请求设置统一的header信息拦截器
 */
public class HeaderInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        Buffer s = new Buffer();
        // Copies the body into an in-memory buffer to get its text for signing, so this relies on
        // the request having a body.
        body.writeTo(s);

        String time = String.valueOf(System.currentTimeMillis());
        String nonceString = SignUtils.randomString(10);

        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("saleOrigin", "app");
        builder.addHeader("platform", "android");
        builder.addHeader("model", DeviceUtils.getManufacturer() + DeviceUtils.getModel());
        builder.addHeader("version", AppUtils.getAppVersionName());

        builder.addHeader("nonce", nonceString);//随机数
        builder.addHeader("timestamp", time);//时间戳
        // readUtf8 drains the buffer, so the body text can be taken from it only once.
        builder.addHeader("sign", SignUtils.sign(time, nonceString, s.readUtf8(), "SIGN_KEY_PLACEHOLDER"));
        builder.addHeader("IMEI", PrefsHelper.getPhoneIMEI(StorageManager.getInstance().getAppContext()));
        builder.addHeader("MAC", PrefsHelper.getPhoneMAC(StorageManager.getInstance().getAppContext()));
        builder.addHeader("token", UserSession.getLoginToken(StorageManager.getInstance().getAppContext()));
        builder.addHeader("ditch", "0");

        return chain.proceed(builder.build());
    }
}
