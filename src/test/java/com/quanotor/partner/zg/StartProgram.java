package com.quanotor.partner.zg;

import android.app.Application;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.server.PlaceServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the program under Robolectric (README's start command): the
 * replacement server is started on loopback at the port of the app's server setting, the
 * Application named in the manifest is started, and where the app got to is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String serverUrl = StorageManager.getInstance().getServerUrl();
        PlaceServer.shared(URI.create(serverUrl).getPort());
        System.out.println("Replacement server on " + serverUrl);
        System.out.println("Application started: " + app.getClass().getName());
        System.out.println("Storage: " + StorageManager.getInstance().getStorageDir());
    }
}
