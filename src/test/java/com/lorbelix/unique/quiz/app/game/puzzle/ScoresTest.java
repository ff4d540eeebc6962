package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

/** The local scores of a mode and the ranking of a level. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void localScoresListTheUsersLevelsOfTheMode() throws Exception {
		// User 901 plays mode 2 level 1 twice and level 2 once. User 902's attempt belongs to
		// another user and must not appear. The server groups by level, so level 1 shows 2
		// attempts, and its figures come from the latest one: 25 s, 2 of 2 correct.
		postSummary("901", "2", "1", "40", "2", "1");
		postSummary("901", "2", "1", "25", "2", "2");
		postSummary("901", "2", "2", "30", "2", "0");
		postSummary("902", "2", "1", "10", "2", "2");
		preferences.edit().putString("user_id", "901").commit();
		Activity difficulty = Robolectric.buildActivity(ScoreScreenDifficultyActivity.class).setup().get();
		// The random button is hidden on the local-score difficulty screen.
		assertEquals(View.GONE, difficulty.findViewById(R.id.img_btn_random).getVisibility());
		Host.tap(difficulty.findViewById(R.id.img_btn_medium));
		// Half a second passes on the looper before runForResult. runForResult needs the
		// ProgressActivity request to have been made already.
		Host.pass(500);
		Host.runForResult(difficulty);
		Activity scores = Host.next(difficulty);
		ListView list = (ListView) scores.findViewById(R.id.grid_view_local_score);
		// There are two rows, levels 1 and 2, in level order, because the server builds them from
		// a TreeMap keyed by level.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("1", text(first, R.id.txt_view_level));
		assertEquals("2", text(first, R.id.txt_view_attempt));
		assertEquals("2/2", text(first, R.id.txt_view_answer));
		// The row shows taken time over total time. postSummary always sends 60 as the total.
		assertEquals("25/60", text(first, R.id.txt_view_time));
	}

	@Test
	public void localScoresWithoutAUserSayToPlayFirst() {
		Activity difficulty = Robolectric.buildActivity(ScoreScreenDifficultyActivity.class).setup().get();
		Host.tap(difficulty.findViewById(R.id.img_btn_easy));
		Host.pass(500);
		assertEquals(difficulty.getString(R.string.local_score_usr_notify), message(ShadowDialog.getLatestDialog()));
		assertEquals(null, shadowOf(difficulty).getNextStartedActivityForResult());
	}

	@Test
	public void noScoresShowTheNoDataDialogWhoseOkClosesTheProgressScreen() throws Exception {
		// User 903 posts no summary, so the server's localScore finds no attempt and answers 404.
		preferences.edit().putString("user_id", "903").commit();
		Activity difficulty = Robolectric.buildActivity(ScoreScreenDifficultyActivity.class).setup().get();
		Host.tap(difficulty.findViewById(R.id.img_btn_hard));
		Host.pass(500);
		assertNoDataDialog(difficulty, R.string.local_score_no_data_found_error);
	}

	@Test
	public void highScoresRankALevelsPlayersAndHighlightTheUser() throws Exception {
		// The stored count of opened hard levels is 2, so the level grid has the position 1
		// clicked below.
		preferences.edit().putInt("tota_level_opened_hard", 2).commit();
		Activity difficulty = Robolectric.buildActivity(HighScoreScreenDifficultyActivity.class).setup().get();
		Host.tap(difficulty.findViewById(R.id.img_btn_hard));
		Host.pass(500);
		Host.runForResult(difficulty);
		// The user_id is read only after the ProgressActivity has run. In this test nothing else
		// stores one.
		String me = preferences.getString("user_id", "");
		// User 905 has 2 correct in 50 s and this user has 1 correct in 20 s. The server ranks
		// most correct first, so 905 is first despite taking longer. 905 has no profile, so its
		// name comes back empty and the row is expected to read User_905.
		postSummary("905", "3", "2", "50", "2", "2");
		postSummary(me, "3", "2", "20", "2", "1");
		// Registering gives this user the name Me, which globalScore then sends for the second
		// row.
		post(R.string.register_json_url, "user_id", me, "email", "me@example.com", "name", "Me");

		Activity levels = Host.next(difficulty);
		assertEquals(HighScoreLevelHardActivity.class, levels.getClass());
		GridView grid = (GridView) levels.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Host.pass(400);
		Host.runForResult(levels);
		Activity ranking = Host.next(levels);
		ListView list = (ListView) ranking.findViewById(R.id.grid_view_global_score);
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("1", text(first, R.id.txt_view_position));
		assertEquals("User_905", text(first, R.id.txt_view_use_name));
		assertEquals("2", text(second, R.id.txt_view_position));
		assertEquals("Me", text(second, R.id.txt_view_use_name));
		// The current user's row is drawn in the highlight colour, and other rows stay black.
		assertEquals(Color.parseColor("#10a8d7"), ((TextView) second.findViewById(R.id.txt_view_use_name)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) first.findViewById(R.id.txt_view_use_name)).getCurrentTextColor());
	}

	@Test
	public void aLevelNobodyPlayedShowsTheNoDataDialog() throws Exception {
		// total_level is given straight in the intent, so no ProgressActivity runs before the grid
		// exists.
		Activity levels = Robolectric.buildActivity(HighScoreLevelHardActivity.class,
				new Intent().putExtra("total_level", 2)).setup().get();
		GridView grid = (GridView) levels.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Host.pass(400);
		assertNoDataDialog(levels, R.string.global_score_no_data_found_error);
	}

	private static void assertNoDataDialog(Activity caller, int message) throws Exception {
		// The ProgressActivity is launched by hand rather than with runForResult. runForResult
		// would wait for it to finish, and here it finishes only on the dialog's OK.
		Activity progress = Host.launch(shadowOf(caller).getNextStartedActivityForResult().intent);
		// The request goes on while the main looper is idled, so the test polls until the dialog
		// is shown (10 s at most).
		Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(progress.getString(message), message(dialog));
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(progress.isFinishing());
	}

	/** A level's summary, as the app posts it when a level ends. */
	private static void postSummary(String user, String mode, String level, String takenTime, String questions,
			String correct) {
		// total_time is fixed at 60 for every summary, which is why the local-score test expects a
		// denominator of 60.
		post(R.string.level_summery_json_url, "user_id", user, "mode_id", mode, "level_id", level, "total_time", "60",
				"taken_time", takenTime, "total_question", questions, "correct_question", correct);
	}

	private static void post(int url, String... form) {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		// form must alternate name and value, so its length has to be even.
		for (int i = 0; i < form.length; i += 2) {
			values.add(new BasicNameValuePair(form[i], form[i + 1]));
		}
		JsonParser.postData(RuntimeEnvironment.getApplication().getString(url), values);
	}

	private static String message(Dialog dialog) {
		return text(dialog.findViewById(R.id.message));
	}

	private static String text(View row, int id) {
		return text(row.findViewById(id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
