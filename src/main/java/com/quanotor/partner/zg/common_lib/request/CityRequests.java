package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;

/**
 * 与城市相关的服务
 */

public class CityRequests extends ApiServiceProvider {
    /**
     * 获取城市编码
     */
    public static void loadCityCode(ReqCityCode req, RequestObserver observer) {
        // getApiService is inherited from ApiServiceProvider, so it is called unqualified here.
        // The chain after it matches every other request method.
        getApiService().getHomeInfo(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取城市列表
     */
    public static void loadCityList(RequestObserver observer) {
        // The caller passes no request bean, so a new SerializableHolder is sent as the argument
        // on every call.
        getApiService().getHomeSelection(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取热门城市
     */
    public static void loadHotCities(RequestObserver observer) {
        // Like loadCityList, the only parameter is the observer, and each call builds its own
        // SerializableHolder.
        getApiService().getHomeControls(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
