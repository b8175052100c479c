package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqMapListBean;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

/**
 * Extends ApiServiceProvider, so getApiService is called unqualified. The class has no fields of
 * its own.
 */
public class MapRequests extends ApiServiceProvider {

    /**
     * 地图列表
     * @param req
     * @param observer
     */
    public static void loadMapList(ReqMapListBean req, RequestObserver observer) {
        // Same shape as the other request classes. The result reaches the caller only via
        // observer.
        getApiService().loadMapList(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }

}
