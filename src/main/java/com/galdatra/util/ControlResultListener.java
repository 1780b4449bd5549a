/*
 * Callback for a control request: onResult first hands the result string to
 * DataCenter.parserControl with the stored context, then, if a Handler was supplied, posts that
 * same string as a message's obj with the default what of 0.
 */
package com.galdatra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvarix.StringResultCallback;

final class ControlResultListener
  implements StringResultCallback
{
  final Context context;
  final Handler handler;

  ControlResultListener(Context paramContext, Handler paramHandler)
  {
    this.context = paramContext;
    this.handler = paramHandler;
  }

  @Override
  public final void onResult(String paramString) {
    DataCenter.parserControl(this.context, paramString);
    if (this.handler != null) {
      Message localMessage = this.handler.obtainMessage();
      localMessage.obj = paramString;
      this.handler.sendMessage(localMessage);
    }
  }
}
