/*
 * Three static consultant calls, each passing the caller's request bean to an endpoint and
 * delivering the response to the caller's observer on the main thread after the request runs on
 * the io scheduler. This class does not extend ApiServiceProvider, so it calls
 * ApiServiceProvider.getApiService() by class name.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqConsultant;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultantDetail;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

/**
 * 顾问相关服务
 */
public class ConsultantRequests {

    /**
     * 获取顾问信息
     */
    public static void loadConsultant(ReqConsultant req, RequestObserver observer) {
        ApiServiceProvider.getApiService().listConsultants(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新顾问信息
     */
    public static void updateConsultant(ReqConsultant req, RequestObserver observer) {
        // Takes the same ReqConsultant type as loadConsultant, but sends it to searchConsultants
        // rather than listConsultants.
        ApiServiceProvider.getApiService().searchConsultants(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询顾问详情
     */
    public static void loadConsultantDetail(ReqConsultantDetail req, RequestObserver observer) {
        // Sends a ReqConsultantDetail to getConsultantDetail. The result reaches the observer on
        // the main thread.
        ApiServiceProvider.getApiService().getConsultantDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
