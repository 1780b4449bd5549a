package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's proxy into the app: tells the runtime where to keep what it downloads.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
	private Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}

	@Override
	public String getCacheDir() {
		return mActivity.getCacheDir().getAbsolutePath();
	}
}
