/*
 * Static login and account calls. Each forwards a request bean, or an empty SerializableHolder
 * when no input is needed, to an endpoint from ApiServiceProvider.getApiService(). Every call
 * subscribes on the io scheduler and reports back to the caller's RequestObserver on the Android
 * main thread. No method keeps state or stores tokens, so handling a login result is up to the
 * observer.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChatPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.common_lib.bean.ResInviteCode;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;

/**
 * 登录相关请求
 */

public class LoginRequests {
    /**
     * 发送登录验证码
     *
     * @param req
     * @param observer
     */
    public static void sendLoginCheckCode(ReqLoginCheckCode req, RequestObserver observer) {
        // Forwards req to sendLoginCode. verifyLoginCheckCode takes the same ReqLoginCheckCode
        // type.
        ApiServiceProvider.getApiService().sendLoginCode(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注销登录
     *
     * @param observer
     */
    public static void logout(RequestObserver observer) {
        // Sends only an empty holder to the logout endpoint. Nothing local is cleared here, so any
        // session cleanup must happen in the observer.
        ApiServiceProvider.getApiService().logout(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登录
     *
     * @param req
     * @param observer
     */
    public static void login(ReqLogin req, RequestObserver observer) {
        // login and register both take ReqLogin, and both call the login endpoint.
        ApiServiceProvider.getApiService().login(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 一键登录：用运营商返回的 loginToken 换取登录信息
     */
    public static void loginByToken(ReqLogin req, RequestObserver observer) {
        // Takes the same ReqLogin type as login and register but sends it to loginJg.
        ApiServiceProvider.getApiService().loginJg(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登录时校验验证码是否正确
     */
    public static void verifyLoginCheckCode(ReqLoginCheckCode req, RequestObserver observer) {
        // Same ReqLoginCheckCode type as sendLoginCheckCode, sent to the image-code endpoint (sendImgCode).
        ApiServiceProvider.getApiService().sendImgCode(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 第三方登录
     */
    public static void thirdPartyLogin(ReqThirdLogin req, RequestObserver observer) {
        // Forwards a ReqThirdLogin to thirdLogin. The reply goes to the observer on the main
        // thread.
        ApiServiceProvider.getApiService().thirdLogin(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册
     */
    public static void register(ReqLogin req, RequestObserver observer) {
        ApiServiceProvider.getApiService().login(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定微信手机号
     *
     * @param req
     * @param observer
     */
    public static void bindWeChatPhone(ReqBindWeChatPhone req, RequestObserver observer) {
        // Sends a ReqBindWeChatPhone to bindThirdPhone.
        ApiServiceProvider.getApiService().bindThirdPhone(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账号注销
     *
     * @param observer
     */
    public static void loadUserInfo(RequestObserver observer) {
        // Despite the method name, this sends an empty holder to cancelAccount, so the observer
        // receives that endpoint's reply.
        ApiServiceProvider.getApiService().cancelAccount(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证邀请码
     * @param req
     * @param observer
     */
    public static void checkInviteCode(ResInviteCode req, RequestObserver observer) {
        // The request type here is ResInviteCode, not a Req bean. It is passed straight to
        // setInviteCode.
        ApiServiceProvider.getApiService().setInviteCode(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
