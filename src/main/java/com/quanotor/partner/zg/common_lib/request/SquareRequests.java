package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

/**
 * These are wrappers for square posts. Publish and edit share ReqSquareRentSaleBean, and cancel
 * and refresh share ReqSquarePublishId, so the method chosen, not the request object, decides the
 * endpoint. Results go only to the observer.
 */
public class SquareRequests extends ApiServiceProvider {

    public static void publishRentSale(ReqSquareRentSaleBean req, RequestObserver observer) {
        getApiService().publishSquareRentSale(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }

    public static void editRentSale(ReqSquareRentSaleBean req, RequestObserver observer) {
        getApiService().editSquareRentSale(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }

    public static void cancelSquarePublish(ReqSquarePublishId req, RequestObserver observer) {
        getApiService().cancelSquarePublishById(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }

    public static void refreshSquarePublish(ReqSquarePublishId req, RequestObserver observer) {
        getApiService().refreshSquarePublishById(req)
                .b(io.reactivex.v.b_2.a())
                .a(io.reactivex.p.b.a_2.a())
                .a(observer);
    }

}
