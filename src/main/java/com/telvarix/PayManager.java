/*
 * Static, process-wide state that decides which billing method the app uses. initPayTypes fills
 * the supported list from the app config, adding "third" when the bridge is initialized, and
 * initCarrierCode reads the SIM operator code. loadSavedPayType then runs choosePayType, which
 * falls back from the server-given type to the asset default, then to a SIM-based order, then to a
 * fixed order. applyConfig saves server settings to preferences and reloads the type, time limits
 * and popup config. Both init methods must run before loadSavedPayType; otherwise nothing counts
 * as supported and the current code reads "uk".
 */
package com.telvarix;

import android.content.Context;

import com.galdatra.pay.entry.PayChannel;
import com.galdatra.pay.entry.PayInfo;
import com.galdatra.pay.entry.PayType;
import com.galdatra.util.PayClickSettings;
import com.galdatra.util.PayConfig;
import com.galdatra.util.common.Constants;
import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.StringUtil;
import com.galdatra.util.common.Tool;
import com.galdatra.util.phone.SimInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理支付逻辑
 */
public final class PayManager {
    public static boolean sdkEnabled;

    /**
     * 使用的支付方式
     */
    private static ArrayList payTypes = new ArrayList();

    /**
     * 当前使用的计费方式
     */
    private static PayType currentPayType = null;

    /**
     * 不计费时间段
     */
    private static ArrayList timeLimits = new ArrayList();

    /**
     * 支持的第三方支付SDK
     */
    private static List payChannels = new ArrayList();

    /**
     * 是否支持第三方计费SDK
     */
    private static boolean thirdPartyEnabled = false;

    /**
     * 运营商代码
     */
    private static String carrierCode;

    /**
     * 计费弹窗的信息
     */
    private static JSONObject payPopupConfig;

    static {
        // Runs once, when the class is first used, so the flag holds the bridge's init state at
        // that moment; a later bridge init does not change it.
        thirdPartyEnabled = ThirdPayBridge.getInstance().isInit();
    }

    /**
     * 获取计费信息
     *
     * @param payCode 计费代码Id
     * @param payType 计费类型，第三方SDK的取值是third
     * @return PayInfo
     */
    public static PayInfo getPayInfo(String payCode, String payType) {
        // Fee config shape read here: paycode maps each payCode to an object with name, memo and
        // one price entry per pay type.
        JSONObject config = PayConfig.getFeeConfig();
        if (config == null) {
            LogUtil.i("没有计费文件。");
            return null;
        }
        JSONObject paycode = config.optJSONObject("paycode");
        JSONObject paytypeJo = paycode.optJSONObject(payCode);
        // "third" is replaced by the bridge's concrete type, so the price entry comes from that
        // type's key.
        if ("third".equals(payType)) {
            payType = ThirdPayBridge.getInstance().getThirdPayType();
            LogUtil.i("对应的第三方的支付类型为：" + payType);
        }

        // Returns null when the code is absent from the config or no pay type could be resolved.
        if (paytypeJo == null || !StringUtil.isNotEmpty(payType)) {
            return null;
        }
        JSONObject priceJo = paytypeJo.optJSONObject(payType);
        if (priceJo == null) {
            return null;
        }

        // Example: getPayInfo("1", "mm") with paycode {"1": {"name": "Gold", "memo": "x", "mm":
        // {...}}} gives name "Gold", content "x", code and price from the "mm" entry, and myCode
        // "1" (the caller's id, not the priced code).
        PayInfo p = new PayInfo();
        p.code = priceJo.optString(Constants.PAY_CODE_KEY);
        p.price = priceJo.optString(Constants.PRICE_KEY);
        p.name = paytypeJo.optString("name");
        p.content = paytypeJo.optString("memo");
        p.myCode = payCode;

        return p;
    }

