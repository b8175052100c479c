/*
 * Calls RequestObserver's onNext and onError directly, without a subscription, through Recorder,
 * which stores whatever reaches onResponses or onFailures. Replies are Retrofit Response.success
 * wrappers around an ApiResponse parsed by Gson, and errors are plain exception instances.
 * failureFor builds a fresh Recorder for each error so results never mix.
 */
package com.quanotor.partner.zg.common_lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * The outcomes RequestObserver hands its subclasses: a reply, a silent end, or a failure of a
 * given kind.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestObserverTest {

    /**
     * Keeps the last reply and the last failure; both stay null when the observer passes nothing
     * on.
     */
    private static class Recorder extends RequestObserver<SerializableHolder> {
        Response<ApiResponse<SerializableHolder>> response;
        ApiException failure;

        @Override
        public void onResponses(Response<ApiResponse<SerializableHolder>> response) {
            this.response = response;
        }

        /**
         * Does nothing, because the tests call onNext and onError directly.
         */
        @Override
        public void onStart(Disposable d) {
        }

        @Override
        public void onFailures(ApiException ex) {
            failure = ex;
        }
    }

    private static ApiResponse<SerializableHolder> body(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds an
        // ApiResponse whose data is a SerializableHolder.
        return new Gson().fromJson(json, new TypeToken<ApiResponse<SerializableHolder>>() { }.getType());
    }

    @Test
    public void repliesReachOnResponsesExceptNullBodiesAndCode522() {
        Recorder ok = new Recorder();
        // Code 200 with data passes through as the very same Response object.
        Response<ApiResponse<SerializableHolder>> reply = Response.success(body("{\"code\":200,\"msg\":\"ok\",\"data\":{}}"));
        ok.onNext(reply);
        assertSame(reply, ok.response);
        assertNull(ok.failure);

        Recorder empty = new Recorder();
        // A successful HTTP reply with a null body becomes a NULL_ERROR failure instead of a
        // reply.
        empty.onNext(Response.<ApiResponse<SerializableHolder>>success(null));
        assertNull(empty.response);
        assertEquals(ApiException.NULL_ERROR, empty.failure.getCode());

        Recorder silent = new Recorder();
        // Code 522 ends the request silently, and neither callback fires.
        silent.onNext(Response.success(body("{\"code\":522,\"msg\":\"stop\"}")));
        assertNull(silent.response);
        assertNull(silent.failure);
    }

    @Test
    public void eachErrorKindBecomesItsFailure() {
        assertEquals(ApiException.SOCKET_TIME_OUT, failureFor(new SocketTimeoutException()).getCode());
        assertEquals("请求超时", failureFor(new SocketTimeoutException()).getDisplayMessage());
        assertEquals("网络异常", failureFor(new SocketException()).getDisplayMessage());
        // SocketTimeoutException and SocketException are both IOExceptions, yet each keeps its own
        // message, so the observer must test the specific kinds before the general one.
        assertEquals("当前无网络,请检查网络", failureFor(new IOException()).getDisplayMessage());
        assertEquals(ApiException.PARSE_ERROR, failureFor(new JsonParseException("bad")).getCode());
        // Gson's and org.json's parse errors map to the same PARSE_ERROR code.
        assertEquals(ApiException.PARSE_ERROR, failureFor(new org.json.JSONException("bad")).getCode());
        assertEquals(ApiException.NULL_ERROR, failureFor(new NullPointerException()).getCode());
        assertEquals("类转换错误", failureFor(new ClassCastException()).getDisplayMessage());
        // Any other exception falls to UNKNOWN and uses its own message as the display text.
        ApiException unknown = failureFor(new IllegalStateException("boom"));
        assertEquals(ApiException.UNKNOWN, unknown.getCode());
        assertEquals("boom", unknown.getDisplayMessage());
    }

    private static ApiException failureFor(Throwable error) {
        Recorder recorder = new Recorder();
        recorder.onError(error);
        return recorder.failure;
    }
}
