package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqAddMessageFirst;
import com.quanotor.partner.zg.common_lib.bean.ReqChatByAccId;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

/**
 * These are thin wrappers over the chat endpoints. Each invocation sends one request and leaves
 * every result and error to the caller's observer.
 */
public class ChatRequests extends ApiServiceProvider {

    public static void getChatByAccId(ReqChatByAccId req, RequestObserver observer) {
        getApiService().queryChatByAccId(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }


    public static void addFirstMessage(ReqAddMessageFirst req, RequestObserver observer) {
        getApiService().sendFirstMessage(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }
}
