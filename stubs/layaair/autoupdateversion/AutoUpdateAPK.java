// Stand-in for the LayaAir runtime (an engine, not served by any registry): there is never a newer APK, so it reports 1 (up to date).
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
		Log.i("LayaUpdate", "no update");
		callback.onReceiveValue(1);
	}
}
