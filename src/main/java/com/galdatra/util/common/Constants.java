package com.galdatra.util.common;

public final class Constants
{
  /** Prefs file shared by the SDK's settings. */
  public static final String PREFS_NAME = "mt_sdk";

  /** The id stored beside each value, which PrefsReader checks on reading. */
  public static final int PREFS_MODE = 0;

  public static final String PAY_TYPE_KEY = "payType";

  public static final String PAY_CODE_KEY = "code";

  public static final String PRICE_KEY = "price";

  /** Asset mapping the first two digits of the carrier code (or "unknow") to a pay type. */
  public static final String DEFAULT_PAY_ASSET = "mt_default_pay.json";
}
