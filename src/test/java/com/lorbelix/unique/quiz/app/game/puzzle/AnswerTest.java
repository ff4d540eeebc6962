package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Jobs 4, 5 and 6: answering each question type, running out of time, quitting a level. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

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
		assertEquals(RIGHT, Round.mark(play, "b"));
		assertEquals(0, Round.mark(play, "a"));
		assertEquals("Next", ((Button) play.findViewById(R.id.btn_ans_submit)).getText().toString());
		assertEquals(1, Utils.total_correct_answered);

		Round.click(play, R.id.btn_ans_submit);
		Host.pass(600);
		assertEquals("Q2. Which of these are fruits?", text(play, R.id.multi_obj_play_text_view_question));
		Round.click(play, R.id.multi_obj_play_btn_ans_first);
		Round.click(play, R.id.multi_obj_play_btn_ans_second);
		Round.submit(play);
		assertEquals(WRONG, Round.mark(play, "b"));
		assertEquals(RIGHT, Round.mark(play, "a"));
		assertEquals(RIGHT, Round.mark(play, "c"));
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
		Host.until(() -> play.findViewById(R.id.audio_play_text_view_question) != null
				&& text(play, R.id.audio_play_text_view_question).startsWith("Q2."));
		Round.click(play, R.id.audio_play_radio_btn_ans_second);
		Round.submit(play);
		assertEquals(WRONG, Round.mark(play, "b"));
		assertEquals(RIGHT, Round.mark(play, "a"));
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
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		BaseFragmentActivity play = Round.open(questions);
		ShadowPausedAsyncTask.reset();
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
		assertEquals(2, Utils.total_correct_answered);
	}

	@Test
	public void aSubjectiveAnswerIsPostedWithTheTypedText() throws Exception {
		BaseFragmentActivity play = Round.play("1", 2);
		((EditText) play.findViewById(R.id.sub_edit_txt_subjective_type_ans)).setText("Paris");
		Round.submit(play);
		assertEquals("Paris", Utils.isEditTextSubjectiveAnsFilled);
	}

	@Test
	public void submittingNothingGivesTheTypesToast() throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		Round.click(play, R.id.btn_ans_submit);
		assertEquals("First Select Answer", ShadowToast.getTextOfLatestToast());
		Round.click(play, R.id.obj_play_radio_btn_ans_first);
		Round.submit(play);
		Round.click(play, R.id.btn_ans_submit);
		Host.pass(600);
		Round.click(play, R.id.btn_ans_submit);
		assertEquals("First Check Answer", ShadowToast.getTextOfLatestToast());

		play = Round.play("3", 1);
		Round.click(play, R.id.btn_ans_submit);
		assertEquals("First Input Answer In Text Field", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(play).getNextStartedActivityForResult());
	}

	@Test
	public void whenTheCountdownRunsOutTheQuestionCountsUnansweredAndLocks() throws Exception {
		BaseFragmentActivity play = Round.play("1", 1);
		Host.pass(3000);
		int left = Integer.parseInt(text(play, R.id.obj_play_txt_view_patch_timer_text));
		assertTrue(left > 25 && left < 30);
		Host.pass(29000);
		Dialog timeOut = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.time_out_msg), ((TextView) timeOut.findViewById(R.id.message)).getText().toString());
		timeOut.findViewById(R.id.btn_ok).performClick();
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
		assertEquals(1, Utils.total_correct_answered);

		play.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_save).performClick();
		assertTrue(play.isFinishing());
		assertEquals(0, Utils.total_correct_answered);
		assertEquals("", Utils.mode_id);
	}

	private static String text(BaseFragmentActivity play, int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}
}
