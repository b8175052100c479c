/*
 * Wraps calls on the shared API service from ApiServiceProvider, so a screen can start a request
 * with one static call. Every method takes a request body or builds an empty SerializableHolder,
 * then gets the service. It subscribes on the RxJava io scheduler, so network work leaves the
 * caller's thread. It observes on the Android main thread, so the RequestObserver can update views
 * in its callbacks. Nothing is returned and no state is kept: the observer receives results,
 * errors and the subscription itself. The endpoint that runs is the service method called on each
 * line, not the wrapper's name.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChat;
import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqFeedBack;
import com.quanotor.partner.zg.common_lib.bean.ReqMd5;
import com.quanotor.partner.zg.common_lib.bean.ReqMyAttentionBean;
import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ReqUpdateUserInfo;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;

public class RequestApi extends ApiServiceProvider {
    /**
     * The feedback body goes to addFeedback as is, with no checks here.
     */
    public static void sendFeedBack(ReqFeedBack reqFeedBack, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().addFeedback(reqFeedBack).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * The same ReqAttention type as addAttention is sent to cancelAttention, so this is the
     * counterpart of addAttention.
     */
    public static void updateAttention(ReqAttention reqAttention, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().cancelAttention(reqAttention).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the edited profile body to updateUserInfo; the observer gets the reply on the main
     * thread.
     */
    public static void updateUserInfo(ReqUpdateUserInfo reqUpdateUserInfo, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().updateUserInfo(reqUpdateUserInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Takes no body from the caller: a new, empty SerializableHolder is sent to the unbindWeChat
     * endpoint, the reverse of bindWeChat below.
     */
    public static void fetchConfig(RequestObserver requestObserver) {

        ApiServiceProvider.getApiService().unbindWeChat(new SerializableHolder()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);

    }

    /**
     * Sends the ReqMd5 body to checkFileMd5, so the server checks the file digest it carries.
     */
    public static void submitMd5(ReqMd5 reqMd5, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().checkFileMd5(reqMd5).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the bean to listMyDiskSources, while submitSquareRentSale sends the same bean type to
     * listMyRentSales.
     */
    public static void updateSquareRentSale(ReqSquareRentSaleBean bean, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().listMyDiskSources(bean).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the customer details to appendDemand.
     */
    public static void submitCustomerInfo(ReqCustomerInfo reqCustomerInfo, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().appendDemand(reqCustomerInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the publish id to deleteRentSale; fetchSquarePublish passes the same id type to
     * getRentSaleDetail.
     */
    public static void deleteSquarePublish(ReqSquarePublishId reqSquarePublishId, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().deleteRentSale(reqSquarePublishId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Like fetchConfig, this sends an empty SerializableHolder, here to getShareUrlConfig.
     */
    public static void fetchData(RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().getShareUrlConfig(new SerializableHolder()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }
    /**
     * Passes the ReqMyAttentionBean to listAttentions.
     */
    public static void fetchMyAttention(ReqMyAttentionBean bean, RequestObserver requestObserver){
        ApiServiceProvider.getApiService().listAttentions(bean).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }
    /**
     * Sends ReqAttention to addAttention; updateAttention sends the same type to cancelAttention.
     */
    public static void addAttention(ReqAttention reqAttention, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().addAttention(reqAttention).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * The reply comes from getHotLine for the given city code.
     */
    public static void queryCityCode(ReqCityCode reqCityCode, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().getHotLine(reqCityCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the disk details to addDisk.
     */
    public static void submitDiskInfo(ReqDiskInfo reqDiskInfo, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().addDisk(reqDiskInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the binding data to bindWeChat; unbinding goes through fetchConfig.
     */
    public static void bindWeChat(ReqBindWeChat reqBindWeChat, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().bindWeChat(reqBindWeChat).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * The bean goes to listMyRentSales.
     */
    public static void submitSquareRentSale(ReqSquareRentSaleBean reqSquareRentSaleBean, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().listMyRentSales(reqSquareRentSaleBean).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    /**
     * Sends the publish id to getRentSaleDetail to load one entry.
     */
    public static void fetchSquarePublish(ReqSquarePublishId reqSquarePublishId, RequestObserver requestObserver) {
        ApiServiceProvider.getApiService().getRentSaleDetail(reqSquarePublishId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }
}
