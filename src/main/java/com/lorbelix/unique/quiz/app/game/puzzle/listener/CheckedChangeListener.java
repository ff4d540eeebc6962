/*
 * Records the player's answer choices from the quiz question screens into static fields of Utils,
 * which TouchListener reads when the submit button is pressed. Each toggle plays a click sound and
 * is routed by the button's view id. The feedback checkbox updates a local flag exposed through
 * isFeedback(). The single-choice ids copy the chosen option's text and its letter a to d, and the
 * multi-choice ids keep one text slot per option. Option text comes from the fragment given at
 * construction, cast to the question fragment type named by the id's prefix.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.listener;

import android.support.v4.app.Fragment;
import android.view.SoundEffectConstants;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentAudioTypeQuestion;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentMultipleObjectiveTypeQuestion;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentObjectiveTypeQuestion;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentPictureTypeQuestion;

public class CheckedChangeListener implements OnCheckedChangeListener {

	/**
	 * The cast in onCheckedChanged throws ClassCastException unless this matches the id prefix:
	 * FragmentPictureTypeQuestion for pic_, FragmentObjectiveTypeQuestion for obj_,
	 * FragmentMultipleObjectiveTypeQuestion for multi_obj_, and FragmentAudioTypeQuestion for
	 * audio_.
	 */
	private Fragment fragment;
	/**
	 * Starts false and changes only when the feedback checkbox toggles; TouchListener reads it to
	 * send feedback 1 or 0 to ProgressActivity.
	 */
	private boolean isFeedback = false;

	/**
	 * Leaves fragment null, so an instance built this way can handle only the feedback checkbox
	 * id; any answer-button id would dereference null.
	 */
	public CheckedChangeListener() {
	}

	public CheckedChangeListener(Fragment fragment) {
		this.fragment = fragment;
	}

	public boolean isFeedback() {
		return isFeedback;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.playSoundEffect(SoundEffectConstants.CLICK);
		// Ids that match no case get the click sound and nothing else.
		switch (buttonView.getId()) {
		case R.id.chkbox_feedback:
			isFeedback = isChecked;
			break;
		case R.id.pic_play_radio_btn_ans_first:
			// Set on both check and uncheck events, so any toggle of an option counts as a
			// selection having happened.
			Utils.isRadioBtnChecked = true;
			// Only the checked side stores an answer; an uncheck leaves answerTextRadioButton and
			// choosed_ans as they were until another option is checked or TouchListener clears the
			// text after the question.
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion) fragment)
						.getRadio_btnAnsOptionOne_text();
				// The letter follows button position: first a, second b, third c, fourth d, and
				// the obj_ and audio_ buttons repeat this mapping.
				Utils.choosed_ans="a";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.pic_play_radio_btn_ans_second:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion) fragment)
						.getRadio_btnAnsOptionTwo_text();
				Utils.choosed_ans="b";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.pic_play_radio_btn_ans_third:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion) fragment)
						.getRadio_btnAnsOptionThree_text();
				Utils.choosed_ans="c";

				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.pic_play_radio_btn_ans_fourth:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion) fragment)
						.getRadio_btnAnsOptionFour_text();
				Utils.choosed_ans="d";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.obj_play_radio_btn_ans_first:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {

				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion) fragment)
						.getRadio_btnAnsOptionOne_text();
				Utils.choosed_ans="a";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.obj_play_radio_btn_ans_second:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion) fragment)
						.getRadio_btnAnsOptionTwo_text();
				Utils.choosed_ans="b";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.obj_play_radio_btn_ans_third:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion) fragment)
						.getRadio_btnAnsOptionThree_text();
				Utils.choosed_ans="c";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		case R.id.obj_play_radio_btn_ans_fourth:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion) fragment)
						.getRadio_btnAnsOptionFour_text();
				Utils.choosed_ans="d";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
		// Each multi-choice box owns its own text slot, so several answers can be held at once;
		// unchecking blanks only that box's slot.
		case R.id.multi_obj_play_btn_ans_first:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextCheckboxButtonfirst = ((FragmentMultipleObjectiveTypeQuestion) fragment)
						.getCheck_btnAnsOptionOne_text();
				System.out.println(Utils.answerTextCheckboxButtonfirst);
				// This flag follows the most recently toggled box: check first, check second, then
				// uncheck second, and it ends false while the first slot still holds text.
				Utils.isCheckBoxAnsButtonChecked = true;

			} else {

				Utils.answerTextCheckboxButtonfirst = "";
				Utils.isCheckBoxAnsButtonChecked = false;
			}
			break;
		case R.id.multi_obj_play_btn_ans_second:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextCheckboxButtonSec = ((FragmentMultipleObjectiveTypeQuestion) fragment)
						.getCheck_btnAnsOptionTwo_text();
				System.out.println(Utils.answerTextCheckboxButtonSec);
				Utils.isCheckBoxAnsButtonChecked = true;

			} else {

				Utils.answerTextCheckboxButtonSec = "";
				Utils.isCheckBoxAnsButtonChecked = false;
			}
			break;
		case R.id.multi_obj_play_btn_ans_third:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextCheckboxButtonThird = ((FragmentMultipleObjectiveTypeQuestion) fragment)
						.getCheck_btnAnsOptionThree_text();
				System.out.println(Utils.answerTextCheckboxButtonThird);
				Utils.isCheckBoxAnsButtonChecked = true;

			} else {

				Utils.answerTextCheckboxButtonThird = "";
				Utils.isCheckBoxAnsButtonChecked = false;
			}
			break;
		case R.id.multi_obj_play_btn_ans_fourth:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextCheckboxButtonFourth = ((FragmentMultipleObjectiveTypeQuestion) fragment)
						.getCheck_btnAnsOptionFour_text();
				System.out.println(Utils.answerTextCheckboxButtonFourth);
				Utils.isCheckBoxAnsButtonChecked = true;

			} else {

				Utils.answerTextCheckboxButtonFourth = "";
				Utils.isCheckBoxAnsButtonChecked = false;
			}
			break;
		
		// Audio questions write the same answerTextRadioButton and choosed_ans as picture and
		// objective questions, so whichever single-choice button was checked last sets the stored
		// answer.
		case R.id.audio_play_radio_btn_ans_first:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {

				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion) fragment)
						.getRadio_btnAnsOptionOne_text();
				Utils.choosed_ans="a";
				System.out.println(Utils.answerTextRadioButton);

			}
			break;
		case R.id.audio_play_radio_btn_ans_second:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion) fragment)
						.getRadio_btnAnsOptionTwo_text();
				Utils.choosed_ans="b";
				System.out.println(Utils.answerTextRadioButton);

			}
			break;
		case R.id.audio_play_radio_btn_ans_third:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion) fragment)
						.getRadio_btnAnsOptionThree_text();
				Utils.choosed_ans="c";
				System.out.println(Utils.answerTextRadioButton);

			}
			break;
		case R.id.audio_play_radio_btn_ans_fourth:
			Utils.isRadioBtnChecked = true;
			if (isChecked) {
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion) fragment)
						.getRadio_btnAnsOptionFour_text();
				Utils.choosed_ans="d";
				System.out.println(Utils.answerTextRadioButton);

			}
			break;

		}
	}

}
