// Stand-in for the LayaAir runtime (an engine, not served by any registry): logs the script that would run.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
	public static void RunJS(String script) {
		Log.i("LayaScript", "RunJS " + script);
	}
}
