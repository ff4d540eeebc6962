/*
 * Shows the result of one played level, using intent extras together with static state in Utils
 * and ItemClickListener. onCreate fills the labels, then picks the two button captions from
 * whether the level was passed and whether the mode is Random. The next-level path starts
 * ProgressActivity with request 400. When that result comes back, onActivityResult clears the
 * per-round state, raises the stored unlock count when needed, advances
 * ItemClickListener.level_clicked and opens BaseFragmentActivity with the new questions. The Exit
 * button and the back key clear the same Utils fields and also blank mode_id.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

/*
 * It is used to show the summary of
 * every answered question and has decision to
 * move to next level
 * */
public class LevelSummary extends Activity
{
	Button btn_finish;
	Button btn_level_summery_next_retry_menu;
	Button btn_menu;
	TextView txt_view_level,
			 txt_view_mode,
			 txt_view_total_question,
			 txt_view_correct_answered,
			 txt_view_unanswered,
			 txt_view_tot_time_taken,
			 txt_view_level_completion_message,
			 txt_view_note_message_show;
	Bundle value;
	/**
	 * True when the level was passed; it comes from the "isMessageShow" extra and stays false
	 * without extras.
	 */
	private boolean isMessageShow = false;
	private SharedPreferences sharedPreferences;
	/**
	 * The questions of the level just played; the Retry button sends them back to
	 * BaseFragmentActivity.
	 */
	private ArrayList<QuestionData> questions;
	
