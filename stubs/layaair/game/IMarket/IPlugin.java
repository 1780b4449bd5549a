// Stand-in for the LayaAir runtime (an engine, not served by any registry): the engine plug-in as the game shell drives it.
package layaair.game.IMarket;

import android.view.View;

public interface IPlugin {
	void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy);

	void game_plugin_set_option(String key, String value);

	void game_plugin_init(int threadMode);

	View game_plugin_get_view();

	void game_plugin_onPause();

	void game_plugin_onResume();

	void game_plugin_onDestory();
}
