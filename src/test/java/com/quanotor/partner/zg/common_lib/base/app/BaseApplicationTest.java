package com.quanotor.partner.zg.common_lib.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * The application named in the manifest starts and readies what the rest of the app relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startUpSendsRequestsToTheServerSetting() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        String setting = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        assertEquals(setting, StorageManager.getInstance().getServerUrl());
        assertTrue(StorageManager.getInstance().getStorageDir().isDirectory());

        URI uri = URI.create(setting);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        final String[] path = new String[1];
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestURI().getPath();
            byte[] reply = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            Response<ApiResponse<SerializableHolder>> response =
                    ApiServiceProvider.getApiService().logout(new SerializableHolder()).blockingFirst();
            assertTrue(response.body().isSuccess());
            assertEquals("/placeuser/user/logout", path[0]);
        } finally {
            server.stop(0);
        }
    }
}
