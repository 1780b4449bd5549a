package com.galdatra.act;

public interface VerifyCodeCallBack {
  /**
   * result is the server's reply, null when there is none.
   */
  void verifyResult(VerifyState state, String result);
}
