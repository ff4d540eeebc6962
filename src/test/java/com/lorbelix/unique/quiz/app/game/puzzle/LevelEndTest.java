/*
 * Plays levels through to LevelSummary and checks what it shows, when a pass unlocks the next Easy
 * level, and its Next Level, Retry, Menu and Exit buttons. Further tests run two Random rounds
 * through the menu and check the Random level grid. setUp clears the quiz state and stores a user
 * id. It also sets three levels, so level 1 is not the last unless a test changes that.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

/** A level's summary, unlocking, next level and retry; Random and its level grid. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

	/**
	 * The app's default preferences, which hold user_id and the count of opened Easy levels.
	 */
	private SharedPreferences preferences;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		Round.clearQuizState();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		preferences.edit().putString("user_id", "1").commit();
		// Utils.total_level is static, so each test starts from three levels.
		Utils.total_level = 3;
	}

	@Test
	public void passingTheHighestOpenedLevelUnlocksTheNextAndNextLevelLoadsIt() throws Exception {
		Activity summary = playEasyLevelOne(true);
		// The summary values are shown with a leading space.
		assertEquals(" 1", text(summary, R.id.txt_view_summery_level_text));
		assertEquals(" Easy", text(summary, R.id.txt_view_summery_mode_text));
		assertEquals(" 2", text(summary, R.id.txt_view_summery_total_question_text));
		assertEquals(" 2", text(summary, R.id.txt_view_summery_correct_answer_text));
		assertEquals(" 0", text(summary, R.id.txt_view_summery_unanswer_text));
		assertEquals(summary.getString(R.string.level_complete), text(summary, R.id.txt_view_level_completion_message));
		// Passing level 1 while it was the highest opened level raises the stored count from the
		// default 1 to 2.
		assertEquals(2, preferences.getInt("tota_level_opened_easy", 1));

		Button next = (Button) summary.findViewById(R.id.btn_level_summery_next_retry);
		assertEquals("Next Level", next.getText().toString());
		next.performClick();
		Host.runForResult(summary);
		// Next Level opens level 2; its first question is subjective, so its text is in the
		// subjective view.
		assertEquals(2, ItemClickListener.level_clicked);
		Activity level2 = Host.next(summary);
		Host.pass(600);
		assertEquals(BaseFragmentActivity.class, level2.getClass());
		assertEquals("What is the capital of France?", text(level2, R.id.sub_play_text_view_question));
		assertTrue(summary.isFinishing());
	}

	@Test
	public void failingOffersRetryWithTheSameQuestions() throws Exception {
		Activity summary = playEasyLevelOne(false);
		assertEquals(summary.getString(R.string.level_fail), text(summary, R.id.txt_view_level_completion_message));
		assertEquals(View.VISIBLE, summary.findViewById(R.id.txt_view_note_message_show).getVisibility());
		// Failing unlocks nothing and shows the note.
		assertEquals(1, preferences.getInt("tota_level_opened_easy", 1));
		Button retry = (Button) summary.findViewById(R.id.btn_level_summery_next_retry);
		assertEquals("Retry", retry.getText().toString());
		retry.performClick();
		Activity again = Host.next(summary);
		Host.pass(600);
		assertEquals("Q1. What is 2 + 2?", text(again, R.id.obj_play_text_view_question));
		// Retry reopens the same first question with the score set back to 0.
		assertEquals(0, Utils.total_correct_answered);
	}

	@Test
	public void replayingALowerLevelOrPassingTheLastUnlocksNothing() throws Exception {
		preferences.edit().putInt("tota_level_opened_easy", 2).commit();
		playEasyLevelOne(true);
		// Level 1 is below the two already opened, so passing it leaves the count at 2.
		assertEquals(2, preferences.getInt("tota_level_opened_easy", 1));

		Utils.total_level = 1;
		preferences.edit().putInt("tota_level_opened_easy", 1).commit();
		playEasyLevelOne(true);
		// With one level in the mode, level 1 is the last, and passing it opens nothing new.
		assertEquals(1, preferences.getInt("tota_level_opened_easy", 1));
	}

	@Test
	public void afterAModesLastLevelNextLevelSaysAllAreCompleted() {
		Utils.mode_id = "2";
		Utils.total_level = 2;
		ItemClickListener.level_clicked = 2;
		Activity summary = Robolectric.buildActivity(LevelSummary.class, new Intent().putExtra("total_question", "2")
				.putExtra("total_correct_answered_question", "2").putExtra("isMessageShow", true)).setup().get();
		summary.findViewById(R.id.btn_level_summery_next_retry).performClick();
		assertEquals("All Medium levels are completed",
				text(ShadowDialog.getLatestDialog().findViewById(R.id.message)));
		// Next Level on the last level shows the completion dialog instead of starting an
		// activity.
		assertEquals(null, shadowOf(summary).getNextStartedActivity());
	}

	@Test
	public void exitClearsTheQuizState() throws Exception {
		Activity summary = playEasyLevelOne(true);
		summary.findViewById(R.id.btn_finish).performClick();
		assertTrue(summary.isFinishing());
		assertEquals(0, Utils.total_correct_answered);
		assertEquals("", Utils.mode_id);
	}

	@Test
	public void twoRandomRoundsThroughTheMenuEachSummariseOnlyTheirOwnQuestions() throws Exception {
		// Without a user_id, Random registers again in each round, and the check below confirms
		// that an id was stored.
		preferences.edit().remove("user_id").commit();
		for (int round = 0; round < 2; round++) {
			Activity difficulty = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
			Host.tap(difficulty.findViewById(R.id.img_btn_random));
			Host.pass(500);
			Host.runForResult(difficulty);
			assertFalse(preferences.getString("user_id", "").isEmpty());
			MyCountDownTimer timer = MyCountDownTimer.getInstance();
			BaseFragmentActivity play = Host.next(difficulty);
			for (int question = 0; question < 4; question++) {
				final MyCountDownTimer last = timer;
				// A new countdown timer instance marks the next question's start; the wait
				// advances the clock in steps of 100 ms until the instance changes.
				Host.until(() -> {
					Host.pass(100);
					return MyCountDownTimer.getInstance() != last;
				});
				timer = MyCountDownTimer.getInstance();
				// 32 s is enough to run out the countdown; OK on the time-out dialog then Next
				// moves on.
				Host.pass(32000);
				ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
				play.findViewById(R.id.btn_ans_submit).performClick();
			}
			Host.runForResult(play);
			Activity summary = Host.next(play);
			assertEquals(" Random", text(summary, R.id.txt_view_summery_mode_text));
			// Each round shows 4 unanswered, so the second round does not carry the first round's
			// count.
			assertEquals(" 4", text(summary, R.id.txt_view_summery_unanswer_text));
			Button menu = (Button) summary.findViewById(R.id.btn_level_summery_next_retry);
			assertEquals("Menu", menu.getText().toString());
			menu.performClick();
			assertTrue(summary.isFinishing());
		}
	}

	@Test
	public void theRandomLevelGridOpensWithThreeOfAHundredOpened() {
		Activity levels = Robolectric.buildActivity(LevelRandomActivity.class).setup().get();
		GridView grid = (GridView) levels.findViewById(R.id.grid_view);
		assertEquals(100, grid.getAdapter().getCount());
		assertEquals(R.drawable.opened_level_btn, grid.getAdapter().getItem(2));
		// Items 0 to 2 use the opened drawable and item 3 the locked one.
		assertEquals(R.drawable.locked_level_btn, grid.getAdapter().getItem(3));
	}

	/** Plays easy level 1 (objective, then multiple choice), both right or both wrong, to its summary. */
	private static Activity playEasyLevelOne(boolean right) throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		// The second objective option is right and the first is wrong. For the multiple choice,
		// first with third is right and first with second is wrong.
		Round.click(play, right ? R.id.obj_play_radio_btn_ans_second : R.id.obj_play_radio_btn_ans_first);
		Round.submit(play);
		Round.click(play, R.id.btn_ans_submit);
		Host.pass(600);
		Round.click(play, R.id.multi_obj_play_btn_ans_first);
		Round.click(play, right ? R.id.multi_obj_play_btn_ans_third : R.id.multi_obj_play_btn_ans_second);
		Round.submit(play);
		Round.click(play, R.id.btn_ans_submit);
		Host.runForResult(play);
		// After the results return, the level closes and the summary is the next activity started.
		assertTrue(play.isFinishing());
		return Host.next(play);
	}

	private static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
