/*
 * Shows a free-text question: onCreateView reads the QuestionData from the arguments, shows its
 * description and, if a timer view was supplied beforehand, starts a countdown half a second
 * later, while getEdtTextAns returns what the player typed.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

public class FragmentSubjectiveTypeQuestion extends ParentFragment {

	/**
	 * This field hides the inherited question, so in this fragment only this copy is assigned.
	 */
	private QuestionData question;
	TextView textViewQuestion;
	EditText edtTextAns;
	
	public String getEdtTextAns() {
		return edtTextAns.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.question_type_subjective,
				container, false);

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			question = (QuestionData) bundle
					.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
		}
		textViewQuestion = (TextView) rootView
				.findViewById(R.id.sub_play_text_view_question);
		
		edtTextAns = (EditText) rootView.findViewById(R.id.sub_edit_txt_subjective_type_ans);
		
		textViewQuestion.setText(question.getQuestion_description());
		// The timer is skipped when setTimerTextView was not called first; otherwise seconds
		// become milliseconds, 45 giving 45000 with 1000 ms ticks, and any exception is dropped.
		if (textViewTimer != null) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					try {
						
							timer = new MyCountDownTimer(FragmentSubjectiveTypeQuestion.this, textViewTimer, question.getQuestionSolvingTime() * 1000L, 1000L);
							timer.start();
						
					} catch (Exception e) {

					}
				}
			}, 500);
		}

		return rootView;
	}
}
