/*
 * Checks the SDK's public calls under Robolectric: the exit dialog's buttons and back key, its
 * single-button mode, and how activity lifecycle calls reach the third-party SDK. Forwarding is
 * observed through ShadowLog entries under the "ThirdPay" tag, one message per forwarded call. The
 * tests clear the log first and compare the messages in order.
 */
package com.galdatra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatra.pay.callback.ExitCallback;
import com.telvarix.ExitConfirmDialog;
import com.telvarix.ThirdPayBridge;

import demo.MainActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The pay SDK's public calls, the exit dialog among them. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
	private static void idle() {
		// Runs queued main-looper work so that posted UI changes and callbacks happen before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> thirdPayCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThirdPay")) {
			calls.add(item.msg);
		}
		return calls;
	}

	// ---- exit dialog

	private static View find(View view, String text, Class<?> type) {
		// Depth-first search for the first view of the given type whose text matches; a null text
		// matches any view of that type. A non-null text needs a TextView type, because the view
		// is cast to read its text.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Records the order of the exit callbacks.
	 */
	private static final class Exits implements ExitCallback {
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onConfirmExit() {
			calls.add("confirm");
		}

		@Override
		public void onCancelExit() {
			calls.add("cancel");
		}
	}

	/**
	 * Opens the exit dialog and asserts that the latest dialog is a showing ExitConfirmDialog
	 * before returning it.
	 */
	private Dialog exitDialog(Activity activity, Exits exits) {
		MtPay.exitSdk(activity, exits);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitConfirmDialog && dialog.isShowing());
		return dialog;
	}

	@Test
	public void exitDialogButtonsAndBackCallTheExitCallback() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Exits exits = new Exits();
		Dialog dialog = exitDialog(activity, exits);
		// 确定 is the confirm button's text. Clicking it calls onConfirmExit and closes the dialog.
		find(dialog.getWindow().getDecorView(), "确定", TextView.class).performClick();
		assertFalse(dialog.isShowing());
		dialog = exitDialog(activity, exits);
		// 取消 is the cancel button's text, and clicking it records a cancel.
		find(dialog.getWindow().getDecorView(), "取消", TextView.class).performClick();
		dialog = exitDialog(activity, exits);
		// The first ImageView in the dialog is taken as the close icon. It must have a drawable,
		// and clicking it counts as a cancel.
		ImageView close = (ImageView) find(dialog.getWindow().getDecorView(), null, ImageView.class);
		assertNotNull(close.getDrawable());
		close.performClick();
		assertFalse(dialog.isShowing());
		dialog = exitDialog(activity, exits);
		// Back also closes the dialog and counts as a cancel, which gives the expected list of one
		// confirm and three cancels.
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("confirm", "cancel", "cancel", "cancel"), exits.calls);
	}

	@Test
	public void singleButtonModeHidesCancel() {
		ExitConfirmDialog dialog = new ExitConfirmDialog(Robolectric.buildActivity(Activity.class).setup().get());
		// buttonMode 1 is the one-button layout: cancel is GONE and confirm stays visible.
		dialog.buttonMode = 1;
		dialog.showIfActive();
		idle();
		assertEquals(View.GONE, find(dialog.getWindow().getDecorView(), "取消", TextView.class).getVisibility());
		assertEquals(View.VISIBLE, find(dialog.getWindow().getDecorView(), "确定", TextView.class).getVisibility());
	}

	// ---- lifecycle forwarding

	@Test
	public void gameLifecycleReachesThePaySdk() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		// Clears the log after setup so that only the newIntent and pause calls remain.
		ShadowLog.clear();
		game.newIntent(new Intent("push")).pause();
		// The intent's action appears in the forwarded onNewIntent message.
		assertEquals(List.of("onNewIntent push", "onPause"), thirdPayCalls());
	}

	@Test
	public void baseActivityForwardsEachCallAndDropsEmptyResults() {
		ShadowLog.clear();
		ActivityController<MtBaseActivity> controller = Robolectric.buildActivity(MtBaseActivity.class).setup();
		MtBaseActivity activity = controller.get();
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		// This first result carries null data and leaves no log entry. Only the result with an
		// Intent is forwarded, as onActivityResult 7.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
		activity.onRequestPermissionsResult(9, new String[0], new int[0]);
		// stop then restart logs onReStart followed by onStart, because the activity starts again.
		controller.newIntent(new Intent("push")).pause().stop().restart().destroy();
		assertEquals(List.of("onStart", "onResume", "onActivityResult 7", "onRequestPermissionsResult 9",
				"onNewIntent push", "onPause", "onStop", "onReStart", "onStart", "onDestroy"), thirdPayCalls());
	}

	@Test
	public void bridgeForwardsOnlyOnceTheSdkClassIsLoaded() throws Exception {
		// A fresh bridge built through its private constructor, so the shared instance's loaded
		// state does not leak in.
		Constructor<ThirdPayBridge> constructor = ThirdPayBridge.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		ThirdPayBridge bridge = constructor.newInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ShadowLog.clear();
		// Before loadThirdPayClass a forward does nothing: the bridge is not initialised, has no
		// pay type and logs nothing.
		bridge.forwardOnPause(activity);
		assertFalse(bridge.isInit());
		assertNull(bridge.getThirdPayType());
		assertTrue(thirdPayCalls().isEmpty());
		bridge.loadThirdPayClass();
		// After loading, the same call is forwarded and logged once.
		bridge.forwardOnPause(activity);
		assertEquals(List.of("onPause"), thirdPayCalls());
	}
}
