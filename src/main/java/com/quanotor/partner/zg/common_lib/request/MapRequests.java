/*
 * Single static call that sends a ReqMapListBean to listMapDistributions on the io scheduler and
 * returns the reply to the caller's observer on the main thread.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqMapListBean;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

public class MapRequests extends ApiServiceProvider {

    /**
     * 地图列表
     * @param req
     * @param observer
     */
    public static void loadMapList(ReqMapListBean req, RequestObserver observer) {
        // Uses the inherited getApiService(), since this class extends ApiServiceProvider.
        getApiService().listMapDistributions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
