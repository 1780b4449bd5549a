/*
 * Gathers device and SIM identifiers into public string fields and serializes them. parseResponse
 * fills some fields from a server JSON reply and the rest from SimInfo, and toJson writes every
 * field back out as one JSONObject. The fields start as empty strings, and parseResponse turns
 * empty reply values into empty strings rather than keeping what optString gave.
 */
package com.galdatra.util;

import android.content.Context;

import com.telvarix.IdentityStore;
import com.galdatra.util.common.StringUtil;
import com.galdatra.util.phone.SimInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo
{
  public String imei = "";

  public String imsi = "";

  public String iccid = "";

  public String deviceId = "";

  public String cmuid = "";

  public String cmub = "";

  public String cmToken = "";

  public String operator = "";

  /**
   * Each field is put under its own key; a JSONException is only printed, so the returned object
   * may be partly filled.
   */
  public final JSONObject toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try {
      localJSONObject.put("imei", this.imei);
      localJSONObject.put("imsi", this.imsi);

      localJSONObject.put("iccid", this.iccid);
      localJSONObject.put("", this.deviceId);
      localJSONObject.put("cmuid", this.cmuid);
      localJSONObject.put("cmub", this.cmub);
      localJSONObject.put("cmtoken", this.cmToken);
      localJSONObject.put("operator", this.operator);
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }

    return localJSONObject;
  }

  public final void parseResponse(Context paramContext, String paramString)
  {
    if (!StringUtil.isEmpty(paramString)) {
      try {
        JSONObject localJSONObject = new JSONObject(paramString);
        String str = localJSONObject.optString("");
        // Reply values are copied only when both status checks match; otherwise, or when the reply
        // is empty or not valid JSON, the fields keep their earlier values and only the SIM
        // lookups below run.
        if (("0".equals(str)) && ("0000".equals(localJSONObject.optString("")))) {
          this.imsi = localJSONObject.optString("imsi");
          if (StringUtil.isEmpty(this.imsi)) {
            this.imsi = "";
          }
          this.deviceId = localJSONObject.optString("");
          if (StringUtil.isEmpty(this.deviceId)) {
            // A reply without a device id falls back to the one kept by IdentityStore, and only
            // then to an empty string.
            this.deviceId = IdentityStore.getDeviceId(paramContext);
          }
          if (StringUtil.isEmpty(this.deviceId)) {
            this.deviceId = "";
          }
          this.cmToken = localJSONObject.optString("token");
          if (StringUtil.isEmpty(this.cmToken)) {
            this.cmToken = "";
          }
          this.cmuid = localJSONObject.optString("uid");
          if (StringUtil.isEmpty(this.cmuid)) {
            this.cmuid = "";
          }
          this.cmub = localJSONObject.optString("");
          if (StringUtil.isEmpty(this.cmub))
            this.cmub = "";
        }
      }
      catch (Exception localException) {
        localException.printStackTrace();
      }
    }
    // An IMSI from the reply wins and SimInfo is asked only when it is still blank, whereas ICCID,
    // IMEI and operator below are always re-read from SimInfo and overwrite any earlier values.
    if (!StringUtil.hasText(this.imsi)) {
      this.imsi = SimInfo.getImsi(paramContext, "");
    }

    this.iccid = SimInfo.getIccid(paramContext, "");
    this.imei = SimInfo.getImei(paramContext, "");
    this.operator = SimInfo.getOperator(paramContext);
  }
}
