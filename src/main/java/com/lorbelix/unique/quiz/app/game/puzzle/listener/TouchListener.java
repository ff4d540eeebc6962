/*
 * Drives the answer submit button through two phases tracked by Utils.isAnswerCompleted. When it
 * is false, a click checks the answer given for the current Utils.question_type. If the network is
 * available, it then opens ProgressActivity with progressbar_use 6 and request code 500, sending
 * feedback 1 or 0 from the CheckedChangeListener's isFeedback(). When it is true, a click restores
 * the question controls, advances BaseFragmentActivity to the next question, and clears the answer
 * texts and flags that CheckedChangeListener fills in Utils.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.listener;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.lorbelix.unique.quiz.app.game.puzzle.ProgressActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentSubjectiveTypeQuestion;

public class TouchListener implements OnClickListener {

	/**
	 * Cast to BaseFragmentActivity in onClick and used for toasts and launches, so the submit path
	 * needs a constructor that sets it.
	 */
	FragmentActivity fragmentActivity;
	Fragment fragment;
	/**
	 * Must be a FragmentSubjectiveTypeQuestion for question type 3; only the three-argument
	 * constructor sets it.
	 */
	Fragment subjectiveFragment;

	CheckedChangeListener checkbox_listener;

	private boolean isSubmitBtnClicked = true;

	public TouchListener(FragmentActivity fragment,
			CheckedChangeListener checkbox_listener) {
		fragmentActivity = fragment;
		this.checkbox_listener = checkbox_listener;
	}

	/**
	 * Sets only fragment, leaving fragmentActivity and checkbox_listener null, both of which the
	 * submit path uses.
	 */
	public TouchListener(Fragment fragment) {
		this.fragment = fragment;
		
	}

	public TouchListener(FragmentActivity fragment,
			CheckedChangeListener checkbox_listener,
			Fragment subjectiveFragment) {
		fragmentActivity = fragment;
		this.checkbox_listener = checkbox_listener;
		this.subjectiveFragment = subjectiveFragment;
	}

	@Override
	public void onClick(View v) {

		// Clicks on any other view are ignored.
		if (v.getId() == R.id.btn_ans_submit) {
			v.playSoundEffect(SoundEffectConstants.CLICK);
			if (Utils.isAnswerCompleted) {
				// answer already shown, so this click moves on to the next question
				int num = ((BaseFragmentActivity) fragmentActivity)
						.getCurrentQuestionIndex();
				num = num % 3;
					// Resumes the countdown that the single-choice and multi-choice checks pause
					// on submit.
					Utils.isCountDownPaused = false;
					BaseFragmentActivity.getChkBox_feedback().setVisibility(View.VISIBLE);
					BaseFragmentActivity.getView_left().setVisibility(View.GONE);
					BaseFragmentActivity.getView_right().setVisibility(View.GONE);
					BaseFragmentActivity.getChkBox_feedback().setChecked(false);
				((Button) v).setText("Submit");
				Utils.isAnswerCompleted = false;
				((BaseFragmentActivity) fragmentActivity).nextQuestion();
				// Clearing these leaves the new question with nothing selected, so submitting
				// without choosing shows the "First Select Answer" or "First Check Answer" toast.
				Utils.isRadioBtnChecked = false;
				Utils.answerTextRadioButton = "";
				Utils.answerTextCheckboxButtonfirst = "";
				Utils.answerTextCheckboxButtonSec = "";
				Utils.answerTextCheckboxButtonThird = "";
				Utils.answerTextCheckboxButtonFourth = "";
				Utils.isCheckBoxAnsButtonChecked = false;
				Utils.isEditTextSubjectiveAnsFilled = "";
			} else {
				{
					if (isSubmitBtnClicked) {
						isSubmitBtnClicked = false;
					}
					v.playSoundEffect(SoundEffectConstants.CLICK);
					// Types 1, 4 and 5 share the single-choice check, 2 is multi-choice and 3 is
					// free text; any other value does nothing.
					switch (Utils.question_type) {
					
					case 1:
						checkRadioButtonAnsField();
						break;
					case 2:
						checkCheckBoxAnsField();
						break;
					case 3:
						checkSUbjectiveAnsField();
						break;
					case 4:
						checkRadioButtonAnsField();
						break;
					case 5:
						checkRadioButtonAnsField();
						break;
					}
				}

			}
		}
	}

	private void checkSUbjectiveAnsField() {
		CheckNetworkState c;
		if (((FragmentSubjectiveTypeQuestion) subjectiveFragment)
				.getEdtTextAns().equals("")) {
			Toast.makeText(fragmentActivity, "First Input Answer In Text Field",
					Toast.LENGTH_LONG).show();
		} else if (((FragmentSubjectiveTypeQuestion) subjectiveFragment)
				.getEdtTextAns().equals("")) {
			Toast.makeText(fragmentActivity, "First Input Answer In Text Field",
					Toast.LENGTH_LONG).show();
		}

		else {

			// This path leaves the countdown running. It copies the typed text into
			// Utils.isEditTextSubjectiveAnsFilled just before launching, and only when the network
			// is up.
			if (checkbox_listener.isFeedback()) {
				c = new CheckNetworkState(fragmentActivity);
				if (c.isNetworkAvailable()) {
					Utils.isEditTextSubjectiveAnsFilled = ((FragmentSubjectiveTypeQuestion) subjectiveFragment)
							.getEdtTextAns();
					fragmentActivity.startActivityForResult(new Intent(
							fragmentActivity, ProgressActivity.class).putExtra(
							"progressbar_use", 6)
							.putExtra("feedback", 1), 500);
					isSubmitBtnClicked = true;
				} else {
					Toast.makeText(fragmentActivity, "Internet Not Available.",
							Toast.LENGTH_LONG).show();
				}

			} else {
				// feedback will be called as 0
				c = new CheckNetworkState(fragmentActivity);
				if (c.isNetworkAvailable()) {
					Utils.isEditTextSubjectiveAnsFilled = ((FragmentSubjectiveTypeQuestion) subjectiveFragment)
							.getEdtTextAns();
					fragmentActivity.startActivityForResult(
							new Intent(fragmentActivity,
									ProgressActivity.class).putExtra(
									"progressbar_use", 6).putExtra("feedback",
									0), 500);
					isSubmitBtnClicked = true;
				} else {
					Toast.makeText(fragmentActivity, "Internet Not Available.",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private void checkCheckBoxAnsField() {
		CheckNetworkState c;
		if (!Utils.isCheckBoxAnsButtonChecked) {
			Toast.makeText(fragmentActivity, "First Check Answer",
					Toast.LENGTH_LONG).show();
		}

		else if (!Utils.isCheckBoxAnsButtonChecked) {

			Toast.makeText(fragmentActivity, "First Check Answer",
					Toast.LENGTH_LONG).show();
		} else {

			// The pause is set before the network check, so with no network the toast shows and
			// the countdown stays paused.
			Utils.isCountDownPaused = true;

			if (checkbox_listener.isFeedback()) {
				c = new CheckNetworkState(fragmentActivity);
				if (c.isNetworkAvailable()) {
					fragmentActivity.startActivityForResult(

							new Intent(fragmentActivity, ProgressActivity.class)
							.putExtra("progressbar_use", 6)
							.putExtra("feedback", 1), 500);

					isSubmitBtnClicked = true;
				} else {
					Toast.makeText(fragmentActivity, "Internet Not Available.",
							Toast.LENGTH_LONG).show();
				}

			} else {

				c = new CheckNetworkState(fragmentActivity);
				if (c.isNetworkAvailable()) {
					fragmentActivity.startActivityForResult(
							new Intent(fragmentActivity,
									ProgressActivity.class).putExtra(
									"progressbar_use", 6).putExtra("feedback",

									0), 500);
					isSubmitBtnClicked = true;
				} else {
					Toast.makeText(fragmentActivity, "Internet Not Available.",
							Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	private void checkRadioButtonAnsField() {
		CheckNetworkState c;
		// An empty answerTextRadioButton means no option has been checked since the last reset;
		// choosed_ans plays no part in this test.
		if (Utils.answerTextRadioButton.equals("")) {

			Toast.makeText(fragmentActivity, "First Select Answer",
					Toast.LENGTH_LONG).show();
		} else if (Utils.answerTextRadioButton.equals("")) {

			Toast.makeText(fragmentActivity, "First Select Answer",
					Toast.LENGTH_LONG).show();
		} else {

			// Same ordering as the multi-choice check: with no network the countdown stays paused
			// after the toast.
			Utils.isCountDownPaused = true;

			if (checkbox_listener.isFeedback()) {
				c = new CheckNetworkState(fragmentActivity);
				if (c.isNetworkAvailable()) {
					// Request code 500 keeps this launch distinct from the 400 used for level
					// launches in ItemClickListener.
					fragmentActivity.startActivityForResult(
							new Intent(fragmentActivity,
									ProgressActivity.class).putExtra(
									"progressbar_use", 6).putExtra("feedback",
									1), 500);
					isSubmitBtnClicked = true;
				} else {
					Toast.makeText(fragmentActivity, "Internet Not Available.",
							Toast.LENGTH_LONG).show();
				}

			} else {

				c = new CheckNetworkState(fragmentActivity);
				if (c.isNetworkAvailable()) {
					fragmentActivity.startActivityForResult(
							new Intent(fragmentActivity,
									ProgressActivity.class).putExtra(
									"progressbar_use", 6).putExtra("feedback",
									0), 500);
					isSubmitBtnClicked = true;
				} else {
					Toast.makeText(fragmentActivity, "Internet Not Available.",
							Toast.LENGTH_LONG).show();
				}

			}
		}
	}

}
