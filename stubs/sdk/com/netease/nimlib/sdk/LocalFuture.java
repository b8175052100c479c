/*
 * Part of the IM SDK stand-in (no SDK counterpart): the result of a local call, complete when it
 * is handed out. The callback is called as soon as it is set, on the caller's thread.
 */
package com.netease.nimlib.sdk;

public final class LocalFuture<T> implements AbortableFuture<T> {

    private final T result;
    private final int failCode;

    private LocalFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(result, 0);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (failCode == 0) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(failCode);
        }
    }
}
