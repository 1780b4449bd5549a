package com.galdatra.util.common;

public final class StringUtil
{
  public static boolean isEmpty(String paramString) {
    return (paramString == null) || (paramString.length() == 0);
  }

  public static boolean isNotEmpty(String paramString) {
    return !isEmpty(paramString);
  }

  /**
   * True for a string with at least one character that is not white space.
   */
  public static boolean hasText(String paramString) {
    return (paramString != null) && (paramString.trim().length() > 0);
  }

  public static String orDefault(String paramString, String paramDefault) {
    return isEmpty(paramString) ? paramDefault : paramString;
  }
}
