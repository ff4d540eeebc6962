/*
 * Shows a non-cancelable dialog with save and cancel buttons over a BaseFragmentActivity, using
 * the user-register layout. Cancel only closes it. Save with task 1 resets every quiz-progress
 * field kept in the static Utils state and cancels the shared countdown timer when its handler is
 * set. It then shows an ad through SettingAdds and finishes the hosting activity; any other task
 * value only closes the dialog.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.customDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;

public class CustomDialogRegestration extends Dialog implements android.view.View.OnClickListener {

	private TextView mTitle;
	private TextView mMessage;
	
	private ImageView mIcon;
	private Button save;
	private Button cancal;
	
	SharedPreferences sharedPreferences;
	BaseFragmentActivity activity;
	AlertDialog alert;
	private int ok_Btn_Task_Perform=0;

	public CustomDialogRegestration(BaseFragmentActivity activity, int ok_Btn_Task_Perform) {
		
		 // This will set the style of the dialog to be using the dialog theme
		super(activity,  R.style.CustomDialog);
		this.activity=activity;
		// Back presses and outside taps cannot close it, so the user has to press one of the two
		// buttons.
		setCancelable(false);
		this.ok_Btn_Task_Perform=ok_Btn_Task_Perform;
		
	
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(activity);
		
		
		
		
		// This will ensure the background is dimmed
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// This set a tranparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.custom_dialog_user_register_layout);

		mTitle = (TextView) findViewById(R.id.alertTitle);
		mMessage = (TextView) findViewById(R.id.message);
		
		save =(Button)findViewById(R.id.btn_usr_register_save);
		cancal =(Button)findViewById(R.id.btn_usr_register_cancel);

		save.setOnClickListener(this);
		cancal.setOnClickListener(this);
		 
	}

	@Override
	public void setTitle(CharSequence text) {
		mTitle.setText(text);
	}
	public void setTitleColor(String colorString){
		
		mTitle.setTextColor(Color.parseColor(colorString));
		
	}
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
	public void onClick(final View v) {
		
		if(v.getId() == R.id.btn_usr_register_cancel)
		{
			dismiss();
		}
		else if(v.getId() == R.id.btn_usr_register_save)
		{
			switch(ok_Btn_Task_Perform){
			
			// Clears the whole quiz session before leaving, so the next game starts from zeroed
			// counters and empty answers; for example a total_correct_answered of 7 and a
			// total_level of 3 both go back to 0.
			case 1:
				
				System.out.println("show add here on ok");
				Utils.isRadioBtnChecked=true;
				Utils.answerTextRadioButton="";
				Utils.answerTextCheckboxButtonfirst="";
				Utils.answerTextCheckboxButtonSec="";
				Utils.answerTextCheckboxButtonThird="";
				Utils.answerTextCheckboxButtonFourth="";
				Utils.isCheckBoxAnsButtonChecked=false;
				Utils.question_type=0;
				Utils.isEditTextSubjectiveAnsFilled="";
				Utils.question_Id="";
				Utils.isAnswerCompleted=false;
				Utils.totak_unAnswered_Question=0;
				Utils.mode_id="";
				Utils.total_correct_answered=0;
				Utils.choosed_ans="";
				Utils.isAnswerCorrect=false;
				
				Utils.total_time_taken = 0;
				Utils.total_level=0;
				Utils.isCountDownPaused=false;
				// The timer is cancelled only when its handler field is non-null.
				if(MyCountDownTimer.getInstance().handler!=null)
					MyCountDownTimer.getInstance().cancel();
				// The ad is shown with the activity as context before that activity is finished.
				SettingAdds.getInstance(activity).showAdds();
				activity.finish();
	
				break;
				
				
			default:
				break;
			}
		}
		// Reached after either button; save closes the dialog here, while cancel has already
		// called dismiss above.
		dismiss();
	}
}