	View view_lvl_complte_note_msg_sepratr;
	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_MOPUB_BANNER_AD_UNIT_ID";

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.level_summary);
		SettingAdds.getInstance(this);
		SettingAdds.getInstance(this).showAdds();
		
		AppBrain.init(this);
		banner = (MoPubBanner) findViewById(R.id.banner_level_summery);
		banner.load(bannerAdUnit);
		
		
		String total_question = null;
		String total_correct_answered_question=null;
		value = getIntent().getExtras();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (value != null)
		{
			total_question = value.getString("total_question");
			total_correct_answered_question = value.getString("total_correct_answered_question");
			isMessageShow=value.getBoolean("isMessageShow");
			questions=getIntent().getParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
			
		}

		// Maps the shared flag to a label, for example "2" becomes "Medium". Any other value
		// leaves mode null.
		String mode = null;
		if (Utils.mode_id.equals("1"))
			mode = "Easy";
		else if (Utils.mode_id.equals("2"))
			mode = "Medium";
		else if (Utils.mode_id.equals("3"))
			mode = "Hard";
		else if(Utils.mode_id.equals("0"))
		{
			mode = "Random";
		}
		
		// A final copy so that the click listener below can read the mode.
		final String mode_alert_dialog=mode;

		
		
		
		txt_view_level = (TextView) findViewById(R.id.txt_view_summery_level_text);
		txt_view_mode  = (TextView) findViewById(R.id.txt_view_summery_mode_text);
		txt_view_total_question = (TextView) findViewById(R.id.txt_view_summery_total_question_text);
		txt_view_correct_answered = (TextView) findViewById(R.id.txt_view_summery_correct_answer_text);
		txt_view_unanswered = (TextView) findViewById(R.id.txt_view_summery_unanswer_text);
		txt_view_tot_time_taken = (TextView) findViewById(R.id.txt_view_summery_tot_time_taken_text);
		txt_view_level_completion_message=(TextView) findViewById(R.id.txt_view_level_completion_message);
		txt_view_note_message_show=(TextView) findViewById(R.id.txt_view_note_message_show);
		view_lvl_complte_note_msg_sepratr=findViewById(R.id.view_lvl_complte_note_msg_sepratr);
		btn_finish = (Button) findViewById(R.id.btn_finish);
		btn_level_summery_next_retry_menu = (Button) findViewById(R.id.btn_level_summery_next_retry);
		
		
		// Taken from static state that ItemClickListener set, not from the intent.
		txt_view_level.setText(" " + ItemClickListener.level_clicked);
		txt_view_mode.setText(" " + mode);
		txt_view_total_question.setText(" " + total_question);
		txt_view_correct_answered.setText(" "+ total_correct_answered_question);
		txt_view_unanswered.setText(" "+Utils.totak_unAnswered_Question);
		txt_view_tot_time_taken.setText(" "+Utils.total_time_taken + "Sec");
		
		// If User passed the level then it will show message Level Completed
		if (isMessageShow)
		{
			txt_view_level_completion_message.setGravity(Gravity.CENTER);
			txt_view_level_completion_message.setText(getResources().getString(R.string.level_complete));
			txt_view_level_completion_message.setTextColor(Color.parseColor("#90d83c"));
			// Random always offers "Menu". Other modes offer "Next Level" after a pass and "Retry"
			// after a failure.
			if(mode.equals("Random"))
			{
				btn_level_summery_next_retry_menu.setText("Menu");
				btn_finish.setText("Exit");
			}else
			{
				btn_level_summery_next_retry_menu.setText("Next Level");
				btn_finish.setText("Exit");
			}
			
		}
		else
		{
			txt_view_level_completion_message.setGravity(Gravity.CENTER);
			txt_view_level_completion_message.setText(getResources().getString(R.string.level_fail));
			txt_view_level_completion_message.setTextColor(Color.parseColor("#B22222"));
			
			
			txt_view_note_message_show.setText(R.string.str_level_fail_note_msg);
			txt_view_note_message_show.setVisibility(View.VISIBLE);
			view_lvl_complte_note_msg_sepratr.setVisibility(View.VISIBLE);
			
			
			
			if(mode.equals("Random"))
			{
				btn_level_summery_next_retry_menu.setText("Menu");
				btn_finish.setText("Exit");
			}else
			{
				btn_level_summery_next_retry_menu.setText("Retry");
				btn_finish.setText("Exit");
			}
			
		}

		// Exit clears every per-round field, and mode_id too, before it closes this screen.
		btn_finish.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SettingAdds.getInstance(LevelSummary.this).showAdds();
				Utils.isRadioBtnChecked = false;
				Utils.answerTextRadioButton = "";
				Utils.answerTextCheckboxButtonfirst = "";
				Utils.answerTextCheckboxButtonSec = "";
				Utils.answerTextCheckboxButtonThird = "";
				Utils.answerTextCheckboxButtonFourth = "";
				Utils.isCheckBoxAnsButtonChecked = false;
				Utils.question_type = 0;
				Utils.isEditTextSubjectiveAnsFilled = "";
				Utils.question_Id = "";
				Utils.isAnswerCompleted = false;
				Utils.totak_unAnswered_Question = 0;
				Utils.mode_id = "";
				Utils.total_correct_answered = 0;
				Utils.choosed_ans = "";
				Utils.isAnswerCorrect = false;
				Utils.total_time_taken = 0;
				LevelSummary.this.finish();

			}
		});
		
		btn_level_summery_next_retry_menu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				SettingAdds.getInstance(LevelSummary.this).showAdds();
				// Random just resets state and closes, which leaves the Random grid underneath.
				if(mode_alert_dialog.equals("Random"))
				{
					setStaticInitialValue();
					finish();
				}
				else
					
				{
					
						if(isMessageShow)
						{
							CheckNetworkState c=new CheckNetworkState(LevelSummary.this);
							if(c.isNetworkAvailable())
							{
								// Example: with total_level 20, a pass on level 19 loads level 20,
								// while a pass on level 20 shows the "All … levels are completed"
								// dialog.
								if(Utils.total_level > ItemClickListener.level_clicked)
								{
									// Loads the next level's questions; the result arrives in onActivityResult
									startActivityForResult(new Intent(LevelSummary.this,ProgressActivity.class)
									.putExtra("progressbar_use", 5)
									.putExtra("mode_id", Utils.mode_id)
									.putExtra("app_id", getResources().getString(R.string.app_id))
									.putExtra("level_id", String.valueOf(ItemClickListener.level_clicked+1)),400);
								}
								else
								{
									
									CustomDialog dialog=new CustomDialog(LevelSummary.this,1);
									dialog.setTitle("Alert");
									dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
									dialog.setMessage("All "+mode_alert_dialog + " levels are completed");
									dialog.show();
								}
								
							}
							else
							{
								Toast.makeText(LevelSummary.this, "Network Not Available", Toast.LENGTH_LONG).show();
							}
						}
						else
						{
								// A failed level is replayed with the same question list after the
								// round state is cleared.
								setStaticInitialValue();
							  Intent intent = new Intent(LevelSummary.this, BaseFragmentActivity.class);
							  intent.putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions);
							  startActivity(intent);
							  finish();
						}
					}
				}

			
		});
		
		

	}
	
	
	/**
	 * Clears per-question and scoring state held in Utils before a level restarts, the next one
	 * starts or a Random round goes back to the menu; mode_id and level_clicked are left alone.
	 */
	private void setStaticInitialValue() {
		Utils.isRadioBtnChecked = false;
		Utils.answerTextRadioButton = "";
		Utils.answerTextCheckboxButtonfirst = "";
		Utils.answerTextCheckboxButtonSec = "";
		Utils.answerTextCheckboxButtonThird = "";
		Utils.answerTextCheckboxButtonFourth = "";
		Utils.isCheckBoxAnsButtonChecked = false;
		Utils.question_type = 0;
		Utils.isEditTextSubjectiveAnsFilled = "";
		Utils.question_Id = "";
		Utils.isAnswerCompleted = false;
		Utils.totak_unAnswered_Question = 0;
		Utils.total_correct_answered = 0;
		Utils.choosed_ans = "";
		Utils.isAnswerCorrect = false;

		Utils.isCountDownPaused = false; // Pause Or resume Current Count Down
										 // Timer
		Utils.choosed_ans = "";
		Utils.total_time_taken = 0;
	}


	@Override
	public void onBackPressed()
	{
		// The ad is shown first. The state is then cleared, and finishing waits for the exit
		// animation.
		SettingAdds.getInstance(this).showAdds();
		super.onBackPressed();
		Utils.isRadioBtnChecked = false;
		Utils.answerTextRadioButton = "";
		Utils.answerTextCheckboxButtonfirst = "";
		Utils.answerTextCheckboxButtonSec = "";
		Utils.answerTextCheckboxButtonThird = "";
		Utils.answerTextCheckboxButtonFourth = "";
		Utils.isCheckBoxAnsButtonChecked = false;
		Utils.question_type = 0;
		Utils.isEditTextSubjectiveAnsFilled = "";
		Utils.question_Id = "";
		Utils.isAnswerCompleted = false;
		Utils.totak_unAnswered_Question = 0;
		// Unlike setStaticInitialValue, this also blanks mode_id.
		Utils.mode_id = "";
		Utils.total_correct_answered = 0;
		Utils.choosed_ans = "";
		Utils.isAnswerCorrect = false;
		Utils.total_time_taken = 0;

		// This animates the root view, and the callback finishes the activity.
		ActivitySwitcher.animationOut(findViewById(R.id.level_summery_relative),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener()
				{
					@Override
					public void onAnimationFinished()
					{
						LevelSummary.this.finish();
					}
				});

		

	}
	
	
	@Override
	protected void onResume()
	{
		ActivitySwitcher.animationIn(
				findViewById(R.id.level_summery_relative),
				getWindowManager());
		super.onResume();
	}
	
	
	@Override
	protected void onDestroy()
	{
		if(banner!=null)
			banner.destroy();
		super.onDestroy();
	}
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// This handles the next-level result that the button listener requested with code 400.
		if(requestCode==400 && resultCode==RESULT_OK)
		{
			if(data!=null)
			{
				if(data.getExtras()!=null)
				{
					ArrayList<QuestionData>	questions = data.getExtras().getParcelableArrayList("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
					
					// Clears the scores and answers of the level just finished before the next
					// level starts.
					setStaticInitialValue();
					
							// Unlock the next level if the one just completed was the highest opened
							switch (Integer.parseInt(Utils.mode_id))
							{
							case 1:
								// Example: total_level 10, a stored value of 3 and level_clicked 3
								// store 4. Replaying level 2 leaves 3. With a stored value of 10,
								// nothing changes.
								if (Utils.total_level > sharedPreferences.getInt("tota_level_opened_easy", 1))
								{
									if (sharedPreferences.getInt("tota_level_opened_easy", 1) == ItemClickListener.level_clicked)
									{
										sharedPreferences.edit().putInt("tota_level_opened_easy",
												sharedPreferences.getInt("tota_level_opened_easy", 1) + 1).commit();
									}
								}
								break;
							case 2: // MEDIUM
								
								if (Utils.total_level > sharedPreferences.getInt("tota_level_opened_medium", 1))
								{
									if (sharedPreferences.getInt("tota_level_opened_medium", 1) == ItemClickListener.level_clicked)
									{
										sharedPreferences.edit().putInt("tota_level_opened_medium",
												sharedPreferences.getInt("tota_level_opened_medium", 1) + 1).commit();
									}
								}

								break;
							case 3:
								if (Utils.total_level > sharedPreferences.getInt("tota_level_opened_hard", 1))
								{
									if (sharedPreferences.getInt("tota_level_opened_hard", 1) == ItemClickListener.level_clicked)
									{
										sharedPreferences.edit().putInt("tota_level_opened_hard",
												sharedPreferences.getInt("tota_level_opened_hard", 1) + 1).commit();
									}
								}
								break;
							}
								// Advanced so that the next summary shows the new level number.
								// Mode "0" has no case above, so nothing is stored for it.
								ItemClickListener.level_clicked = ItemClickListener.level_clicked + 1;
					  // The new level's questions open in BaseFragmentActivity, and this summary
					  // closes.
					  Intent intent = new Intent(LevelSummary.this, BaseFragmentActivity.class);
					  intent.putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions);
					  startActivity(intent);
					  finish();
				}
			}
		}
		
		

	}
}
