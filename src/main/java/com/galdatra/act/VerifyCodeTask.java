/*
 * Runnable that sends an exchange code to the server for verification: run builds a request from
 * the app id, the code and the user id, posts it, and leaves the reply to
 * VerifyCodeResponseHandler, which receives this task and a Handler bound to the main looper. If
 * building the request JSON fails, the callback, when one is set, gets CODE_VERIFY_UNKOWN with
 * null data.
 */
package com.galdatra.act;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.telvarix.HttpClient;
import com.telvarix.IdentityStore;
import com.galdatra.util.DataCenter;
import com.galdatra.util.common.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeTask
  implements Runnable
{
  final String code;

  final Activity activity;

  final VerifyCodeCallBack callback;

  VerifyCodeTask(String paramString, Activity paramActivity, VerifyCodeCallBack paramVerifyCodeCallBack)
  {
    this.code = paramString;
    this.activity = paramActivity;
    this.callback = paramVerifyCodeCallBack;
  }

  public final void run()
  {
    try
    {
      JSONObject request = new JSONObject();

      JSONObject params = new JSONObject();
      params.put("appid", DataCenter.getAppId());
      params.put("code", this.code);
      params.put("uid", IdentityStore.getUid(this.activity));

      // The parameters sit under the single key "verifyExchangeCode", so the body reads
      // {"verifyExchangeCode":{"appid":…,"code":…,"uid":…}}.
      request.put("verifyExchangeCode", params);
      Handler localHandler = new Handler(Looper.getMainLooper());

      HttpClient.post("http://verify.example:28077/", request.toString(), new VerifyCodeResponseHandler(this, localHandler));
    }
    catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
      LogUtil.e("verifyExchangeCode: " + localJSONException.getMessage());
      if (this.callback != null)
        this.callback.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
    }
  }
}