    /**
     * 选择使用的计费方式
     *
     * @param context     当前上下文
     * @param currentType 从服务器下发的计费方式
     * @return 使用的计费方式对象
     */
    private static PayType choosePayType(Context context, PayType currentType) {
        // 服务器下发计费方式
        if (currentType != null && isPayTypeSupported(currentType)) {
            // Step one uses an exact, case-sensitive code match against payTypes.
            LogUtil.i("走服务器下发的支付方式:" + currentType.code);
            return currentType;
        }

        // 如果服务器没有下发，那么就走本地的配置文件中的支付方式
        PayType defaultPayType = readDefaultPayType(context, carrierCode);
        // Step two: the asset default keyed by carrierCode; it is null when carrierCode was never
        // set.
        if (defaultPayType != null && isPayTypeSupported(defaultPayType)) {
            LogUtil.i("服务器下发方式不支持,走配置文件默认支付:" + defaultPayType.code);
            return defaultPayType;
        }

        // 如果本地配置文件也没找到，那么就走代码写死的计费方式
        LogUtil.i("服务器和配置文件都没有支持的支付，走代码写死的支付选择方式...");

        // Step three matches the SIM carrier case-insensitively. Example: the server sends "GD",
        // which fails the exact test in step one; with a mobile SIM and "gd" supported, the "GD"
        // object is returned as is. Without a server type, the first supported code for that
        // carrier is returned.
        if (SimInfo.isMobileSim(context)) {// 移动运营商
            if (currentType != null) {
                if ("gd".equalsIgnoreCase(currentType.code) && isPayTypeSupported(new PayType("gd"))) {
                    return currentType;
                } else if ("mm".equalsIgnoreCase(currentType.code) && isPayTypeSupported(new PayType("mm"))) {
                    return currentType;
                }
            } else {
                if (isPayTypeSupported(new PayType("gd"))) {
                    return new PayType("gd");
                } else if (isPayTypeSupported(new PayType("mm"))) {
                    return new PayType("mm");
                }
            }
        } else if (SimInfo.isUnicomSim(context)) { // 联通运营商
            if (currentType != null) {
                if ("lt".equalsIgnoreCase(currentType.code) && isPayTypeSupported(new PayType("lt"))) {
                    return currentType;
                }
            } else {
                if (isPayTypeSupported(new PayType("lt"))) {
                    return new PayType("lt");
                }
            }
        } else if (SimInfo.isTelecomSim(context)) { // 电信运营商
            if (currentType != null) {
                if ("dx".equalsIgnoreCase(currentType.code) && isPayTypeSupported(new PayType("dx"))) {
                    return currentType;
                }
            } else {
                if (isPayTypeSupported(new PayType("dx"))) {
                    return new PayType("dx");
                }
            }
        } else { // 未知运营商
            if (currentType != null) {
                if (isPayTypeSupported(new PayType(currentType.code))) {//一定要判断支不支持,不支持走第三方
                    return currentType;
                }
            }
        }
        // 第三方支付可运营商形式，有则用，没有则走运营商计费
        if (isPayTypeSupported(new PayType("third"))) {
            return new PayType("third");
        } else if (isPayTypeSupported(new PayType("gd"))) { // 移动运营商
            return new PayType("gd");
        } else if (isPayTypeSupported(new PayType("mm"))) {
            return new PayType("mm");
        } else if (isPayTypeSupported(new PayType("lt"))) { // 联通运营商
            return new PayType("lt");
        } else if (isPayTypeSupported(new PayType("dx"))) { // 电信运营商
            return new PayType("dx");
        }

        return null;
    }

