package com.quanotor.partner.zg.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * For tests that run the app's request calls against the replacement server under Robolectric.
 */
public final class ServerCalls {

    private ServerCalls() {
    }

    /** The JVM's server, on the port of the app's server_url setting, put back to its seed. */
    public static PlaceServer server() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        PlaceServer server = PlaceServer.shared(URI.create(url).getPort());
        server.reset();
        return server;
    }

    /**
     * Makes the call with an observer and drives the main looper, where the request classes
     * deliver, until the answer came (at most 10 s).
     */
    public static <T extends Serializable> ApiResponse<T> answer(Consumer<RequestObserver<T>> call) throws InterruptedException {
        AtomicReference<Response<ApiResponse<T>>> answer = new AtomicReference<>();
        AtomicReference<ApiException> failure = new AtomicReference<>();
        call.accept(new RequestObserver<T>() {
            @Override
            public void onResponses(Response<ApiResponse<T>> response) {
                answer.set(response);
            }

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onFailures(ApiException ex) {
                failure.set(ex);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && failure.get() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (failure.get() != null) throw new AssertionError(failure.get().getDisplayMessage(), failure.get());
        return answer.get().body();
    }
}
