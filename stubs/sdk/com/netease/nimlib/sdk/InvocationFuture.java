/*
 * Stand-in for the IM SDK's pending-result handle.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
