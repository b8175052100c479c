/*
 * Base RxJava observer for Retrofit calls that return Response<ApiResponse2<T>>, turning stream
 * callbacks into three subclass hooks: onStart, onResponse and onFailure. Subscribing shows the
 * loading dialog and then calls onStart. A usable body reaches onResponse, while a missing body or
 * any stream error becomes an ApiException with a code and display text that is handed to
 * onFailure. The dialog is hidden on failure, on code 522 and on completion.
 */
package com.quanotor.partner.zg.common_lib.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.quanotor.partner.zg.common_lib.widget.LoadingDialog;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

public abstract class ProgressObserver<T> implements Observer<Response<ApiResponse2<T>>> {
    /**
     * Shown and dismissed only through the two helpers below, which do nothing while it is null.
     */
    private LoadingDialog progressDialog;

    public abstract void onFailure(ApiException ex);

    public abstract void onStart(Disposable disposable);


    public abstract void onResponse(Response<ApiResponse2<T>> response);


    private void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();

    }

    private void showProgressDialog() {
        if (progressDialog != null)
            progressDialog.show();

    }

    @Override
    public void onNext(Response<ApiResponse2<T>> response) {

        // A null response or body is reported like an error: NULL_ERROR with a fixed message, then
        // onFailure.
        if (response == null || response.body() == null) {
            ApiException ex = new ApiException(new NullPointerException(), ApiException.NULL_ERROR);
            ex.setDisplayMessage("接口返回的数据有误，或是网页格式，或是无内容！");
            b.c.a.b_2.b(ex.getDisplayMessage());
            onFailure(ex);
            hideProgressDialog();
            return;
        }

        // Code 522 ends handling silently: neither onResponse nor onFailure runs, and only the
        // dialog is hidden.
        if (response.body().getCode() == 522) {
            hideProgressDialog();
            return;
        }

        onResponse(response);

    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        showProgressDialog();//显示进度
        onStart(disposable);
    }

    @Override
    public void onError(Throwable throwable) {

        if (throwable.getCause() != null) {
            b.c.a.b_2.b(throwable.getMessage());
        }

        ApiException ex;
        // Branch order matters because SocketTimeoutException and SocketException are both
        // IOExceptions and must be tested before the IOException branch; a ConnectException, for
        // example, lands in the SocketException branch with "网络异常".
        if (throwable instanceof ClassCastException) {//类转换异常
            ClassCastException e = (ClassCastException) throwable;
            // In this branch and in the SocketException and IOException branches, the code is the
            // throwable's hashCode rather than a named constant.
            ex = new ApiException(throwable, e.hashCode());
            ex.setDisplayMessage("类转换错误");
        } else if (throwable instanceof SocketTimeoutException) {//请求超时
            ex = new ApiException(throwable, ApiException.SOCKET_TIME_OUT);
            ex.setDisplayMessage("请求超时");
        } else if (throwable instanceof SocketException) {
            SocketException e = (SocketException) throwable;
            ex = new ApiException(throwable, e.hashCode());
            ex.setDisplayMessage("网络异常");
        } else if (throwable instanceof IOException) {
            IOException e = (IOException) throwable;
            ex = new ApiException(throwable, e.hashCode());
            ex.setDisplayMessage("当前无网络,请检查网络");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof org.json.JSONException
                || throwable instanceof ParseException) {
            //解析错误
            ex = new ApiException(throwable, ApiException.PARSE_ERROR);
            ex.setDisplayMessage("解析错误");

        } else if (throwable instanceof NullPointerException) {
            ex = new ApiException(throwable, ApiException.NULL_ERROR);
            ex.setDisplayMessage("空指针");
        } else {
            ex = new ApiException(throwable, ApiException.UNKNOWN);
            // getMessage may be null; getDisplayMessage then returns its fallback text instead.
            ex.setDisplayMessage(throwable.getMessage());
        }
        hideProgressDialog();
        onFailure(ex);

    }


    @Override
    public void onComplete() {
        hideProgressDialog();
    }
}
