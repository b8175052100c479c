package com.quanotor.partner.base;

import com.quanotor.partner.corelib.util.Analytics;

/**
 * The older app's application-wide services. The program's Application is BaseApplication, so
 * this holds them itself, in its one instance.
 */
public class HouseApplication {

    public static final HouseApplication instance = new HouseApplication();

    private final Analytics coreManager = new Analytics();

    public Analytics getCoreManager() {
        return coreManager;
    }
}
