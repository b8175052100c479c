/*
 * Checks start-up of the manifest's application under Robolectric. StorageManager must hand out
 * the server_url resource unchanged and provide an existing storage directory. A real call through
 * ApiServiceProvider must then reach the shared PlaceServer on that address's port. The server is
 * reset to its seed before the call, and blockingFirst waits on the test thread for the first
 * reply.
 */
package com.quanotor.partner.zg.common_lib.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResH5UrlConfig;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;
import com.quanotor.partner.zg.server.PlaceServer;

import java.net.URI;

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

        // URI.getPort returns -1 when the address names no port, so the server_url resource has to
        // carry an explicit port for the shared server to be found.
        PlaceServer.shared(URI.create(setting).getPort()).reset();
        Response<ApiResponse<ResH5UrlConfig>> response =
                ApiServiceProvider.getApiService().getH5UrlConfig(new SerializableHolder()).blockingFirst();
        // A reply that reports success shows the request went to the configured address and was
        // understood there.
        assertTrue(response.body().isSuccess());
    }
}
