/*
 * Sends each request as a JSON POST to the server_url resource string joined with the path, and
 * runs it on the shared OkHttp client's threads. The outcome comes back through deliver, which
 * posts to the main looper. onResponse parses the body as the envelope. A code of 200 hands the
 * raw body text to onSuccess; anything else hands msg, or a fixed failure text, to onFailure.
 * Callers then pull the typed payload out of that text with data.
 */
package com.quanotor.partner.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanotor.partner.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older app's requests: POSTs the params as JSON to the server (the server_url setting) at the
 * given path. The answer is the envelope {"code":200,"msg":...,"data":...}; with code 200 the
 * callback gets the whole answer, else (or when the server can't be reached) its message, on the
 * main thread.
 */
public class HttpClient {

    public interface Callback {
        void onSuccess(String json);

        void onFailure(String message);
    }

    /**
     * One OkHttpClient is shared by every HttpClient instance, so connections and worker threads
     * are reused across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever OkHttp thread finished
     * the call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String serverUrl;

    public HttpClient(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    public void request(RequestParams params, String path, final Callback callback) {
        // serverUrl and path are joined as plain text with no slash added. A serverUrl ending in
        // "/" with path "api/x" gives ".../api/x".
        Request request = new Request.Builder().url(serverUrl + path)
                .post(RequestBody.create(JSON, params.toJson())).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and I/O failures reach onFailure with a fixed network-error text; the
                // exception itself is not passed on.
                deliver(callback, null, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here as text. The same string is both parsed and, on
                // success, delivered whole.
                String body = response.body().string();
                try {
                    JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
                    // A missing code, or any code other than 200, counts as failure. For example
                    // {"code":500,"msg":"x"} ends in onFailure("x").
                    if (envelope.has("code") && envelope.get("code").getAsInt() == 200) {
                        deliver(callback, body, null);
                    } else {
                        deliver(callback, null, envelope.has("msg") ? envelope.get("msg").getAsString() : "请求失败");
                    }
                } catch (RuntimeException e) {
                    // A body that is not a JSON object, or a code or msg of the wrong type, throws
                    // during parsing. It ends here as the generic failure text instead of escaping
                    // onResponse.
                    deliver(callback, null, "请求失败");
                }
            }
        });
    }

    private void deliver(final Callback callback, final String json, final String message) {
        // Each call sets exactly one of json and message. A non-null json picks onSuccess, so
        // success never carries a message.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (json != null) {
                    callback.onSuccess(json);
                } else {
                    callback.onFailure(message);
                }
            }
        });
    }

    /** The envelope's data read as the given type. */
    public static <T> T data(String json, Type type) {
        // Parses the text a second time and converts only the data member with Gson to the
        // caller's type. A missing data member gives null.
        return new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"), type);
    }
}
