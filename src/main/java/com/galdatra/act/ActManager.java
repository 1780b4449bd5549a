package com.galdatra.act;

import android.app.Activity;

public final class ActManager
{
  /**
   * Checks an exchange code with the server on a new thread; the answer reaches the callback on
   * the main thread.
   */
  public static void verifyExchangeCode(Activity paramActivity, String paramString, VerifyCodeCallBack paramVerifyCodeCallBack)
  {
    new Thread(new VerifyCodeTask(paramString, paramActivity, paramVerifyCodeCallBack)).start();
  }
}
