package com.quanotor.partner.zg;

import android.app.Application;

import com.quanotor.partner.zg.common_lib.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the program under Robolectric (README's start command): the
 * Application named in the manifest is started, and where the app got to is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        System.out.println("Server URL setting: " + StorageManager.getInstance().getServerUrl());
        System.out.println("Storage: " + StorageManager.getInstance().getStorageDir());
    }
}