    /**
     * 当服务器没有下发计费方式时，获取本地选择的计费方式
     *
     * @param context     当前上下文
     * @param carrierCode 运营商代码
     * @return 使用的计费方式
     */
    private static PayType readDefaultPayType(Context context, String carrierCode) {
        // The asset is read as UTF-8 text and parsed as a JSON object mapping a carrier key to a
        // pay type code.
        String str = Tool.getStringByAssetName(context, Constants.DEFAULT_PAY_ASSET, AssetEncoding.UTF8);
        PayType defaultPayType = null;
        if (StringUtil.isNotEmpty(carrierCode) && StringUtil.isNotEmpty(str)) {
            // 得到运营商代码
            try {
                JSONObject jsonObject = new JSONObject(str);
                String carrierKey = "unknow";
                // Example: carrierCode "12345" gives key "12"; "uk", or a code shorter than two
                // characters, gives "unknow".
                if ("uk".equals(carrierCode) || StringUtil.isEmpty(carrierCode) || carrierCode.length() < 2) {
                    // 运营商代码为uk或不足两位时，使用unknow
                } else { // 否则就用前两位。
                    carrierKey = carrierCode.substring(0, 2);
                }

                String payType = jsonObject.optString(carrierKey);
                LogUtil.i(carrierKey + "默认支付方式:" + payType);
                if (StringUtil.isNotEmpty(payType)) {
                    defaultPayType = new PayType(payType);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        return defaultPayType;
    }

    /**
     * 通过支付方式代码来查找支付方式对象
     *
     * @param code 支付方式代码
     * @return 支付方式对象
     */
    public static PayType findPayType(String code) {
        if (StringUtil.isEmpty(code)) {
            return null;
        }

        // Linear scan with an exact, case-sensitive match; if codes repeat, the first entry wins.
        for (int i = 0; i < payTypes.size(); i++) {
            PayType p = (PayType) payTypes.get(i);
            if (code.equals(p.code)) {
                return p;
            }
        }
        return null;
    }

    /**
     * 获取计费时间限制
     *
     * @return 不计费的时间段
     */
    public static ArrayList getTimeLimits() {
        // Returns the live list, which loadTimeLimits clears and refills in place.
        return timeLimits;
    }

    /**
     * 应用从服务器获取的配置信息
     *
     * @param context       上下文
     * @param configuration 服务器获取的配置信息
     */
    public static void applyConfig(Context context, JSONObject configuration) {
        if (configuration == null) {
            return;
        }

        // 应用服务器下发的计费方式
        String payType = configuration.optString("use");
        if (!StringUtil.isEmpty(payType)) {
            PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, Constants.PAY_TYPE_KEY, payType, Constants.PREFS_MODE);
            // loadSavedPayType already reloads the time limits, but it runs before the new
            // timeLimit is saved, so the second load below is needed to pick it up.
            loadSavedPayType(context);
            // 计费时间限制
            String t = configuration.optString("timeLimit");
            PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, "timeLimit", t, Constants.PREFS_MODE);
            loadTimeLimits(context);
        }

        // 计费弹窗信息
        String popup = configuration.optString("payPopup");
        // An absent or empty payPopup keeps the previously stored popup config.
        if (!StringUtil.isEmpty(popup)) { // 有的话就更新，不继续使用本地的了
            PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, "payPopup", popup, Constants.PREFS_MODE);
            loadPayPopup(context);
        }

        String payclick = configuration.optString("payclick");
        // payclick is always forwarded, as "" when the key is missing.
        PayClickSettings.update(context, payclick);
    }

    /**
     * 是否弹出火星退出弹窗
     *
     * @param context 上下文
     * @return true弹出，false不弹出
     */
    public static boolean isTangChuangEnabled(Context context) {
        boolean ret = false;
        try {
            // Reads the manifest meta-data with "false" as default. Boolean.valueOf is true only
            // for a case-insensitive "true", and any exception leaves the result false.
            String myTangchuang = Tool.getMetaData(context, "Mars_isTangChuang", "false");
            ret = Boolean.valueOf(myTangchuang);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("获取是否弹火星退出弹窗出错...");
        }

        return ret;
    }

