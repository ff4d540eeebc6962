/*
 * Shows a themed, cancelable dialog with a title, a message and one OK button, dimming the screen
 * behind a transparent window. The constructor inflates the layout and binds the views, so the
 * text and color setters can be called any time after construction. The integer passed at
 * construction picks what OK does before the dialog closes. With 2 it records the current question
 * as unanswered in the static Utils state and disables that question type's answer controls on the
 * hosting BaseFragmentActivity. With 3 it finishes the ProgressActivity instance, and any other
 * value only closes the dialog.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.customDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.ProgressActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView mTitle;
	private TextView mMessage;
	private View mDivider;
	private Button btn_ok;
	private Activity activity;
	AlertDialog alert;
	/**
	 * Selects the OK action in onClick; only 2 and 3 do anything beyond dismissing.
	 */
	private int ok_btn_use_type=0;

	/**
	 * With action type 2 and question type 1, 2, 4 or 5, onClick casts this activity to
	 * BaseFragmentActivity, so any other activity there throws ClassCastException.
	 */
	public CustomDialog(Activity activity, int ok_btn_use_type) {
		
		 // This will set the style of the dialog to be using the dialog theme
		super( new ContextThemeWrapper(activity, R.style.CustomDialog));
		this.activity=activity;
		this.ok_btn_use_type=ok_btn_use_type;
		
		setCancelable(true);
		// This will ensure the background is dimmed
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// This set a tranparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The views looked up below come from this layout, so it has to be set before the
		// findViewById calls.
		setContentView(R.layout.custom_dialog_layout);

		mTitle = (TextView) findViewById(R.id.alertTitle);
		mMessage = (TextView) findViewById(R.id.message);
		btn_ok=(Button)findViewById(R.id.btn_ok);


		btn_ok.setOnClickListener(this);

		 
	}

	@Override
	public void setTitle(CharSequence text) {
		mTitle.setText(text);
	}
	public void setTitleColor(String colorString){
		
		// Color.parseColor throws IllegalArgumentException for a string it does not recognize.
		mTitle.setTextColor(Color.parseColor(colorString));
		
	}
	/**
	 * Takes a packed ARGB color value, not a color resource id.
	 */
	public void setTitleColor(int colorString){
		
		mTitle.setTextColor(colorString);
	
	}
	public void setMessage(int textResId) {
		mMessage.setText(textResId);
	}

	public void setMessage(CharSequence text) {
		mMessage.setText(text);
	}

	


	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.btn_ok)
		{
			switch(ok_btn_use_type){
			case 2:
				// Marks the question as finished and counts it as unanswered, so a count of 3
				// becomes 4.
				Utils.isAnswerCompleted=true;
				Utils.totak_unAnswered_Question++;
				// Disables the four options of the current question type so no answer can be
				// picked afterwards; type 5 also locks the audio play, replay and seek controls,
				// and types other than 1, 2, 4 and 5 disable nothing.
				switch (Utils.question_type) {
				case 1:
					((BaseFragmentActivity) activity).getTypeObjRadioButtonOptionFirst().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeObjRadioButtonOptionSecond().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeObjRadioButtonOptionThird().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeObjRadioButtonOptionFourth().setEnabled(false);
					
					break;
				case 2:
					((BaseFragmentActivity) activity).getTypeMultiCheckBoxOptionFirst().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeMultiCheckBoxOptionSecond().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeMultiCheckBoxOptionThird().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeMultiCheckBoxOptionFourth().setEnabled(false);
					
					break;
					
				case 4:
					((BaseFragmentActivity) activity).getTypePictureRadioButtonOptionFirst().setEnabled(false);
					((BaseFragmentActivity) activity).getTypePictureRadioButtonOptionSecond().setEnabled(false);
					((BaseFragmentActivity) activity).getTypePictureRadioButtonOptionThird().setEnabled(false);
					((BaseFragmentActivity) activity).getTypePictureRadioButtonOptionFourth().setEnabled(false);
					
					break;
				case 5:
					((BaseFragmentActivity) activity).getTypeAudioRadioButtonOptionFirst().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeAudioRadioButtonOptionSecond().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeAudioRadioButtonOptionThird().setEnabled(false);
					((BaseFragmentActivity) activity).getTypeAudioRadioButtonOptionFourth().setEnabled(false);
					
					
				
					((BaseFragmentActivity) activity).getImg_view_play_pause().setEnabled(false);
					((BaseFragmentActivity) activity).getImg_View_replay().setEnabled(false);
					((BaseFragmentActivity) activity).getSeekbarAudioPlay().setEnabled(false);
					break;
					
					

				default:
					break;
				}
				
				
				break;
				
			case 3:
				// Ends the activity returned by ProgressActivity.getInstance rather than the
				// activity held by this dialog.
				ProgressActivity.getInstance().finish();
				break;
			default:
				break;
			}
			// Runs after every action type, so the dialog closes only once its side effects are
			// done.
			dismiss();
		}
	}
}
