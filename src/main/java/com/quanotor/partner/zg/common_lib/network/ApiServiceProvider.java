/*
 * Returns a PlaceApi implementation built by the shared RetrofitClient singleton.
 */
package com.quanotor.partner.zg.common_lib.network;

public class ApiServiceProvider {

    public static PlaceApi getApiService() {
        return RetrofitClient.getInstance().create(PlaceApi.class);
    }
}
