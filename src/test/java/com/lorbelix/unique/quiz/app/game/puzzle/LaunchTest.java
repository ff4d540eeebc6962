/*
 * Checks the app's start: the splash timing, the menu it opens, and the first launch's
 * registration, which stores a user id from the server. The tests also cover a first launch with
 * no network.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** The splash leads to the menu, and a first launch registers the device with the server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void splashOpensTheMenuAfterFourSecondsAndTheFirstLaunchStoresTheServersUserId() throws Exception {
		// Time is measured from before the splash is created, so the check at 3.9 s is not thrown
		// off by the time set-up takes.
		long created = SystemClock.uptimeMillis();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Host.pass(created + 3900 - SystemClock.uptimeMillis());
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// By 4.5 s the splash has closed and started the menu.
		Host.pass(600);
		assertTrue(splash.isFinishing());
		Activity menu = Host.next(splash);
		assertEquals(MenuActivity.class, menu.getClass());

		Intent registration = shadowOf(menu).peekNextStartedActivity();
		// The menu starts registration with progressbar_use set to 1; once its result returns, a
		// non-empty user_id is stored.
		assertEquals(1, registration.getIntExtra("progressbar_use", 0));
		Host.runForResult(menu);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getString("user_id", "").isEmpty());
	}

	@Test
	public void aFirstLaunchWithoutNetworkSaysSo() throws Exception {
		Host.goOffline();
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertNull(shadowOf(menu).peekNextStartedActivity());
		// Offline, the menu starts no registration and shows this toast.
		assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
	}
}
