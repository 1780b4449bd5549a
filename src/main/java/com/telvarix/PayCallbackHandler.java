/*
 * Delivers the result of a third-party payment to the caller's PayCallBack on the thread of the
 * given Looper. The bridge posts a Message whose what code picks success, failure or cancel and
 * whose obj carries the result string, and handleMessage dispatches it.
 */
package com.telvarix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdatra.pay.callback.PayCallBack;
import com.galdatra.util.common.LogUtil;

/**
 * 封装一个计费的Handler，在透传以后回调结果的线程处理,这里是处理透传以后计费回调到主线程执行cp的逻辑
 */
final class PayCallbackHandler extends Handler {

    PayCallbackHandler(ThirdPartyPayAdapter adapter, Looper looper, PayCallBack payCallBack) {
        // The looper decides which thread handleMessage runs on, and so which thread the callbacks
        // run on.
        super(looper);
        this.adapter = adapter;
        this.payCallBack = payCallBack;
    }

    final PayCallBack payCallBack;

    final ThirdPartyPayAdapter adapter;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // With a null callback, every message is dropped without logging.
        if (payCallBack != null) {
            // what: 0成功，1失败，2取消
            switch (msg.what) {
                case 0:
                    LogUtil.i("回调cp支付成功... Msg: " + msg.obj);
                    // obj is cast to String, so a non-String payload throws ClassCastException on
                    // the looper's thread.
                    payCallBack.onSuccess((String) msg.obj);
                    break;
                case 1:
                    LogUtil.i("回调cp支付失败... Msg: " + msg.obj);
                    payCallBack.onFail((String) msg.obj);
                    break;
                case 2:
                    LogUtil.i("回调cp支付取消... Msg: " + msg.obj);
                    payCallBack.onCancel((String) msg.obj);
                    break;
                // Any what code outside 0 to 2 is ignored.
                default:
                    break;
            }
        }
    }

}
