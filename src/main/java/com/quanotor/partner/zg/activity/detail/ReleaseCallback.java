/*
 * Handles the result of the release request sent by ReleaseConfirmListener. It reads the activity,
 * the confirm dialog and the demand from that listener's fields, and uses them to drive the
 * loading dialog and to hand off to the success dialog.
 */
package com.quanotor.partner.zg.activity.detail;

import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

import retrofit2.Response;

/**
 * 发布请求完成后关闭确认框并显示提交成功对话框
 */
class ReleaseCallback extends RequestObserver<Data> {
    /**
     * This is the listener that sent the request. It is kept so that the callbacks can still reach
     * the activity, the confirm dialog and the demand once the request finishes.
     */
    final ReleaseConfirmListener listener;

    ReleaseCallback(ReleaseConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponses(Response<ApiResponse<Data>> response) {
        // The loading dialog opened in onStart is dismissed first. Then the confirm dialog is
        // closed, and the success dialog opens for the same demand.
        listener.activity.dismissDialog();
        listener.dialog.dismiss();
        listener.activity.showSuccessDialog(listener.demand);
    }

    @Override
    public void onFailures(ApiException ex) {
        listener.dialog.dismiss();
        listener.activity.showSuccessDialog(listener.demand);
        listener.activity.dismissDialog();
    }

    @Override
    public void onStart(io.reactivex.disposables.Disposable disposable) {
        listener.activity.showDialog();
    }
}
