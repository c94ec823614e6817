package com.megvii.qingqiu;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.interceptor.ApiConfig;
import app.prefs.PrefsHelper;
import app.util.event.EventManager;
import app.util.log.Logger2;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.renvovan.rainbowchat.IMApplication;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import wechat.bridge.WechatApiHelper;

/**
 * App start: the servers chosen in the server list, navigation, and the outside SDKs (push, crash
 * reporting, WeChat, location), which start only once the user has agreed to the privacy policy.
 */
public class MyApp extends IMApplication {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "umeng";

    private boolean sdkInitialized;
    private Disposable privacySubscription;

    @Override
    public void onCreate() {
        // Logger2 writes its file on its own thread, in the app's log folder.
        Logger2.thread = new HandlerThread("Logger2");
        Logger2.thread.start();
        Logger2.handler = new Handler(Logger2.thread.getLooper());
        Logger2.logDir = new File(getExternalFilesDir(null), "log").getPath();
        Logger2.fileName = "log";
        // The servers are applied before IMApplication sets up the IM client, which reads the IM
        // address.
        initServerConfig();
        super.onCreate();
        ARouter.init(this);
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL);

        if (PrefsHelper.getInstance(this).prefs.getBoolean("is_agreen_privacy", false)) {
            initSdk();
        } else {
            // PrivacyDialog posts the user's answer.
            privacySubscription = EventManager.getInstance().observe("agreen_privacy").subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object agreed) {
                    if (Boolean.TRUE.equals(agreed)) {
                        privacySubscription.dispose();
                        initSdk();
                    }
                }
            });
        }
    }

    /**
     * The servers saved by the server list (HttpServerListActivity), in setConfig's order.
     */
    private void initServerConfig() {
        SharedPreferences prefs = PrefsHelper.getInstance(this).preferences;
        String middle = prefs.getString("http_server_middle", "");
        String jinyu = prefs.getString("http_server_jinyu", "");
        String messageBox = prefs.getString("http_server_message_box", "");
        String abstractDevice = prefs.getString("http_server_abstract_device", "");
        String im = prefs.getString("http_server_im", "");
        String imTcp = prefs.getString("http_server_im_tcp", "");
        String image = prefs.getString("http_server_image", "");
        String web = prefs.getString("http_server_web", "");
        if (TextUtils.isEmpty(middle + jinyu + messageBox + abstractDevice + im + imTcp + image + web)) {
            return;
        }
        ApiConfig.setConfig(middle, jinyu, messageBox, abstractDevice, im, imTcp, image, web);
        IMApplication.IMServerReset();
    }

    private void initSdk() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        JPushInterface.init(this);
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        new WechatApiHelper(this);
        // The location SDK refuses to start until it is told the policy was shown and agreed to.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }
}
