/*
 * Starts each SDK from the application lifecycle. In attachBaseContext, ControlCenter dex setup
 * runs before the EC SDK attaches. onCreate then initializes ControlCenter, the EC SDK, Umeng,
 * AppLog and Tracking in that order. Configuration changes, termination and low memory are
 * forwarded to the EC SDK after the framework's own handling.
 */
package com.telvonia.jdqwiosnew;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.galdatra.util.ControlCenter;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate and before the EC SDK attaches.
        ControlCenter.initDex(this);
        //init EC SDK
        ECUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ControlCenter.init runs before the other SDKs start.
        ControlCenter.init(this);
        //init EC SDK
        ECUnionSDK.onApplicationCreate(this);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "toutiao");
        config.setUriConfig(0);
        // AppLog logging is turned off before AppLog.init.
        AppLog.setEnableLog(false);
        AppLog.init(this, config);

        Tracking.initWithKeyAndChannelId(this, "YOUR_TRACKING_APP_KEY", "_default_");

        //第一个参数是 Application context
        //第二个参数是您的 appKey
        //第三个参数是您的渠道名称
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //configuration application
        ECUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ECUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ECUnionSDK.onApplicationLowMemory(this);
    }
}