    /**
     * 是否支持某种支付SDK
     *
     * @param p 支付SDK名称
     * @return true支付，false不支持
     */
    public static boolean isPayTypeSupported(PayType p) {
        // Only the code is compared, exactly and case-sensitively; the name is ignored.
        if ((p == null) || StringUtil.isEmpty(p.code)) {
            return false;
        }

        for (int i = 0; i < payTypes.size(); i++) {
            if (p.code.equals(((PayType) payTypes.get(i)).code)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化支持的支付方式
     */
    public static void initPayTypes() {
        try {
            JSONObject configuration = PayConfig.getAppConfig();
            if (configuration == null) {
                LogUtil.i("没有配置信息");
                return;
            }

            // Each array element is an object mapping codes to display names, and each key becomes
            // one PayType. Entries are appended to whatever the list already holds.
            JSONArray configPayTypes = configuration.optJSONArray("paytype");
            for (int i = 0; i < configPayTypes.length(); i++) {
                JSONObject jObj = configPayTypes.getJSONObject(i);
                Iterator keys = jObj.keys();
                while (keys.hasNext()) {
                    PayType p = new PayType();
                    p.code = (String) keys.next();
                    p.name = jObj.getString(p.code);
                    payTypes.add(p);
                }
            }

            // 只有支持第三方计费的情况下才会支持第三方计费方式
            if (isThirdPartyEnabled()) {
                PayType selfPay = new PayType();
                selfPay.code = "third";
                payTypes.add(selfPay);
            } else {
                LogUtil.i("不支持第三方支付...");
            }

            // The single channel is added only if the loop finished without a JSONException.
            PayChannel channel = new PayChannel("mssdk");
            payChannels.add(channel);
        } catch (JSONException e1) {
            LogUtil.e("初始化支持的支付SDK出错...");
        }
    }

    /**
     * 初始化运营商代码
     *
     * @param context 上下文
     */
    public static void initCarrierCode(Context context) {
        // Must run before loadSavedPayType, because readDefaultPayType keys the asset lookup on
        // this code.
        carrierCode = SimInfo.getOperatorCode(context);
    }

    /**
     * 获取第三方计费参数
     *
     * @param payType 支付类型
     * @return 参数
     */
    public static PayParam getPayParam(String payType) {
        JSONObject configuration = PayConfig.getFeeConfig();
        if (configuration == null) {
            LogUtil.i("获取对应支付sdk的appid和appkey失败，没有计费文件。");
            return null;
        }

        // Reads payParam.<payType>.appid and appkey; a missing field becomes "" through optString.
        JSONObject payParams = configuration.optJSONObject("payParam");
        JSONObject paytypeJo = payParams.optJSONObject(payType);
        if (paytypeJo == null) {
            return null;
        }

        PayParam payParam = new PayParam();
        payParam.appId = paytypeJo.optString("appid");
        payParam.appKey = paytypeJo.optString("appkey");

        return payParam;
    }

    /**
     * 获取当前选择的支付代码
     *
     * @return 当前支付方式代码
     */
    public static String getCurrentPayTypeCode() {
        if (currentPayType != null) {
            return currentPayType.code;
        }

        // "uk" means no pay type has been chosen yet.
        return "uk";
    }

    /**
     * Turns the stored server code, or its absence, into currentPayType through choosePayType, so
     * an unsupported saved code is replaced by a fallback, then reloads the time limits.
     */
    public static void loadSavedPayType(Context context) {
        // 如果服务器下发了支付方式，那么就用服务器下发的支付方式，
        // 如果没有下发，那么就走通用的方式，广东走广东的模式，非广东走移动或者其他。
        String savedPayType = PrefsHelper.getStringValue(context, Constants.PREFS_NAME, Constants.PAY_TYPE_KEY, "", Constants.PREFS_MODE);
        if (!StringUtil.isEmpty(savedPayType)) { // 服务器有下发支付方式，
            // 需要进行检查，是否支持这种支付方式，如果不支持走本地，还不支持走第三方计费
            currentPayType = choosePayType(context, new PayType(savedPayType));
        } else {
            // 服务器没下发，走本地
            currentPayType = choosePayType(context, null);
        }

        loadTimeLimits(context);
    }

    /**
     * 获取当前选择的支付类型
     *
     * @return 支付方式的名称
     */
    public static String getCurrentPayName() {
        // Returns null for a type without a name, such as "third", and "uk" when the code is not
        // in payTypes.
        String currentType = getCurrentPayTypeCode();
        PayType p = findPayType(currentType);
        if (p != null) {
            return p.name;
        }
        return "uk";
    }

    public static void loadTimeLimits(Context context) {
        // Cleared first so stale limits never survive; an empty stored value leaves the list
        // empty.
        timeLimits.clear();
        String limitString = PrefsHelper.getStringValue(context, Constants.PREFS_NAME, "timeLimit", "", Constants.PREFS_MODE);
        if (StringUtil.isEmpty(limitString)) {
            return;
        }

        JSONArray arraysObj;
        try {
            arraysObj = new JSONArray(limitString);
            if (arraysObj.length() > 0) {
                for (int i = 0; i < arraysObj.length(); i++) {
                    JSONObject jsObj = arraysObj.getJSONObject(i);
                    String from = jsObj.optString("from");
                    String to = jsObj.optString("to");
                    if (StringUtil.isEmpty(from) || StringUtil.isEmpty(to)) {
                        continue;
                    }

                    // 时间格式为 HH:mm，换算成一天中的分钟数
                    String[] fs = from.split(":");
                    String[] ts = to.split(":");
                    int fromTime = Integer.parseInt(fs[0]) * 60 + Integer.parseInt(fs[1]);
                    int toTime = Integer.parseInt(ts[0]) * 60 + Integer.parseInt(ts[1]);
                    // from may exceed to, for example 22:00 to 06:00; the pair is stored as is.
                    TimeLimit limit = new TimeLimit(fromTime, toTime);
                    timeLimits.add(limit);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    public static void loadPayPopup(Context context) {
        String payPopup = PrefsHelper.getStringValue(context, Constants.PREFS_NAME, "payPopup", "", Constants.PREFS_MODE);
        // An empty or malformed stored value keeps the previous payPopupConfig.
        if (!StringUtil.isEmpty(payPopup)) {
            try {
                payPopupConfig = new JSONObject(payPopup);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 是否广东类型计费
     *
     * @return true广东计费，false非广东计费
     */
    public static boolean isGdPayType() {
        // An exact, case-sensitive match, so a "GD" object kept by the carrier step in
        // choosePayType reads false here.
        return "gd".equals(getCurrentPayTypeCode());
    }

    /**
     * 是否移动类型计费
     *
     * @return true移动计费，false非移动计费
     */
    public static boolean isMmPayType() {
        return "mm".equals(getCurrentPayTypeCode());
    }

    /**
     * 是否联通类型计费
     *
     * @return true联通计费，false非联通计费
     */
    public static boolean isLtPayType() {
        return "lt".equals(getCurrentPayTypeCode());
    }

    /**
     * 是否电信类型计费
     *
     * @return true电信计费，false非电信计费
     */
    public static boolean isDxPayType() {
        return "dx".equals(getCurrentPayTypeCode());
    }

    /**
     * 可用性开关，是否支持第三方计费
     *
     * @return true支持，false不支持
     */
    public static boolean isThirdPartyEnabled() {
        // Fixed when the class loads, in the static initializer.
        return thirdPartyEnabled;
    }

    /**
     * 获取支持的支付sdk列表
     *
     * @return 支付sdk列表
     */
    public static ArrayList getPayTypes() {
        // Returns the live list that initPayTypes appends to.
        return payTypes;
    }

    /**
     * 获取支持的第三方sdk列表
     *
     * @return 第三方sdk列表
     */
    public static List getPayChannels() {
        return payChannels;
    }

    /**
     * 获取计费弹窗的开关
     *
     * @param key 弹窗口Tag
     * @return 1表示开启，否则为0
     */
    public static int getPopupSwitch(String key) {
        if (payPopupConfig != null) {
            String value = payPopupConfig.optString(key);
            // Only the exact string "1" gives 1; any other value, a missing key or no popup config
            // gives 0.
            if (!StringUtil.isEmpty(value) && "1".equals(value)) {
                return 1;
            }
        }

        return 0;
    }

}
