/*
 * Handles a string result by logging it, storing it through UserInfoStore.save with the held
 * context, and then calling onComplete on the optional completion callback.
 */
package com.telvarix;

import android.content.Context;

import com.galdatra.util.common.LogUtil;
import com.galdatra.util.user.UserInfoStore;

final class UserInfoSaver implements StringResultCallback {
    CompletionCallback callback;
    Context context;
    UserInfoSaver(Context context, CompletionCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    @Override
    public final void onResult(String str) {
        LogUtil.i("userInfo:" + str);
        UserInfoStore.save(this.context, str);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
