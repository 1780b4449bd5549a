// Stand-in for the game's exchange-code verification server (a game's server is not rebuilt): a
// small HTTP server on a port of this machine. It answers {"verifyExchangeCode":{"code":...}}
// with {"state":1} for an unused code of its list (and marks it used), {"state":0} for a used one
// and {"state":-2} for an unknown one. The app reaches it through the JVM's http.proxyHost and
// http.proxyPort set to 127.0.0.1 and its port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyCodeServer implements HttpHandler {
	private final Map<String, Boolean> used = new HashMap<String, Boolean>();
	private final HttpServer server;

	/** Listens on 127.0.0.1 at the port (0 for any free one) with these unused codes. */
	public VerifyCodeServer(int port, String... codes) throws Exception {
		for (String code : codes) {
			used.put(code, Boolean.FALSE);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	synchronized int verify(String code) {
		Boolean wasUsed = used.get(code);
		if (wasUsed == null) {
			return -2;
		}
		used.put(code, Boolean.TRUE);
		return wasUsed ? 0 : 1;
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			String code = new JSONObject(body.toString("utf-8")).getJSONObject("verifyExchangeCode").optString("code");
			byte[] reply = new JSONObject().put("state", verify(code)).toString().getBytes("utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} catch (Exception e) {
			System.err.println("VerifyCodeServer: " + e);
			exchange.close();
		}
	}

	/** Runs the server: VerifyCodeServer PORT CODE... */
	public static void main(String[] args) throws Exception {
		VerifyCodeServer server = new VerifyCodeServer(Integer.parseInt(args[0]),
				Arrays.copyOfRange(args, 1, args.length));
		System.out.println("verification stand-in on 127.0.0.1:" + server.getPort());
	}
}
