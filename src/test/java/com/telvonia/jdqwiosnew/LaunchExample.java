package com.telvonia.jdqwiosnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does: MyApplication from the manifest, the launcher activity, then
 * the activity it opens. Run with -Dtest=LaunchExample -Drobolectric.logging=stdout to read the log.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		Class<? extends Activity> game = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(game, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
