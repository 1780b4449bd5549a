/*
 * Splash screen that sets up an EC splash ad as soon as it is created. It registers a listener
 * that only logs each ad event, names MainActivity as the activity to enter after the ad, and
 * shows the ad with MainActivity.splashCode. onResume and onPause report the page and session to
 * Umeng analytics under the name "SplashScreen".
 */
package com.telvonia.jdqwiosnew;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.umeng.analytics.MobclickAgent;

import demo.MainActivity;

public class MySplashActivity extends ECSplashActivity {

    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSplash();
    }

    private void showSplash() {
        // 创建开屏广告
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        // 设置展示广告后跳转到目标页面
        ECSplashMgr.getInstance().setSplashEntryClsNm(MainActivity.class.getName());
        // 展示开屏广告
        Log.i(TAG, "展示开屏");
        // The listener and entry class are set before this call, so both are in place when the ad
        // is shown.
        ECSplashMgr.getInstance().showSplash(MainActivity.splashCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period counts as one page view.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }
}
