// Stand-in for the LayaAir runtime (an engine, not served by any registry): logs what would reach the script.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
	public static void CallBackToJS(Class cls, String method, Object value) {
		Log.i("LayaScript", "CallBackToJS " + cls.getSimpleName() + "." + method + " " + value);
	}
}
