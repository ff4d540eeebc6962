/*
 * Counts down the answer time for one quiz question through a Handler and updates a text view at
 * each interval. When time runs out, it locks the audio controls and shows a timeout dialog if no
 * answer was given. It also sets the shared submit button to Next and shows the left and right
 * views. Ticks stop early once the shared answer-completed flag is set, and the seconds used are
 * then added to a running total. While the shared pause flag is set, the countdown does not
 * decrease. The newest instance is kept in a static field for getInstance, and start must run
 * before cancel.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialogBuilder;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.FragmentAudioTypeQuestion;

public class MyCountDownTimer {
	private TextView timer;
	private Fragment fragment;
	public Handler handler;
	private Runnable counter;
	private long millisInFuture;
	private long countDownInterval;
	/**
	 * Full limit kept unchanged, so timeTaken can subtract the remaining time from it.
	 */
	private long QuestionAnsTime;
	public boolean isFinished=false;
	/**
	 * Checked at the top of each tick, so a tick that reaches run after cancel does nothing.
	 */
	boolean status=false;
	CustomDialogBuilder qustomDialogBuilder;
	public static MyCountDownTimer countDownTimer;
	public static MyCountDownTimer getInstance(){
		return countDownTimer;
	}
	public MyCountDownTimer(Fragment fragment, TextView edit_Text_timer,
			long timeroflimit, long countdowninterval) {
		this.timer = edit_Text_timer;
		this.fragment = fragment;
		millisInFuture = timeroflimit;
		this.countDownInterval = countdowninterval;
		this.QuestionAnsTime = timeroflimit;
		// Each new timer replaces the static instance, so getInstance returns only the most recent
		// one.
		countDownTimer=MyCountDownTimer.this;

	}

	public void start() {
		// A question left before its countdown was due gets none.
		if (!fragment.isAdded()) {
			return;
		}
		status=true;
		handler = new Handler();
		Log.v("status", "starting");
		counter = new Runnable() {
			@Override
			public void run() {
				if(status) {
				if (millisInFuture <= 0) {
					
					isFinished=true;
					// question type 5 is the audio question
					if (Utils.question_type == 5) {
						if (((FragmentAudioTypeQuestion) fragment)
								.getMediaPlayer().isPlaying()) {
							((FragmentAudioTypeQuestion) fragment)
									.getMediaPlayer().stop();
						}
						((FragmentAudioTypeQuestion) fragment)
								.getImg_view_play_pause().setEnabled(false);
						((FragmentAudioTypeQuestion) fragment)
								.getImg_View_replay().setEnabled(false);
						((FragmentAudioTypeQuestion) fragment)
						.getSeekbarAudioPlay().setEnabled(false);
					}
					
					
					if (!Utils.isAnswerCompleted) {
						try{
							CustomDialog dialog = new CustomDialog(
									fragment.getActivity(), 2);
							dialog.setTitle("Alert");
							dialog.setTitleColor(fragment.getActivity().getResources()
									.getColor(R.color.dialog_title_txt_color));
							dialog.setMessage(fragment.getActivity().getResources().getString(R.string.time_out_msg));
							dialog.show();					
						}catch (Exception e){}
					}

					BaseFragmentActivity.getSubmit_btn().setText("Next");
					BaseFragmentActivity.getChkBox_feedback().setVisibility(
							View.GONE);
					BaseFragmentActivity.getView_left().setVisibility(
							View.VISIBLE);
					BaseFragmentActivity.getView_right().setVisibility(
							View.VISIBLE);
					cancel();
				} else {
					Log.v("status", Long.toString(millisInFuture)
							+ " seconds remain");
					if(Utils.isAnswerCompleted){
						
						timeTaken();
						cancel();
						
						if (Utils.question_type == 5) {
							if (((FragmentAudioTypeQuestion) fragment)
									.getMediaPlayer().isPlaying()) {
								((FragmentAudioTypeQuestion) fragment)
										.getMediaPlayer().stop();
							}
							((FragmentAudioTypeQuestion) fragment)
									.getImg_view_play_pause().setEnabled(false);
							((FragmentAudioTypeQuestion) fragment)
									.getImg_View_replay().setEnabled(false);
							((FragmentAudioTypeQuestion) fragment)
							.getSeekbarAudioPlay().setEnabled(false);
						}
					}else {
						if (!Utils.isCountDownPaused) {
							// Example: a limit of 30000 with an interval of 1000 gives 29000 on
							// the first tick, shown as 29. At 9000 it shows 09, and the tick after
							// 00 takes the timeout branch.
							millisInFuture -= countDownInterval;
							
							if (millisInFuture < 10000) {
								timer.setText("0" + millisInFuture / 1000);
							} else {
								timer.setText("" + millisInFuture / 1000);
							}
						}
						
						// The tick reposts itself while paused too, so the countdown resumes
						// without another start call.
						handler.postDelayed(this, countDownInterval);
					}
					
				}
				}
			}

			
		};

		// The first tick fires one interval after start, not at once.
		handler.postDelayed(counter, countDownInterval);
	
	}
	
	
	protected void timeTaken(){
		
		// Counts whole seconds used, by integer division: a limit of 30000 with 18500 left adds 30
		// - 18 = 12.
		Utils.total_time_taken += (QuestionAnsTime/1000 - millisInFuture/1000);
		System.out.println("total taken time is:"+Utils.total_time_taken);
		
	}
	public void cancel() {

		status=false;
		// handler is created only in start, so cancel needs a start that got past the isAdded
		// check first.
		handler.removeCallbacks(counter);
		
		

	}

}
