/*
 * Info and error logging under the single tag MtSdk.
 */
package com.galdatra.util.common;

import android.util.Log;

public final class LogUtil
{
  private static final String TAG = "MtSdk";

  public static void i(String paramString) {
    Log.i(TAG, paramString);
  }

  public static void e(String paramString) {
    Log.e(TAG, paramString);
  }
}
