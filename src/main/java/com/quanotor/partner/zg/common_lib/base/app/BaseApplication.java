package com.quanotor.partner.zg.common_lib.base.app;

import android.support.multidex.MultiDexApplication;

/**
 * MultiDexApplication installs multidex in attachBaseContext, before this onCreate runs.
 */
public class BaseApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
