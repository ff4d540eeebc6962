package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** A level of questions from the quiz server, played as a person would. */
class Round {

	/**
	 * This key must match the extra ProgressActivity returns the questions under and
	 * BaseFragmentActivity reads them from. Its package name differs from this one's.
	 */
	static final String QUESTIONS = "com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA";

	/** Loads the level's questions through ProgressActivity, as a level grid does, and opens them. */
	static BaseFragmentActivity play(String mode, int level) throws Exception {
		return open(load(mode, level));
	}

	static ArrayList<android.os.Parcelable> load(String mode, int level) throws Exception {
		// The quiz state lives in static fields, so a level played earlier in the same process
		// would otherwise leave its answers and counts behind.
		clearQuizState();
		// Set as the level grid sets them, before ProgressActivity is built.
		Utils.mode_id = mode;
		ItemClickListener.level_clicked = level;
		ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProgressActivity.class).putExtra("progressbar_use", 5)
						.putExtra("mode_id", mode).putExtra("app_id", "1").putExtra("level_id", "" + level)).setup().get();
		// ProgressActivity's request runs off the main thread. This waits until the request's work
		// finishes the Activity, 10 s at most.
		Host.until(progress::isFinishing);
		return shadowOf(progress).getResultIntent().getParcelableArrayListExtra(QUESTIONS);
	}

	/** Opens the level as the grid's result does. */
	static BaseFragmentActivity open(ArrayList<android.os.Parcelable> questions) {
		BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class,
				new Intent().putParcelableArrayListExtra(QUESTIONS, questions)).setup().get();
		// 600 ms lets the work the level posts on the main looper at start-up run before the
		// caller acts.
		Host.pass(600);
		return activity;
	}

	/** What the app's static quiz state holds before a level starts. */
	static void clearQuizState() {
		Utils.answerTextRadioButton = "";
		Utils.answerTextCheckboxButtonfirst = "";
		Utils.answerTextCheckboxButtonSec = "";
		Utils.answerTextCheckboxButtonThird = "";
		Utils.answerTextCheckboxButtonFourth = "";
		Utils.isCheckBoxAnsButtonChecked = false;
		Utils.isEditTextSubjectiveAnsFilled = "";
		Utils.isAnswerCompleted = false;
		Utils.totak_unAnswered_Question = 0;
		Utils.total_correct_answered = 0;
		Utils.isAnswerCorrect = false;
		Utils.total_time_taken = 0;
		Utils.isCountDownPaused = false;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Submit: the answer goes to the server through ProgressActivity and comes back. */
	static void submit(BaseFragmentActivity activity) throws Exception {
		click(activity, R.id.btn_ans_submit);
		// Blocks until the answer's ProgressActivity finishes, then delivers its result to the
		// level.
		Host.runForResult(activity);
	}

	/** The drawable the option tagged with the letter shows behind it, 0 for none. */
	static int mark(Activity activity, String letter) {
		// A letter that no option is tagged with gives null here, and a NullPointerException on
		// the next line.
		View option = activity.findViewById(R.id.content_frame).findViewWithTag(letter);
		return option.getBackground() == null ? 0 : shadowOf(option.getBackground()).getCreatedFromResId();
	}
}
