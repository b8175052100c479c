/*
 * Base RxJava observer for Retrofit calls that return Response<ApiResponse<T>> with a Serializable
 * payload, exposing onStart, onResponses and onFailures to subclasses. Subscribing shows an
 * optional loading dialog before onStart. onNext forwards a present body to onResponses, turns a
 * missing response or body into a NULL_ERROR ApiException, and drops code 522 silently. onError
 * maps the throwable to an ApiException by its type, using the same branch order and messages as
 * ProgressObserver, and hides the dialog before calling onFailures.
 */
package com.quanotor.partner.zg.common_lib.network;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.widget.LoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * desc：自定义观察者
 */
public abstract class RequestObserver<T extends Serializable> implements Observer<Response<ApiResponse<T>>> {
    private LoadingDialog mProgressDialog;

    /**
     * No dialog is created here, so the show and hide helpers do nothing for this observer.
     */
    public RequestObserver() {
    }

    public RequestObserver(Context context) {
        if (context != null) {
            // The dialog is built from the application context held by StorageManager, not from
            // the context passed in, which only decides whether a dialog exists at all.
            mProgressDialog = LoadingDialog.create(StorageManager.getInstance().getAppContext());
        }
    }

    public abstract void onResponses(Response<ApiResponse<T>> response);

    public abstract void onStart(Disposable d);

    public abstract void onFailures(ApiException ex);

    private void hideRequestDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    private void showRequestDialog() {
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    @Override
    public void onNext(Response<ApiResponse<T>> response) {
        // Here onFailures runs before the dialog is hidden, whereas onError hides the dialog
        // first.
        if (response == null || response.body() == null) {
            ApiException ex = new ApiException(new NullPointerException(), ApiException.NULL_ERROR);
            ex.setDisplayMessage("接口返回的数据有误，或是网页格式，或是无内容！");
            b.c.a.b_2.b(ex.getDisplayMessage());
            onFailures(ex);
            hideRequestDialog();
            return;
        }

        if (response.body().getCode() == 522) {
            hideRequestDialog();
            return;
        }

        // On success the dialog stays up until onComplete or onError hides it.
        onResponses(response);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        showRequestDialog();//显示进度
        onStart(d);
    }

    @Override
    public void onError(Throwable error) {
        if (error.getCause() != null) {
            b.c.a.b_2.b(error.getMessage());
        }

        ApiException ex;
        // SocketTimeoutException and SocketException are tested before their supertype
        // IOException; an UnknownHostException, for example, reaches the IOException branch and
        // reads "当前无网络,请检查网络".
        if (error instanceof ClassCastException) {//类转换异常
            ClassCastException e = (ClassCastException) error;
            ex = new ApiException(error, e.hashCode());
            ex.setDisplayMessage("类转换错误");
        } else if (error instanceof SocketTimeoutException) {//请求超时
            ex = new ApiException(error, ApiException.SOCKET_TIME_OUT);
            ex.setDisplayMessage("请求超时");
        } else if (error instanceof SocketException) {
            SocketException e = (SocketException) error;
            ex = new ApiException(error, e.hashCode());
            ex.setDisplayMessage("网络异常");
        } else if (error instanceof IOException) {
            IOException e = (IOException) error;
            ex = new ApiException(error, e.hashCode());
            ex.setDisplayMessage("当前无网络,请检查网络");
        } else if (error instanceof JsonParseException
                || error instanceof org.json.JSONException
                || error instanceof ParseException) {
            //解析错误
            ex = new ApiException(error, ApiException.PARSE_ERROR);
            ex.setDisplayMessage("解析错误");

        } else if (error instanceof NullPointerException) {
            ex = new ApiException(error, ApiException.NULL_ERROR);
            ex.setDisplayMessage("空指针");
        } else {
            ex = new ApiException(error, ApiException.UNKNOWN);
            ex.setDisplayMessage(error.getMessage());
        }
        hideRequestDialog();
        onFailures(ex);
    }

    @Override
    public void onComplete() {
        hideRequestDialog();
    }
}
