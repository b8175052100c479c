package com.quanotor.partner.zg.common_lib.base.app;

import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.dbs.NimCommonContext;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.SessionActivity;
import com.quanotor.partner.zg.common_lib.network.RetrofitClient;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

/**
 * MultiDexApplication installs multidex in attachBaseContext, before this onCreate runs.
 */
public class BaseApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// What the rest of the app expects to be ready before any screen runs: the context and
		// directories, the utils' application and the server the requests go to.
		StorageManager.getInstance().init(this);
		Utils.init(this);
		RetrofitClient.setBaseUrl(StorageManager.getInstance().getServerUrl());
		// The chat tables (MsgUserInfoDao) open their database through this context.
		NimCommonContext.getInstance().setContext(this);
		// The IM notifications open SessionActivity, which forwards the sender to the chat.
		NimConfig.setContext(this);
		StatusBarNotificationConfig config = new StatusBarNotificationConfig();
		config.notificationEntrance = SessionActivity.class;
		config.notificationSmallIconId = getApplicationInfo().icon;
		NimConfig.setNotificationConfig(config);
		JPushInterface.init(this);
		JVerificationInterface.init(this);
	}
}
