package com.galdatra.util.common;

public final class SdkConfig
{
  /** When true, uploads and downloads go through StringCrypt. */
  public static boolean encryptEnabled = false;

  /** Key of the extra info in the saved user info and in the common info. */
  public static String extraInfoKey = "extraInfo";
}
