/*
 * Forwards login, payment, initialization, Activity lifecycle and other calls to an optional class
 * loaded by name, passing the method name, parameter types and arguments to
 * ReflectUtil.invokeMethod. loadThirdPayClass must run first: until it finds the class, every
 * forward method returns without doing anything, and the query methods return false or null. Most
 * calls also check their Activity or Context argument and drop the call when it is null.
 * getInstance creates the single instance lazily.
 */
package com.telvarix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galdatra.util.common.LogUtil;

import java.util.Map;

public final class ThirdPayBridge {

	/**
	 * Created on the first getInstance call and reused after that, so the loaded class is shared
	 * by all callers.
	 */
	private static ThirdPayBridge instance;
	/**
	 * Null until loadThirdPayClass finds the class; each forward and query method checks it before
	 * invoking.
	 */
	private Class thirdPayClass = null;

	private ThirdPayBridge() {
	}

	public static ThirdPayBridge getInstance() {
		if (instance == null) {
			instance = new ThirdPayBridge();
		}
		return instance;
	}

	public final void forwardActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results that come without an Intent are not forwarded at all.
		if (data == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		// The Class array names the exact parameter types, with Integer.TYPE for the int
		// parameters, while the arguments are passed as boxed Integers.
		ReflectUtil.invokeMethod(thirdPayClass,
				"onActivityResult", new Class[] { Integer.TYPE, Integer.TYPE,
						Intent.class }, Integer.valueOf(requestCode), Integer
						.valueOf(resultCode), data);
	}

	public final void forwardJumpSpecialArea(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass,
				"jumpSpecialArea", new Class[] { Activity.class }, activity);
	}

	public final void forwardGetOrderDetail(Activity activity, int type,
			Handler handler) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass,
				"getOrderDetail", new Class[] { Activity.class, Integer.TYPE,
						Handler.class }, activity, Integer.valueOf(type),
				handler);
	}

	public final void forwardRequestPermissionsResult(Activity activity,
			int requestCode, String[] permissions, int[] grantResults) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		// permissions and grantResults are passed on as given, without null checks.
		ReflectUtil.invokeMethod(thirdPayClass,
				"onRequestPermissionsResult", new Class[] { Activity.class,
						Integer.TYPE, String[].class, int[].class }, activity,
				Integer.valueOf(requestCode), permissions, grantResults);
	}

	public final void forwardNewIntent(Activity activity, Intent intent) {
		if ((activity == null) || (intent == null)) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onNewIntent",
				new Class[] { Activity.class, Intent.class }, activity, intent);
	}

	// 登录
	public final void forwardLogin(Activity activity, Handler handler) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "login",
				new Class[] { Activity.class, Handler.class }, activity,
				handler);
	}

	public final void forwardReportUserGameInfo(Activity activity,
			Map map) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass,
				"reportUserGameInfoData", new Class[] { Activity.class,
						Map.class }, activity, map);
	}

	// 调用第三方支付
	public final void forwardPay(Activity activity, Map map,
			Handler handler) {
		// map must not be null, since isEmpty is called on it directly; the log below is written
		// when any of the three checks fails, not only for an empty map.
		if (activity != null && !map.isEmpty() && thirdPayClass != null) {
			ReflectUtil.invokeMethod(thirdPayClass, "pay",
					new Class[] { Activity.class, Map.class, Handler.class },
					activity, map, handler);
			return;
		}
		LogUtil.e("计费信息集合为空...");
	}

	// 初始化第三方
	public final void forwardInit(Context appContext) {
		if (appContext == null) {
			return;
		}

		if (thirdPayClass == null)
			return;
		// init is looked up with a Context and a Handler parameter, but null is passed for the
		// Handler.
		ReflectUtil.invokeMethod(thirdPayClass, "init",
				new Class[] { Context.class, Handler.class }, appContext, null);
	}

	// 附加第三方特有数据
	public final void forwardSetThirdData(Context appContext,
			String thirdData) {
		if (appContext == null) {
			return;
		}

		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "setThirdData",
				new Class[] { Context.class, String.class }, appContext,
				thirdData);
	}

	public final void loadThirdPayClass() {
		try {
			// A missing class is only logged, which leaves thirdPayClass null so later calls do
			// nothing.
			thirdPayClass = Class.forName("com.ThirdPay");
			LogUtil.i("动态加载第三方成功...");
		} catch (ClassNotFoundException e) {
			LogUtil.i("加载第三方是失败...");
		}
	}

	public final void forwardGetRealNameInfo(Activity activity, Handler handler) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass,
				"getRealNameInfo", new Class[] { Activity.class, Handler.class },
				activity, handler);
	}

	public final void forwardAttachedToWindow(Context context) {
		if (context == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		// The context is checked for null but not passed on; the target method is looked up with
		// no parameters.
		ReflectUtil.invokeMethod(thirdPayClass,
				"onAttachedToWindow", new Class[0], new Object[0]);
	}

	public final boolean isSupportAuth(Activity activity) {
		if (activity == null) {
			return false;
		}
		if (thirdPayClass == null)
			return false;
		Object result = ReflectUtil.invokeMethod(thirdPayClass,
				"isSupportAuth", new Class[] { Activity.class }, activity);
		// A null result reads as false; any other result is cast to Boolean.
		if (result != null) {
			return ((Boolean) result).booleanValue();
		} else {
			return false;
		}
	}

	public final String getThirdPayType() {
		if (thirdPayClass == null)
			return null;
		Object result = ReflectUtil.invokeMethod(thirdPayClass,
				"getThirdPayType", new Class[0], new Object[0]);
		if (result != null) {
			// Any non-null result is cast to String; a null result gives null.
			return (String) result;
		} else {
			return null;
		}
	}

	public final void forwardStart(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		// start is looked up with an Activity and a Handler parameter, with null passed as the
		// Handler.
		ReflectUtil.invokeMethod(thirdPayClass, "start",
				new Class[] { Activity.class, Handler.class }, activity, null);
	}

	public final void forwardExit(Activity activity, Handler handler) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "exit",
				new Class[] { Activity.class, Handler.class }, activity,
				handler);
	}

	public final void forwardInitDex(Context context) {
		if (context == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "initDex",
				new Class[] { Context.class }, context);
	}

	/**
	 * This and the lifecycle forwards below each pass only the Activity, under the method name
	 * they forward to.
	 */
	public final void forwardOnPause(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onPause",
				new Class[] { Activity.class }, activity);
	}

	public final boolean isInit() {
		if (thirdPayClass == null)
			return false;
		Object result = ReflectUtil.invokeMethod(thirdPayClass, "isInit",
				new Class[0], new Object[0]);
		// Same null-as-false rule as isSupportAuth.
		if (result != null) {
			return ((Boolean) result).booleanValue();
		} else {
			return false;
		}
	}

	public final void forwardOnStop(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onStop",
				new Class[] { Activity.class }, activity);
	}

	public final void forwardOnStart(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onStart",
				new Class[] { Activity.class }, activity);
	}

	public final void forwardOnReStart(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onReStart",
				new Class[] { Activity.class }, activity);
	}

	public final void forwardOnResume(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onResume",
				new Class[] { Activity.class }, activity);
	}

	public final void forwardOnDestroy(Activity activity) {
		if (activity == null) {
			return;
		}
		if (thirdPayClass == null)
			return;
		ReflectUtil.invokeMethod(thirdPayClass, "onDestroy",
				new Class[] { Activity.class }, activity);
	}

}
