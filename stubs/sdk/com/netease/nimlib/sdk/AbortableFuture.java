/*
 * Stand-in for the IM SDK's pending-result handle that can be aborted.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
