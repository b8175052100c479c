/*
 * Handles the server's reply to a logout request made from the settings screen. A success, or code
 * 105, broadcasts a logged-out state, clears the stored session and closes that screen; any other
 * reply shows the server message as a toast. The start and failure callbacks do nothing.
 */
package com.quanotor.partner.zg.activity.user;

import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

import retrofit2.Response;

class LogoutCallback extends RequestObserver<ApiResponse> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onResponses(Response<ApiResponse<ApiResponse>> response) {

        // code 105 is handled like a successful logout
        if (response.body().isSuccess() || (response.body().getCode() == 105)) {
            // Listeners get the logged-out event before the session is cleared and the screen
            // finishes.
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
            UserSession.logout(activity.appContext);
            activity.finish();
        } else {
            activity.showToast(response.body().getMsg());
        }
    }

    @Override
    public void onFailures(ApiException throwable) {

    }
}
