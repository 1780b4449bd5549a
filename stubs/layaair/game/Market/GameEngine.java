// Stand-in for the LayaAir runtime (an engine, not served by any registry): no script runs; each call is logged and the view is a plain full-screen one.
package layaair.game.Market;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Stores proxy and options, makes an empty full-screen FrameLayout as the view at init (null
 * before), and only logs pause, resume and destroy.
 */
public class GameEngine implements IPlugin {
	private static final String TAG = "LayaEngine";
	private final Activity activity;
	private final Map<String, String> options = new HashMap<String, String>();
	private IPluginRuntimeProxy proxy;
	private View view;

	public GameEngine(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public void game_plugin_set_option(String key, String value) {
		options.put(key, value);
	}

	@Override
	public void game_plugin_init(int threadMode) {
		view = new FrameLayout(activity);
		view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		Log.i(TAG, "init " + options + " threadMode=" + threadMode + " cache=" + (proxy == null ? null : proxy.getCacheDir()));
	}

	@Override
	public View game_plugin_get_view() {
		return view;
	}

	@Override
	public void game_plugin_onPause() {
		Log.i(TAG, "onPause");
	}

	@Override
	public void game_plugin_onResume() {
		Log.i(TAG, "onResume");
	}

	@Override
	public void game_plugin_onDestory() {
		Log.i(TAG, "onDestroy");
	}
}
