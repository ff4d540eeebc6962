/*
 * Uses Robolectric to check three things about MenuActivity. The back key opens an exit dialog:
 * its cancel closes the dialog and keeps the menu, and its confirm finishes the menu. Each menu
 * banner gets an AppBrainBanner once its MoPub load fails. A screen destroyed before that failure
 * arrives keeps its MoPub view. setUp runs Host.setUp and stores a user_id before the menu is
 * built.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;
import com.mopub.custom.MoPubBanner;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

/** Leaving the menu, and the banners' fallback and their end with their screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MenuActivity menu;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		// The user_id is committed before buildActivity, so the menu already finds a user in the
		// default preferences when it is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", "1").commit();
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	@Test
	public void backAsksBeforeLeavingTheMenu() {
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// The exit dialog's two buttons are found by the btn_usr_register ids: cancel here, and
		// save below to confirm.
		dialog.findViewById(R.id.btn_usr_register_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_save).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aBannerWithoutAMoPubAdShowsAnAppBrainBanner() {
		Host.pass(100);
		for (int id : new int[] { R.id.banner_menu, R.id.banner_menu_top }) {
			MoPubBanner banner = (MoPubBanner) menu.findViewById(id);
			assertEquals(1, banner.getChildCount());
			assertTrue(banner.getChildAt(0) instanceof AppBrainBanner);
		}
	}

	@Test
	public void aScreenLeftBeforeItsAdAnswersDestroysItsTopBannerToo() {
		// If the destroyed view's late failure had reached a listener, child 0 would be an
		// AppBrainBanner. Finding the MoPubView still there shows the failure was dropped.
		assertTrue(topBannerAfterLeaving(DifficultyActivity.class, R.id.banner_difficulty_top).getChildAt(0) instanceof MoPubView);
		assertTrue(topBannerAfterLeaving(SettingActivity.class, R.id.banner_setting_top).getChildAt(0) instanceof MoPubView);
	}

	/** Opens the screen and leaves it at once; the banner's destroyed MoPub view takes no late answer. */
	private static MoPubBanner topBannerAfterLeaving(Class<? extends Activity> type, int id) {
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).create();
		MoPubBanner banner = (MoPubBanner) screen.get().findViewById(id);
		screen.destroy();
		Host.pass(100);
		return banner;
	}
}
