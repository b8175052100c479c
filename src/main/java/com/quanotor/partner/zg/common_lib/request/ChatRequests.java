/*
 * Static helpers that send chat requests through the API service from ApiServiceProvider and hand
 * the outcome to a caller-supplied RequestObserver. Each call subscribes immediately, runs the
 * network work on RxJava's io scheduler and delivers callbacks on the Android main thread.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqAddMessageFirst;
import com.quanotor.partner.zg.common_lib.bean.ReqChatByAccId;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

public class ChatRequests extends ApiServiceProvider {

    public static void getChatByAccId(ReqChatByAccId req, RequestObserver observer) {
        // Because callbacks land on the main thread, the observer can update views directly but
        // must not block.
        getApiService().getChatsByAccId(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void addFirstMessage(ReqAddMessageFirst req, RequestObserver observer) {
        getApiService().addMessage(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
