/*
 * Static helpers that issue office, office-house and warehouse searches through the API service
 * from ApiServiceProvider and pass results to a caller-supplied RequestObserver. Each one
 * subscribes as soon as it is called, does the request on the io scheduler and delivers results on
 * the Android main thread. None of them returns anything, so the observer is the only receiver of
 * the result.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

public class OfficeSearchRequests extends ApiServiceProvider {

    public static void searchOffices(ReqOfficeSearch req, RequestObserver observer) {
        // subscribeOn only decides where the request starts, so observeOn must follow it to switch
        // the observer's callbacks back to the main thread.
        getApiService().searchOffices(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void searchOfficeHouses(ReqOfficeHouseSearch req, RequestObserver observer) {
        getApiService().searchOfficeHouses(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Sends the warehouse list request through the service's searchWareHouses call.
     */
    public static void listWareHouses(ReqWareHouseList req, RequestObserver observer) {
        getApiService().searchWareHouses(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
