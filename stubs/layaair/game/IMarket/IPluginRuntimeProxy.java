// Stand-in for the LayaAir runtime (an engine, not served by any registry): what the engine stand-in asks of the app.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
	/** Where the runtime keeps what it downloads. */
	String getCacheDir();
}
