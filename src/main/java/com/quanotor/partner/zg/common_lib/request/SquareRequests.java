/*
 * Static helpers that publish, edit, cancel and refresh square listings by passing request beans
 * to the API service from ApiServiceProvider. Each method subscribes immediately, runs the request
 * on RxJava's io scheduler and delivers results on the Android main thread to the given
 * RequestObserver. Nothing is returned, so callers see the outcome only through that observer.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

public class SquareRequests extends ApiServiceProvider {

    /**
     * Sends the rent or sale bean through the service's listDiskSources call.
     */
    public static void publishRentSale(ReqSquareRentSaleBean req, RequestObserver observer) {
        getApiService().listDiskSources(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes the same bean type as publishRentSale but sends it through the service's listRentSales
     * call.
     */
    public static void editRentSale(ReqSquareRentSaleBean req, RequestObserver observer) {
        getApiService().listRentSales(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same id bean as refreshSquarePublish, sent through the service's deleteDisk call.
     */
    public static void cancelSquarePublish(ReqSquarePublishId req, RequestObserver observer) {
        getApiService().deleteDisk(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the id bean through getDiskSourceDetail, with callbacks on the main thread.
     */
    public static void refreshSquarePublish(ReqSquarePublishId req, RequestObserver observer) {
        getApiService().getDiskSourceDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
