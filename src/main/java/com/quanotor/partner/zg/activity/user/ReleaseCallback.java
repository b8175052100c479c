/*
 * Observer for the plaza release request sent by ReleaseClickListener; it reads the activity,
 * confirm dialog and disk info from that listener. onStart shows the activity's progress dialog.
 * Either outcome then closes both dialogs and opens the submit-success dialog with the same disk
 * info.
 */
package com.quanotor.partner.zg.activity.user;

import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

import com.blankj.utilcode.util.ToastUtils;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

class ReleaseCallback extends RequestObserver<Data> {
    final ReleaseClickListener listener;

    ReleaseCallback(ReleaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Disposable d) {
        listener.activity.showDialog();
    }

    @Override
    public void onFailures(ApiException e) {
        // On failure the server's display message is toasted before the same close-out that a
        // success runs.
        ToastUtils.showShort(e.getDisplayMessage());
        listener.dialog.dismiss();
        listener.activity.showSubmitSuccess(listener.info);
        listener.activity.dismissDialog();

    }

    @Override
    public void onResponses(Response<ApiResponse<Data>> response) {
        listener.activity.dismissDialog();
        listener.dialog.dismiss();
        listener.activity.showSubmitSuccess(listener.info);
    }
}
