/*
 * Implements PayPlugin by forwarding each call to the ThirdPayBridge singleton. Init runs the
 * bridge's init and then passes it common device data as a string. pay copies PayInfo into a
 * string map and hands it over with a main-looper PayCallbackHandler, so the caller's callbacks
 * run on the main thread.
 */
package com.telvarix;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.galdatra.pay.callback.PayCallBack;
import com.galdatra.pay.entry.PayInfo;
import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.Tool;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方支付SDK代理
 */
public final class ThirdPartyPayAdapter implements PayPlugin {

    @Override
    public final boolean initThirdPartySdk(Context context) {
        LogUtil.i("进行第三方sdk初始化...");

        // 第三方初始化
        ThirdPayBridge.getInstance().forwardInit(context);

        // 传入通用数据
        ThirdPayBridge.getInstance().forwardSetThirdData(context, Tool.getCommonInfo(context).toString());

        return true;
    }

    @Override
    public final boolean supportsPay() {
        return true;
    }

    @Override
    public final void pay(final Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        // With a null payInfo, an empty map is still forwarded. Key names, including
        // "produceName", are passed exactly as spelled.
        Map<String, String> payParam = new HashMap<String, String>();
        if (payInfo != null) {
            payParam.put("payCode", payInfo.code);
            payParam.put("orderId", payInfo.orderId);
            payParam.put("produceName", payInfo.name);
            payParam.put("price", payInfo.price);
            payParam.put("cpParam", payInfo.cpParam);
            payParam.put("content", payInfo.content);
            payParam.put("myPayCode", payInfo.myCode);
        }

        // 主线程handler
        PayCallbackHandler payHandler = new PayCallbackHandler(this, Looper.getMainLooper(), payCallBack);
        ThirdPayBridge.getInstance().forwardPay(activity, payParam, payHandler);
    }

    @Override
    public final void openPayCenter(Activity activity) {
        ThirdPayBridge.getInstance().forwardStart(activity);
    }

    @Override
    public final void release() {
        // 如果有需要释放资源的，那么进行资源释放

    }

}
