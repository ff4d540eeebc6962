/*
 * Shows a non-cancelable dialog with save and cancel buttons over MenuActivity, using the same
 * user-register layout and setters as the other registration dialog. Cancel only closes it. Save
 * with task 1 finishes the menu activity, and any other task value only closes the dialog.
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

import com.lorbelix.unique.quiz.app.game.puzzle.MenuActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.R;

public class CustomDialogUserRegistration extends Dialog implements android.view.View.OnClickListener {

	private TextView mTitle;
	private TextView mMessage;
	
	private ImageView mIcon;
	private Button save;
	private Button cancal;
	
	SharedPreferences sharedPreferences;
	MenuActivity activity;
	AlertDialog alert;
	private int ok_Btn_Task_Perform=0;

	/**
	 * ok_Btn_Task_Perform chooses the save action; only 1 does anything beyond dismissing.
	 */
	public CustomDialogUserRegistration(MenuActivity activity, int ok_Btn_Task_Perform) {
		
		 // This will set the style of the dialog to be using the dialog theme
		super(activity,  R.style.CustomDialog);
		this.activity=activity;
		// Back presses and outside taps cannot close it, so one of the two buttons has to be
		// pressed.
		setCancelable(false);
		this.ok_Btn_Task_Perform=ok_Btn_Task_Perform;
		
	
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(activity);
		
		
		
		
		// This will ensure the background is dimmed
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// This set a tranparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The views found below come from this layout, so it must be set before the lookups.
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
		
		// Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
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
			
			case 1:
				
				System.out.println("show add here on ok");
				// Finishes the menu activity that owns this dialog; the dismiss call after the
				// switch still runs.
				activity.finish();
	
				break;
				
				
			default:
				break;
			}
		}
		// Runs after either branch, so save always closes the dialog as well.
		dismiss();
	}
}
