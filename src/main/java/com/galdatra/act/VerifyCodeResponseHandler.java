/*
 * Computes the state on whichever thread delivers the reply, then posts only the callback call to
 * the handler, so the game's code runs on the handler's thread. A non-empty reply that is not
 * JSON, or that has no int "state", gives CODE_VERIFY_UNKOWN, and the raw reply is still passed
 * on.
 */
package com.galdatra.act;

import android.os.Handler;

import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.StringUtil;
import com.telvarix.StringResultCallback;

import org.json.JSONObject;

/**
 * Turns the verification server's reply into a VerifyState for the task's callback, on the
 * handler's thread. An empty reply (failure or timeout) is CODE_VERIFY_TIMEOUT.
 */
final class VerifyCodeResponseHandler
  implements StringResultCallback
{
  final VerifyCodeTask task;

  final Handler handler;

  VerifyCodeResponseHandler(VerifyCodeTask paramVerifyCodeTask, Handler paramHandler)
  {
    this.task = paramVerifyCodeTask;
    this.handler = paramHandler;
  }

  @Override
  public final void onResult(final String paramString)
  {
    VerifyState state = VerifyState.CODE_VERIFY_TIMEOUT;
    String reply = null;
    if (!StringUtil.isEmpty(paramString)) {
      reply = paramString;
      try {
        state = VerifyState.obtain(new JSONObject(paramString).getInt("state"));
      } catch (Exception localException) {
        LogUtil.e("verifyExchangeCode reply: " + localException.getMessage());
        state = VerifyState.CODE_VERIFY_UNKOWN;
      }
    }
    // These are final copies, because the anonymous Runnable below can capture only final locals.
    final VerifyState result = state;
    final String answer = reply;
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        // The task's callback is read when the Runnable runs, and a null callback is skipped.
        if (task.callback != null)
          task.callback.verifyResult(result, answer);
      }
    });
  }
}
