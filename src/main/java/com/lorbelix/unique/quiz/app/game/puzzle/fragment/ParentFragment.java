/*
 * Base for the question fragments, holding the timer view, the running countdown and the question
 * state they share, and cancelling an unfinished countdown when the fragment is destroyed.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

public class ParentFragment extends Fragment {
	protected TextView textViewTimer;
	protected MyCountDownTimer timer;
	protected boolean isQuestionAnswred = false;
	protected BaseFragmentActivity activity;
	protected QuestionData question;
	protected String answeredParameter = "";

	/**
	 * Must be called before a subclass creates its countdown, since the timer reads this view when
	 * it is built.
	 */
	public void setTimerTextView(TextView textViewTimer1) {
		this.textViewTimer = textViewTimer1;
	}

	@Override
	public void onDestroy() {
		// Only a timer that has not finished is cancelled, so no further ticks reach the destroyed
		// fragment's view.
		if(timer != null && ! timer.isFinished){
			timer.cancel();
		}
		super.onDestroy();
	}
}
