/*
 * Runs ActManager.verifyExchangeCode end to end against a local stub server, which is reached by
 * pointing the JVM's HTTP proxy properties at it. It also feeds VerifyCodeResponseHandler bad
 * replies directly. verify blocks by polling: it sleeps and drains the Robolectric main looper
 * until the callback records a state, because the answer is posted there. Each callback checks
 * that it runs on the main looper and keeps the raw reply in answers.
 */
package com.galdatra.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.VerifyCodeServer;

/** Exchange codes checked with the verification server, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> answers = new ArrayList<String>();

	@After
	public void noProxy() {
		// Clears the proxy after each test so later tests connect directly.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private VerifyState verify(String code) throws InterruptedException {
		final List<VerifyState> states = new ArrayList<VerifyState>();
		ActManager.verifyExchangeCode(activity, code, new VerifyCodeCallBack() {
			@Override
			public void verifyResult(VerifyState state, String result) {
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				states.add(state);
				answers.add(result);
			}
		});
		// Up to 200 rounds of 50 ms, about ten seconds. If nothing arrives, states.get(0) fails on
		// the empty list.
		for (int i = 0; i < 200 && states.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return states.get(0);
	}

	@Test
	public void codesAreVerifiedOnceAndUnknownOnesRefused() throws Exception {
		// Port 0 lets the stub choose a free port. The stub accepts only the code GIFT-1.
		VerifyCodeServer server = new VerifyCodeServer(0, "GIFT-1");
		try {
			proxyTo(server.getPort());
			assertEquals(VerifyState.CODE_VERIFY_SUCCESS, verify("GIFT-1"));
			// The same code a second time is reported as already used.
			assertEquals(VerifyState.CODE_VERIFY_USERD, verify("GIFT-1"));
			assertEquals(VerifyState.CODE_VERIFY_UNKOWN, verify("NOPE"));
			// The third answer is the raw reply for the unknown code, passed to the callback
			// unchanged beside the state.
			assertEquals("{\"state\":-2}", answers.get(2));
		} finally {
			server.stop();
		}
	}

	@Test
	public void noAnswerIsATimeout() throws Exception {
		// Binds a free port and closes it so that nothing listens there. The request fails, and
		// the empty reply becomes a timeout with a null answer.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		proxyTo(port);
		assertEquals(VerifyState.CODE_VERIFY_TIMEOUT, verify("GIFT-1"));
		assertNull(answers.get(0));
	}

	@Test
	public void repliesThatAreNotAStateAreUnknown() {
		final List<VerifyState> states = new ArrayList<VerifyState>();
		VerifyCodeTask task = new VerifyCodeTask("GIFT-1", activity, new VerifyCodeCallBack() {
			@Override
			public void verifyResult(VerifyState state, String result) {
				states.add(state);
			}
		});
		VerifyCodeResponseHandler handler = new VerifyCodeResponseHandler(task, new Handler(Looper.getMainLooper()));
		// Neither non-JSON text nor JSON without an int state gives a known state, so both become
		// CODE_VERIFY_UNKOWN.
		handler.onResult("<html>busy</html>");
		handler.onResult("{\"ok\":1}");
		// The handler only posts, so the callbacks run when the main looper is drained.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(VerifyState.CODE_VERIFY_UNKOWN, VerifyState.CODE_VERIFY_UNKOWN), states);
	}
}
