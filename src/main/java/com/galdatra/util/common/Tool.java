/*
 * Static helpers shared across the SDK: date parsing, Base64 and optional encryption of transfer
 * data, building the common app and device JSON sent with requests, process and permission checks,
 * asset and XML reading, and one repeating timer. Most methods catch their own exceptions, print
 * them and return a fallback such as 0, null or the unchanged input, so callers must check results
 * instead of expecting exceptions. The timer and task fields are static state that startTimerTask
 * reuses across calls.
 */
package com.galdatra.util.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import com.telvarix.AssetEncoding;
import com.telvarix.IdentityStore;
import com.telvarix.StringCrypt;
import com.galdatra.util.DataCenter;
import com.galdatra.util.phone.AppInfo;
import com.galdatra.util.phone.PlatformInfo;
import com.galdatra.util.phone.SimInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class Tool
{
  private static Timer timer;
  private static TimerTask timerTask;
  /**
   * Shared by the one-argument convert; text is read in the device's default time zone and locale.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");

  public static long convert(String paramString) {
    return convert(paramString, dateFormat);
  }

  public static long convert(String paramString, SimpleDateFormat paramSimpleDateFormat)
  {
    // Returns 0 when the text does not match the format, the same value as the epoch itself.
    long l = 0L;
    try {
      l = paramSimpleDateFormat.parse(paramString).getTime();
    } catch (ParseException localParseException) {
      localParseException.printStackTrace();
    }

    return l;
  }

  public static String doBase64Decrypt(String paramString)
  {
    // Only text with content is decoded; blank input, and input that is not valid Base64, come
    // back unchanged, and bytes use the platform default charset both ways.
    if (StringUtil.hasText(paramString))
      try {
        paramString = new String(
					Base64.decode(paramString.getBytes(), Base64.DEFAULT));
      } catch (Exception localException) {
        localException.printStackTrace();
      }

    return paramString;
  }

  public static String doBase64Encrypt(String paramString)
  {
    if (StringUtil.hasText(paramString))
      try {
        // Base64.DEFAULT wraps long output into lines, so the result can contain newline
        // characters.
        paramString = new String(Base64.encode(paramString.getBytes(), Base64.DEFAULT));
      } catch (Exception localException) {
        localException.printStackTrace();
      }

    return paramString;
  }

  public static String doDecryptIfNeed(String paramString) {
    // Undoes doEncryptIfNeed in reverse order: decrypt first, then Base64-decode; with encryption
    // off or empty input the text passes through, and failures here are not caught.
    if ((SdkConfig.encryptEnabled) && (!StringUtil.isEmpty(paramString))) {
      LogUtil.e("\u89e3\u5bc6\u4e0b\u4f20\u6570\u636e");
      return new String(Base64.decode(StringCrypt.decrypt(paramString, ""),
				Base64.DEFAULT));
    }

    return paramString;
  }

  public static String doEncryptIfNeed(String paramString) {
    // The text is Base64-encoded before StringCrypt.encrypt, so the cipher only ever sees ASCII.
    if ((SdkConfig.encryptEnabled) && (!StringUtil.isEmpty(paramString))) {
      LogUtil.e("\u52a0\u5bc6\u4e0a\u4f20\u6570\u636e");
      paramString = StringCrypt.encrypt(Base64.encodeToString(
					paramString.getBytes(), Base64.DEFAULT), "");
    }

    return paramString;
  }

  /**
   * Any JSONException, such as from malformed extra info, stops filling and returns the fields put
   * so far.
   */
  public static JSONObject getCommonInfo(Context paramContext)
  {
    JSONObject localJSONObject = new JSONObject();
    try {
      localJSONObject.put("appid", DataCenter.getAppId());
      localJSONObject.put("", DataCenter.getSdkId());
      localJSONObject.put("apiVersion", "1");
      String str = AppInfo.getMetaData(paramContext, "MSDK_CHANNELID");
      // Missing manifest metadata becomes "noid" or "nosubid", so both channel keys are always
      // present.
      if (str == null)
        str = "noid";
      localJSONObject.put("channelid", str);
      str = AppInfo.getMetaData(paramContext, "MSDK_SUB_CHANNELID");
      if (str == null)
        str = "nosubid";
      localJSONObject.put("subchannelid", str);
      localJSONObject.put("paySdk", DataCenter.getPayTypeName());
      localJSONObject
					.put("paySdkVersion", DataCenter.getPayTypeVersion());
      localJSONObject.put("packageName", paramContext.getPackageName());
      localJSONObject.put("versionCode", AppInfo.getVersionCode(paramContext));
      localJSONObject.put("versionName", AppInfo.getVersionName(paramContext));
      localJSONObject.put("appName", AppInfo.getAppName(paramContext));
      localJSONObject.put("deviceId", SimInfo.getImei(paramContext, "imei"));
      localJSONObject.put("imsi", SimInfo.getImsi(paramContext, "imsi"));
      localJSONObject.put("iccid", SimInfo.getIccid(paramContext, "iccid"));
      str = SimInfo.getOperator(paramContext);
      // The operator key is only added when SimInfo returns a non-empty value.
      if (!StringUtil.isEmpty(str)) {
        localJSONObject.put("operator", str);
      }
      localJSONObject.put("mac", AppInfo.getMacAddress(paramContext));
      localJSONObject.put(
					"ANDROID_ID",
					Settings.Secure.getString(
							paramContext.getContentResolver(), Settings.Secure.ANDROID_ID));

      localJSONObject.put("model", android.os.Build.MODEL);
      localJSONObject.put("systemLevel", android.os.Build.VERSION.SDK_INT);
      localJSONObject.put("systemVersion", android.os.Build.VERSION.RELEASE);
      localJSONObject.put("screensize", getScreenSize(paramContext));
      localJSONObject.put("platform", getPlatform());

      localJSONObject.put("",
					StringUtil.orDefault(IdentityStore.getDeviceId(paramContext), ""));

      String extraInfo = IdentityStore.getExtraInfo(paramContext);
      // Extra info is nested as an object under SdkConfig.extraInfoKey; if it fails to parse, only
      // this key is missing, since it comes last.
      if (!StringUtil.isEmpty(extraInfo)) {
        JSONObject extraInfoJson = new JSONObject(extraInfo);

        localJSONObject.put(SdkConfig.extraInfoKey, extraInfoJson);
      }
    }
    catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }

    return localJSONObject;
  }

  /**
   * Same fields as the one-argument overload, but caller-supplied IMSI, ICCID and channel id win
   * when they have text; otherwise each comes from the same source the other overload uses.
   */
  public static JSONObject getCommonInfo(Context paramContext, String imsi, String iccid, String channelId)
  {
    JSONObject localJSONObject = new JSONObject();
    try {
      localJSONObject.put("appid", DataCenter.getAppId());
      localJSONObject.put("", DataCenter.getSdkId());
      localJSONObject.put("apiVersion", "1");
      // Channel id order: the argument, then the manifest metadata, then "noid" when that is
      // missing too.
      if (!StringUtil.hasText(channelId)) {
        channelId = AppInfo.getMetaData(paramContext, "MSDK_CHANNELID");
      }
      if (channelId == null)
        channelId = "noid";
      localJSONObject.put("channelid", channelId);
      String str = AppInfo.getMetaData(paramContext, "MSDK_SUB_CHANNELID");
      if (str == null)
        str = "nosubid";
      localJSONObject.put("subchannelid", str);
      localJSONObject.put("paySdk", DataCenter.getPayTypeName());
      localJSONObject
					.put("paySdkVersion", DataCenter.getPayTypeVersion());
      localJSONObject.put("packageName", paramContext.getPackageName());
      localJSONObject.put("versionCode", AppInfo.getVersionCode(paramContext));
      localJSONObject.put("versionName", AppInfo.getVersionName(paramContext));
      localJSONObject.put("appName", AppInfo.getAppName(paramContext));
      localJSONObject.put("deviceId", SimInfo.getImei(paramContext, "imei"));

      localJSONObject.put("imsi", StringUtil.hasText(imsi) ? imsi
					: SimInfo.getImsi(paramContext, "imsi"));
      localJSONObject.put("iccid", StringUtil.hasText(iccid) ? iccid
					: SimInfo.getIccid(paramContext, "iccid"));
      str = SimInfo.getOperator(paramContext);
      if (!StringUtil.isEmpty(str))
        localJSONObject.put("operator", str);
      localJSONObject.put("mac", AppInfo.getMacAddress(paramContext));
      localJSONObject.put(
					"ANDROID_ID",
					Settings.Secure.getString(
							paramContext.getContentResolver(),
							Settings.Secure.ANDROID_ID));

      localJSONObject.put("model", android.os.Build.MODEL);
      localJSONObject.put("systemLevel", android.os.Build.VERSION.SDK_INT);
      localJSONObject.put("systemVersion", android.os.Build.VERSION.RELEASE);
      localJSONObject.put("screensize", getScreenSize(paramContext));
      localJSONObject.put("platform", getPlatform());

      localJSONObject.put("",
					StringUtil.orDefault(IdentityStore.getDeviceId(paramContext), ""));

      str = IdentityStore.getExtraInfo(paramContext);
      if (!StringUtil.isEmpty(str)) {
        JSONObject extraInfoJson = new JSONObject(str);
        localJSONObject.put(SdkConfig.extraInfoKey, extraInfoJson);
      }
    }
    catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }

    return localJSONObject;
  }

  public static String getCurProcessName(Context paramContext) {
    int i = android.os.Process.myPid();
    // Finds the current process by matching its pid in the running-process list; null when no
    // entry matches.
    Iterator<ActivityManager.RunningAppProcessInfo> localIterator = ((ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningAppProcesses().iterator();
    while (localIterator.hasNext()) {
      ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = localIterator
					.next();
      if (localRunningAppProcessInfo.pid == i) {
        return localRunningAppProcessInfo.processName;
      }
    }
    return null;
  }

  public static String getMetaData(Context paramContext, String key, String def) {
    String str = def;
    // def is returned when the context is null or the key has no text; otherwise AppInfo supplies
    // the value.
    if (paramContext != null) {
      if (StringUtil.hasText(key)) {
        str = AppInfo.getMetaDataOrDefault(paramContext, key, def);
      }

    }

    return str;
  }

  public static String getPlatform()
  {
    // Joins the two PlatformInfo parts with a pipe, as prefix|suffix.
    return PlatformInfo.getPlatformPrefix() + "|" + PlatformInfo.getPlatformSuffix();
  }

  /**
   * For whole-number bounds, returns a random value with both ends inclusive, in either order:
   * from 3 and to 5 gives nextInt(3), that is 0 to 2, plus 3, so 3 to 5.
   */
  public static int getRandomInt(float from, float to)
  {
    int i = 0;
    try {
      Random localRandom = new Random();
      if (from <= to) {
        i = (int) (localRandom
						.nextInt((int) (to - from + 1.0F)) + from);
      }
      else {
        i = (int) (localRandom
						.nextInt((int) (from - to + 1.0F)) + to);
      }

    }
    catch (Exception localException) {
      localException.printStackTrace();
    }

    return i;
  }

  public static String getScreenSize(Context paramContext) {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    ((WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(localDisplayMetrics);
    // Width and height are joined with no separator, so a 1080 by 1920 screen gives "10801920".
    return localDisplayMetrics.widthPixels
				+ ""
				+ localDisplayMetrics.heightPixels;
  }

  public static String getStringByAssetName(Context paramContext, String paramString, AssetEncoding paramEncoding)
  {
    // Returns null for a missing context, empty name or null encoding, and also when opening or
    // reading the asset fails.
    if ((paramContext == null) || (StringUtil.isEmpty(paramString)) || (paramEncoding == null)) {
      return null;
    }
    String str = null;
    InputStream localInputStream = null;
    try
    {
      localInputStream = paramContext.getAssets().open(paramString);
      // The buffer is sized by available() and filled by a single read; an encoding other than
      // UTF8 or GBK leaves the result null.
      byte[] arrayOfByte = new byte[localInputStream.available()];
      localInputStream.read(arrayOfByte);
      switch (paramEncoding) {
      case UTF8:
        str = new String(arrayOfByte, "utf-8");
        break;
      case GBK:
        str = new String(arrayOfByte, "");
        break;
      default:
        break;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally {
      if (localInputStream != null) {
        try {
          localInputStream.close();
        } catch (IOException localIOException) {
          localIOException.printStackTrace();
        }
      }
    }
    return str;
  }

  public static String getUUID(int paramInt)
  {
    // Returns null for 32 or more; any smaller value gives the first 16 characters of a random
    // UUID string, whose 8-4-4-4-12 layout puts two hyphens in the result, as in xxxxxxxx-xxxx-xx.
    if (paramInt >= 32) {
      return null;
    }
    UUID localUUID = UUID.randomUUID();
    String str = null;
    if (localUUID != null) {
      str = localUUID.toString();
    }
    return str.substring(0, 16);
  }

  /**
   * Returns the trimmed text of the element named paramString, with later matches overwriting
   * earlier ones; null input, a blank name or no match give null, and a parse error returns
   * whatever was found before it.
   */
  public static String getXmlToMap(InputStream paramInputStream, String paramString) {
    if (paramInputStream == null) {
      return null;
    }
    if (!StringUtil.hasText(paramString)) {
      return null;
    }
    String str = null;
    XmlPullParser localXmlPullParser = Xml.newPullParser();
    try {
      localXmlPullParser.setInput(paramInputStream, "UTF-8");

      for (int i = localXmlPullParser.getEventType(); XmlPullParser.END_DOCUMENT != i; i = localXmlPullParser
					.next()) {
        if ((XmlPullParser.START_TAG == i) && (paramString.equals(localXmlPullParser
						.getName())))
          str = localXmlPullParser.nextText().trim();
      }
      return str;
    } catch (Exception localException) {
      localException.printStackTrace();
    }

    return str;
  }

  /**
   * True when the context or list is missing or empty, or no PackageManager exists; otherwise
   * false at the first denied permission and true when every one is granted.
   */
  public static synchronized boolean hasPermissions(Context paramContext, String[] paramArrayOfString)
  {
    if ((paramContext != null) && (paramArrayOfString != null) && (paramArrayOfString.length > 0)) {
      PackageManager localPackageManager = paramContext.getPackageManager();
      if (localPackageManager == null) {
        return true;
      }
      int i = 0;
      while (i < paramArrayOfString.length) {
        if (PackageManager.PERMISSION_DENIED == localPackageManager.checkPermission(
						paramArrayOfString[i], paramContext.getPackageName())) {
          return false;
        }
        i += 1;
      }
    }
    return true;
  }

  public static synchronized boolean hasReadPhonePermission(Context paramContext) {
    return hasPermissions(paramContext,
				new String[] { "android.permission.READ_PHONE_STATE" });
  }

  /**
   * True only when the current process name equals the package name, the name of an app's default
   * process; false when either is empty or not found.
   */
  public static boolean isMainProcess(Context paramContext) {
    String packageName = paramContext.getPackageName();
    if (StringUtil.isEmpty(packageName)) {
      return false;
    }
    String processName = getCurProcessName(paramContext);
    if (StringUtil.isEmpty(processName)) {
      return false;
    }
    return packageName.equals(processName);
  }

  public static boolean isMyProcess(Context paramContext, String paramString)
  {
    String str = getCurProcessName(paramContext);
    if (StringUtil.isEmpty(str)) {
      return false;
    }
    if (StringUtil.isEmpty(paramString)) {
      return false;
    }
    // A substring match, so "remote" matches a process named "pkg:remote".
    return str.contains(paramString);
  }

  public static void runOnUiThread(Activity paramActivity, Runnable paramRunnable) {
    // Does nothing when either argument is null.
    if ((paramRunnable != null) && (paramActivity != null)) {
      paramActivity.runOnUiThread(paramRunnable);
    }
  }

  public static void sleep(int paramInt) {
    try {
      // An interrupt is printed and swallowed, so the interrupted status is left cleared and the
      // sleep may end early.
      Thread.sleep(paramInt);
    } catch (InterruptedException localInterruptedException) {
      localInterruptedException.printStackTrace();
    }
  }

  public static void startTimerTask(Context paramContext, int paramInt)
  {
    LogUtil.i("--------> startTimeTask");
    // One Timer is created on the first call and kept for the process.
    if (timer == null) {
      timer = new Timer();
    }
    // a running task is cancelled and replaced by a restarted one
    if (timerTask == null) {
      // Only the first call schedules an InitialTimerTask; each later call gets a
      // RestartedTimerTask.
      timerTask = new InitialTimerTask(paramContext);
    } else {
      timerTask.cancel();
      timerTask = new RestartedTimerTask(paramContext);
    }

    // paramInt is both the initial delay and the period in milliseconds, so 5000 first runs after
    // five seconds and then every five seconds.
    timer.schedule(timerTask, paramInt, paramInt);
  }
}
