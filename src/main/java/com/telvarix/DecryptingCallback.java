/*
 * Wraps another StringResultCallback: it logs the received string, passes it through
 * Tool.doDecryptIfNeed, logs the outcome and forwards that to the wrapped callback when one is
 * set.
 */
package com.telvarix;

import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.Tool;

final class DecryptingCallback implements StringResultCallback {
    StringResultCallback callback = null;
    DecryptingCallback(StringResultCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onResult(String str) {
        LogUtil.i("解密前:" + str);
        String ret = Tool.doDecryptIfNeed(str);
        LogUtil.i("解密后 ："+ ret);
        if (callback != null) {
            this.callback.onResult(ret);
        }
    }
}
