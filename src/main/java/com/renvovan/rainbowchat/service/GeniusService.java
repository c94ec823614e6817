/*
 * Runs a local bound service that puts itself in the foreground through
 * StringUtils.setupForeground when created and leaves the foreground when destroyed. Binding
 * returns a GeniusBinder that has no members of its own.
 */
package com.renvovan.rainbowchat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.util3.StringUtils;

/**
 * 本地服务，供 activity 绑定使用。
 */
public class GeniusService extends Service {
	public static final String TAG = GeniusService.class.getSimpleName();

	/**
	 * Every onBind call returns this same binder instance.
	 */
	public final IBinder binder = new GeniusBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * 创建服务.
	 */
	@Override
	public void onCreate() {
		StringUtils.setupForeground(this);
	}

	/**
	 * 服务销毁.
	 */
	@Override
	public void onDestroy() {
		stopForeground(true);
		Log.d(TAG, "服务Destroy了哦！");
	}

	/**
	 * 用于activity与本service通信.
	 */
	public class GeniusBinder extends Binder {

	}
}
