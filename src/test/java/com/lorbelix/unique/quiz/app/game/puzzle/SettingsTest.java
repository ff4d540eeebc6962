package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Settings: sound, music and the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SharedPreferences preferences;
	/**
	 * Players are kept in creation order, and the list is cleared before each menu is built. Index
	 * 0 is then the first player made after the clear.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void turningSoundAndMusicOffHoldsAndSilencesTheMenuAndTheLevel() throws Exception {
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.image_view_sound).performClick();
		settings.findViewById(R.id.image_view_music).performClick();
		// Both preferences default to true in the reads, so false proves each click stored the
		// switch.
		assertFalse(preferences.getBoolean("shared_pref_for_sound", true));
		assertFalse(preferences.getBoolean("shared_pref_for_music", true));

		// A fresh SettingActivity must read the stored choices back, and both icons show
		// sound_disable_icon.
		Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.sound_disable_icon, icon(again, R.id.image_view_sound));
		assertEquals(R.drawable.sound_disable_icon, icon(again, R.id.image_view_music));

		preferences.edit().putString("user_id", "1").commit();
		players.clear();
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Host.tap(menu.findViewById(R.id.play_img_btn));
		assertFalse(players.get(0).isPlaying());
		// Round.play loads and opens level 1 of mode 1. The last player created is taken to be the
		// level's, and it must be silent.
		Round.play("1", 1);
		assertFalse(players.get(players.size() - 1).isPlaying());

		// Only sound is turned back on and music stays off. The first player made by the menu then
		// plays.
		again.findViewById(R.id.image_view_sound).performClick();
		assertEquals(R.drawable.sound_enable_icon, icon(again, R.id.image_view_sound));
		players.clear();
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Host.tap(menu.findViewById(R.id.play_img_btn));
		assertTrue(players.get(0).isPlaying());
	}

	@Test
	public void aSavedProfileIsStoredAndCancelRestoresIt() throws Exception {
		// A device id used only here makes select_level create a new user, and the server gives
		// that user an empty profile. Without that profile, register would answer 102.
		String user = new JSONObject(JsonParser.postData(RuntimeEnvironment.getApplication().getString(R.string.select_level_json_url),
				List.of(new BasicNameValuePair("device_id", "settings"), new BasicNameValuePair("mode_id", "1"))))
				.getJSONObject("user_id").getString("user_id");
		preferences.edit().putString("user_id", user).commit();
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		EditText name = (EditText) settings.findViewById(R.id.edit_txt_view_setting_user_name);
		EditText mail = (EditText) settings.findViewById(R.id.edit_txt_view_setting_user_email_id);
		// The fields start disabled, and the edit/cancel button switches them to editing and shows
		// save.
		assertFalse(name.isEnabled());
		settings.findViewById(R.id.btn_user_register_edit_cancel).performClick();
		assertTrue(name.isEnabled());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_user_register_save).getVisibility());

		settings.findViewById(R.id.btn_user_register_save).performClick();
		// With both fields empty, save only shows a toast.
		assertEquals("First fill all required field", ShadowToast.getTextOfLatestToast());

		name.setText("Ada");
		mail.setText("ada@example.com");
		settings.findViewById(R.id.btn_user_register_save).performClick();
		// The save finishes off the main thread, so the test waits until the name is stored.
		Host.until(() -> "Ada".equals(preferences.getString("user_name", "")));
		assertEquals("ada@example.com", preferences.getString("user_mail", ""));
		// No log line may contain the e-mail address.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg.contains("ada@example.com"));
		}
		assertEquals(settings.getString(R.string.profile_update_msg),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		assertFalse(name.isEnabled());

		// Editing, changing the name, and then cancelling must bring back the saved "Ada" and
		// disable the field again.
		settings.findViewById(R.id.btn_user_register_edit_cancel).performClick();
		name.setText("Someone else");
		settings.findViewById(R.id.btn_user_register_edit_cancel).performClick();
		assertEquals("Ada", name.getText().toString());
		assertFalse(name.isEnabled());
	}

	@Test
	public void aProfileTheServerRefusesSaysServerError() throws Exception {
		// This id was never issued by the server, so register finds no profile and answers 102.
		preferences.edit().putString("user_id", "no-such-user").commit();
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.btn_user_register_edit_cancel).performClick();
		((EditText) settings.findViewById(R.id.edit_txt_view_setting_user_name)).setText("Bob");
		((EditText) settings.findViewById(R.id.edit_txt_view_setting_user_email_id)).setText("bob@example.com");
		settings.findViewById(R.id.btn_user_register_save).performClick();
		Host.until(() -> "Server Error.".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, nothing is stored in the preferences.
		assertEquals("", preferences.getString("user_name", ""));
	}

	private static int icon(Activity activity, int id) {
		// getCreatedFromResId gives the drawable resource the ImageView's image was made from.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
