// Stand-in for the LayaAir runtime (an engine, not served by any registry): the runtime's settings, read from the ini file (key=value lines).
package layaair.game.config;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class config {
	private static config instance;
	private final Properties properties = new Properties();
	/** False when the ini says CheckNetwork=0. */
	public boolean m_bCheckNetwork = true;

	public static config GetInstance() {
		if (instance == null) {
			instance = new config();
		}
		return instance;
	}

	public void init(InputStream in) {
		try {
			properties.load(in);
			in.close();
		} catch (Exception e) {
			Log.e("LayaConfig", "init: " + e);
		}
		m_bCheckNetwork = !"0".equals(properties.getProperty("CheckNetwork", "1"));
	}

	public String getProperty(String key, String def) {
		return properties.getProperty(key, def);
	}
}
