/*
 * Runs the level screen under Robolectric and plays each question type: objective, multiple
 * choice, picture, audio and subjective. The tests check each option's mark, the static counters
 * in Utils, toasts, dialogs and the audio question's MediaPlayer. Round.play and Round.load take a
 * mode id and a level, with "1" for Easy and "2" for Medium, and Round.open starts a level from
 * already loaded questions. Host moves the clock on and waits for conditions. The Utils counters
 * are static and live across screens, so assertions on them count from whatever setUp leaves.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentAudioTypeQuestion;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Answering each question type, running out of time, quitting a level. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

	/**
	 * Round.mark is compared with these two drawables; 0 means the option was left unmarked.
	 */
	private static final int RIGHT = R.drawable.right_ans_gradient;
	private static final int WRONG = R.drawable.wrong_ans_gradient;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void objectiveRightIsMarkedRightThenMultipleChoiceWrongShowsTheRightOnes() throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		Round.click(play, R.id.obj_play_radio_btn_ans_second);
		Round.submit(play);
		// The chosen right answer is marked right, while an option that was neither chosen nor
		// correct stays unmarked.
		assertEquals(RIGHT, Round.mark(play, "b"));
		assertEquals(0, Round.mark(play, "a"));
		assertEquals("Next", ((Button) play.findViewById(R.id.btn_ans_submit)).getText().toString());
		assertEquals(1, Utils.total_correct_answered);

		Round.click(play, R.id.btn_ans_submit);
		// Gives the switch to the next question time to finish before its text is read.
		Host.pass(600);
		assertEquals("Q2. Which of these are fruits?", text(play, R.id.multi_obj_play_text_view_question));
		Round.click(play, R.id.multi_obj_play_btn_ans_first);
		Round.click(play, R.id.multi_obj_play_btn_ans_second);
		Round.submit(play);
		// Choosing a and b, when a and c are right, marks b wrong and shows both right options.
		// The question counts as missed, so the total stays 1.
		assertEquals(WRONG, Round.mark(play, "b"));
		assertEquals(RIGHT, Round.mark(play, "a"));
		assertEquals(RIGHT, Round.mark(play, "c"));
		// An unchosen option is disabled too, so answers are locked once they are checked.
		assertFalse(play.findViewById(R.id.multi_obj_play_btn_ans_fourth).isEnabled());
		assertEquals(1, Utils.total_correct_answered);
	}

	@Test
	public void pictureRightThenNextAtOnceThenAudioWrongShowsTheRightOne() throws Exception {
		BaseFragmentActivity play = Round.play("2", 2);
		assertEquals("Q1. What colour is the shape in the picture?", text(play, R.id.pic_play_text_view_question));
		Round.click(play, R.id.pic_play_radio_btn_ans_third);
		Round.submit(play);
		assertEquals(RIGHT, Round.mark(play, "c"));

		Round.click(play, R.id.btn_ans_submit);
		// The audio fragment appears some time after Next, so the wait tests for the view before
		// reading its text.
		Host.until(() -> play.findViewById(R.id.audio_play_text_view_question) != null
				&& text(play, R.id.audio_play_text_view_question).startsWith("Q2."));
		Round.click(play, R.id.audio_play_radio_btn_ans_second);
		Round.submit(play);
		assertEquals(WRONG, Round.mark(play, "b"));
		assertEquals(RIGHT, Round.mark(play, "a"));
		// After the answer is checked, the clip's play/pause control is disabled.
		assertFalse(play.findViewById(R.id.audio_img_view_play_pause).isEnabled());
		assertEquals(1, Utils.total_correct_answered);
		// Next came before the picture's countdown ticked again: that countdown ended with its question.
		Dialog shown = ShadowDialog.getLatestDialog();
		Host.pass(26000);
		assertEquals(shown, ShadowDialog.getLatestDialog());
		assertEquals(0, Utils.totak_unAnswered_Question);
	}

	@Test
	public void aLevelOpeningOnAnAudioQuestionOpensBeforeItsClipHasLoaded() throws Exception {
		ArrayList<Parcelable> questions = Round.load("1", 3);
		List<Runnable> held = new ArrayList<Runnable>();
		// The level's AsyncTask is captured here instead of run. Resetting right after the level
		// opens lets later tasks run as usual.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		BaseFragmentActivity play = Round.open(questions);
		ShadowPausedAsyncTask.reset();
		// Exactly one task is held while the level opens; it is then run on its own thread, so the
		// level is already showing when the clip arrives.
		assertEquals(1, held.size());
		new Thread(held.get(0)).start();
		Host.until(() -> text(play, R.id.audio_play_text_view_question).startsWith("Q1."));
		Host.pass(600);
		Round.click(play, R.id.audio_play_radio_btn_ans_first);
		Round.submit(play);
		assertEquals(RIGHT, Round.mark(play, "a"));
		Round.click(play, R.id.btn_ans_submit);
		Host.pass(600);
		Round.click(play, R.id.obj_play_radio_btn_ans_third);
		Round.submit(play);
		Round.click(play, R.id.btn_ans_submit);
		Host.runForResult(play);
		assertEquals(LevelSummary.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
		// Both the audio answer a and the objective answer third count as right.
		assertEquals(2, Utils.total_correct_answered);
	}

	@Test
	public void theClipSeeksWhereTheBarIsTappedAndItsBarFollowsItAfterPauseAndPlay() throws Exception {
		BaseFragmentActivity play = audioQuestion().get();
		MediaPlayer clip = clip(play);
		SeekBar bar = (SeekBar) play.findViewById(R.id.audio_SeekBar_audio_play);
		// This is 75% of the way along the track between the paddings; with width 200 and paddings
		// of 10, x = 10 + 180 * 0.75 = 145.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f;
		// A down followed by an up at the same point is a tap on the bar.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
		}
		Host.pass(0);
		assertTrue(clip.getCurrentPosition() > clip.getDuration() / 2);

		Host.tap(play.findViewById(R.id.audio_img_view_play_pause));
		Host.pass(10);
		Host.tap(play.findViewById(R.id.audio_img_view_play_pause));
		assertTrue(clip.isPlaying());
		// After pause and play, a seek made on the clip itself should pull the bar back to 0
		// within 10 ms, so the bar keeps following the clip.
		clip.seekTo(0);
		Host.pass(10);
		assertEquals(0, bar.getProgress());
	}

	@Test
	public void theClipPausedByBackPlaysOnAfterCancelAndAnAnsweredOneStaysStoppedWhenTheLevelResumes() throws Exception {
		ActivityController<BaseFragmentActivity> level = audioQuestion();
		BaseFragmentActivity play = level.get();
		MediaPlayer clip = clip(play);
		// Back pauses the clip while the quit dialog is up; after cancel and a pause/resume of the
		// level, the clip plays again.
		play.onBackPressed();
		assertFalse(clip.isPlaying());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_cancel).performClick();
		level.pause().resume();
		assertTrue(clip.isPlaying());

		Round.click(play, R.id.audio_play_radio_btn_ans_first);
		Round.click(play, R.id.btn_ans_submit);
		// The results come back while the level is paused; on resume the checked mark stays and
		// the answered clip is not restarted.
		level.pause();
		Host.runForResult(play);
		level.resume();
		assertEquals(RIGHT, Round.mark(play, "a"));
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(clip).getState());
	}

	@Test
	public void aPictureThatFailsToLoadStillShowsItsQuestionAndCountdown() throws Exception {
		ArrayList<Parcelable> questions = Round.load("2", 2);
		// Data that is no picture decodes to nothing, as on a device.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		((QuestionData) questions.get(0)).setQuestionPicture("http://127.0.0.1:8765/media/audio.wav");
		BaseFragmentActivity play = Round.open(questions);
		Host.until(() -> text(play, R.id.pic_play_text_view_question).startsWith("Q1."));
		Host.pass(2000);
		// The countdown has moved below 25 even though the picture gave no bitmap.
		assertTrue(Integer.parseInt(text(play, R.id.obj_play_txt_view_patch_timer_text)) < 25);
	}

	@Test
	public void aLevelLeftWhileItsPictureLoadsClosesQuietly() throws Exception {
		ArrayList<Parcelable> questions = Round.load("2", 2);
		List<Runnable> held = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<BaseFragmentActivity> level = Robolectric.buildActivity(BaseFragmentActivity.class,
				new Intent().putParcelableArrayListExtra(Round.QUESTIONS, questions)).setup();
		ShadowPausedAsyncTask.reset();
		// The level is destroyed before its held load runs, so the load finishes on a closed
		// screen; join waits for it before the clock moves on.
		level.pause().stop().destroy();
		Thread load = new Thread(held.get(0));
		load.start();
		load.join();
		Host.pass(1000);
		// No time-out is counted for the level that was left.
		assertEquals(0, Utils.totak_unAnswered_Question);
	}

	@Test
	public void aSubjectiveAnswerIsPostedWithTheTypedText() throws Exception {
		BaseFragmentActivity play = Round.play("1", 2);
		((EditText) play.findViewById(R.id.sub_edit_txt_subjective_type_ans)).setText("Paris");
		Round.submit(play);
		// The typed answer is stored in this static field when it is submitted.
		assertEquals("Paris", Utils.isEditTextSubjectiveAnsFilled);
	}

	@Test
	public void submittingNothingGivesTheTypesToast() throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		Round.click(play, R.id.btn_ans_submit);
		assertEquals("First Select Answer", ShadowToast.getTextOfLatestToast());
		Round.click(play, R.id.obj_play_radio_btn_ans_first);
		Round.submit(play);
		// The first click moves on to the multiple-choice question; after the wait, a click with
		// nothing selected gives the check toast.
		Round.click(play, R.id.btn_ans_submit);
		Host.pass(600);
		Round.click(play, R.id.btn_ans_submit);
		assertEquals("First Check Answer", ShadowToast.getTextOfLatestToast());

		play = Round.play("3", 1);
		Round.click(play, R.id.btn_ans_submit);
		assertEquals("First Input Answer In Text Field", ShadowToast.getTextOfLatestToast());
		// A rejected submit starts no activity for a result.
		assertEquals(null, shadowOf(play).getNextStartedActivityForResult());
	}

	@Test
	public void whenTheCountdownRunsOutTheQuestionCountsUnansweredAndLocks() throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		Host.pass(3000);
		int left = Integer.parseInt(text(play, R.id.obj_play_txt_view_patch_timer_text));
		// A little over 3 s in, the countdown shows between 25 and 30.
		assertTrue(left > 25 && left < 30);
		Host.pass(29000);
		Dialog timeOut = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.time_out_msg), ((TextView) timeOut.findViewById(R.id.message)).getText().toString());
		timeOut.findViewById(R.id.btn_ok).performClick();
		// Confirming the time-out counts the question as unanswered, locks the options and turns
		// the button into Next.
		assertEquals(1, Utils.totak_unAnswered_Question);
		assertFalse(play.findViewById(R.id.obj_play_radio_btn_ans_first).isEnabled());
		assertEquals("Next", ((Button) play.findViewById(R.id.btn_ans_submit)).getText().toString());
	}

	@Test
	public void backInALevelAsksBeforeQuitting() throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		Utils.total_correct_answered = 1;
		play.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Do you really want to quit?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.btn_usr_register_cancel).performClick();
		assertFalse(play.isFinishing());
		// Cancel keeps both the level and the score.
		assertEquals(1, Utils.total_correct_answered);

		play.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_save).performClick();
		assertTrue(play.isFinishing());
		// Confirming the quit finishes the level and clears the score and the mode id.
		assertEquals(0, Utils.total_correct_answered);
		assertEquals("", Utils.mode_id);
	}

	/** Level 2 of Medium up to its second question, the audio one, with its clip playing. */
	private static ActivityController<BaseFragmentActivity> audioQuestion() throws Exception {
		ActivityController<BaseFragmentActivity> level = Robolectric.buildActivity(BaseFragmentActivity.class,
				new Intent().putParcelableArrayListExtra(Round.QUESTIONS, Round.load("2", 2))).setup();
		BaseFragmentActivity play = level.get();
		Host.until(() -> text(play, R.id.pic_play_text_view_question).startsWith("Q1."));
		// The third option is the right answer to the picture question, as in pictureRight...
		// above.
		Round.click(play, R.id.pic_play_radio_btn_ans_third);
		Round.submit(play);
		Round.click(play, R.id.btn_ans_submit);
		Host.until(() -> play.findViewById(R.id.audio_play_text_view_question) != null
				&& text(play, R.id.audio_play_text_view_question).startsWith("Q2."));
		Host.pass(100);
		// After 100 ms, the clip has started on its own.
		assertTrue(clip(play).isPlaying());
		return level;
	}

	private static MediaPlayer clip(BaseFragmentActivity play) {
		// The cast holds only while the audio question fills content_frame.
		return ((FragmentAudioTypeQuestion) play.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getMediaPlayer();
	}

	private static String text(BaseFragmentActivity play, int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}
}
