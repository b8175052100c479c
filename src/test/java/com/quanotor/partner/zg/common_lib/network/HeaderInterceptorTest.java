/*
 * Sends a POST through an OkHttpClient whose first interceptor is HeaderInterceptor. The second
 * interceptor captures the outgoing request and answers 200 with an empty JSON object, so no
 * network is used. The headers are read while logged out, after a token is stored in UserSession,
 * and after logout. The sign is expected to be HMAC-SHA256 over the timestamp, nonce and body
 * joined in that order.
 */
package com.quanotor.partner.zg.common_lib.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.utils.HmacUtils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The headers every request carries, logged out and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    /**
     * Overwritten by the capturing interceptor on every send; send returns it.
     */
    private Request lastRequest;

    private Request send(String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    lastRequest = chain.request();
                    return new Response.Builder().request(lastRequest).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/placeuser/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        return lastRequest;
    }

    @Test
    public void headersCarryTheSignAndTheLoginToken() throws IOException {
        Context context = RuntimeEnvironment.getApplication();

        Request loggedOut = send("{\"phone\":\"13800000000\"}");
        // Without a login the token header is present but empty rather than missing.
        assertEquals("", loggedOut.header("token"));
        assertEquals("app", loggedOut.header("saleOrigin"));
        assertEquals("android", loggedOut.header("platform"));
        String time = loggedOut.header("timestamp");
        String nonce = loggedOut.header("nonce");
        // The nonce is exactly ten characters long.
        assertEquals(10, nonce.length());
        // Recomputes the sign from the sent timestamp, nonce and exact body bytes; any change to
        // the body or to the join order breaks the match.
        assertEquals(HmacUtils.hmacSha256(time + nonce + "{\"phone\":\"13800000000\"}", "SIGN_KEY_PLACEHOLDER"),
                loggedOut.header("sign"));

        UserSession.setLoginToken(context, "token-1");
        assertEquals("token-1", send("{}").header("token"));

        UserSession.logout(context);
        // logout empties the stored token, so the header returns to the empty string.
        assertEquals("", send("{}").header("token"));
    }
}
