/*
 * Shows one audio quiz question: it plays a clip with play/pause, replay and a seek bar, shows
 * four answer choices and runs the question's countdown. onCreateView reads the QuestionData
 * argument, binds the views, creates one MediaPlayer and, when the inherited timer view exists,
 * runs LoadAudio. LoadAudio prepares the clip off the UI thread, onPrepared starts playback and
 * the seek-progress loop, and onPostExecute fills in the texts and starts the timer on the first
 * load only. The chosen answer is not kept in the fragment but written to static fields on Utils.
 * The player lives until onDestroy releases it.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

import java.io.IOException;

public class FragmentAudioTypeQuestion extends ParentFragment implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		View.OnTouchListener, MediaPlayer.OnPreparedListener {

	/**
	 * Created once per view; replay resets and reloads this same instance rather than making a new
	 * one.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Clip length in milliseconds, set from getDuration in onPrepared; it is the denominator for
	 * progress and the base for seeking.
	 */
	private int lengthOfAudio;
	ImageView img_view_play_pause, img_View_replay;
	TextView textViewQuestion;
	RadioButton radio_btnAnsOptionOne, radio_btnAnsOptionTwo,
			radio_btnAnsOptionThree, radio_btnAnsOptionFour;
	private TextView radio_btnAnsOptionOne_text, radio_btnAnsOptionTwo_text,
			radio_btnAnsOptionThree_text, radio_btnAnsOptionFour_text;
	SeekBar seekbarAudioPlay;
	/**
	 * Set by replay so that reloading the clip does not start a second countdown timer in
	 * onPostExecute.
	 */
	boolean isReplayClicked = false;

	boolean isPlay = true;

	public RadioButton getRadio_btnAnsOptionTwo() {
		return radio_btnAnsOptionTwo;
	}

	public RadioButton getRadio_btnAnsOptionOne() {
		return radio_btnAnsOptionOne;
	}

	public RadioButton getRadio_btnAnsOptionThree() {
		return radio_btnAnsOptionThree;
	}

	public RadioButton getRadio_btnAnsOptionFour() {
		return radio_btnAnsOptionFour;
	}
	
	public String getRadio_btnAnsOptionOne_text() {
		return radio_btnAnsOptionOne_text.getText().toString();
	}

	public String getRadio_btnAnsOptionTwo_text() {
		return radio_btnAnsOptionTwo_text.getText().toString();
	}

	public String getRadio_btnAnsOptionThree_text() {
		return radio_btnAnsOptionThree_text.getText().toString();
	}

	public String getRadio_btnAnsOptionFour_text() {
		return radio_btnAnsOptionFour_text.getText().toString();
	}
	public ImageView getImg_view_play_pause() {
		return img_view_play_pause;
	}

	public ImageView getImg_View_replay() {
		return img_View_replay;
	}

	public SeekBar getSeekbarAudioPlay() {
		return seekbarAudioPlay;
	}

	/**
	 * Handler to update the seek bar progress on the UI thread.
	 */
	private final Handler handler = new Handler(); 
	/**
	 * Reposting this runnable forms the progress loop; updateSeekProgress reposts it only while
	 * the player is playing, so the loop ends on pause or when playback stops.
	 */
	private final Runnable seekProgressRunnable = new Runnable() {
		@Override
		public void run() {
			updateSeekProgress();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.question_type_audio, container, false);

		// get arguments from bundle
		Bundle bundle = getArguments();
		// The QuestionData goes into the inherited question field, which LoadAudio and the
		// countdown timer read later.
		if (bundle != null) {
			// get question details
			question = bundle
					.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
		}
		// inialize views

		textViewQuestion = (TextView) rootView
				.findViewById(R.id.audio_play_text_view_question);

		radio_btnAnsOptionOne = (RadioButton) rootView
				.findViewById(R.id.audio_play_radio_btn_ans_first);
		radio_btnAnsOptionTwo = (RadioButton) rootView
				.findViewById(R.id.audio_play_radio_btn_ans_second);
		radio_btnAnsOptionThree = (RadioButton) rootView
				.findViewById(R.id.audio_play_radio_btn_ans_third);
		radio_btnAnsOptionFour = (RadioButton) rootView
				.findViewById(R.id.audio_play_radio_btn_ans_fourth);
		
		radio_btnAnsOptionOne_text = (TextView) rootView
				.findViewById(R.id.audio_play_text_view_ans_first);
		radio_btnAnsOptionTwo_text = (TextView) rootView
				.findViewById(R.id.audio_play_text_view_ans_second);
		radio_btnAnsOptionThree_text = (TextView) rootView
				.findViewById(R.id.audio_play_text_view_ans_third);
		radio_btnAnsOptionFour_text = (TextView) rootView
				.findViewById(R.id.audio_play_text_view_ans_fourth);

		img_view_play_pause = (ImageView) rootView
				.findViewById(R.id.audio_img_view_play_pause);

		img_View_replay = (ImageView) rootView
				.findViewById(R.id.audio_img_view_stop_replay);

		seekbarAudioPlay = (SeekBar) rootView
				.findViewById(R.id.audio_SeekBar_audio_play);

		mediaPlayer = new MediaPlayer();

		// The fragment is the touch listener for the seek bar and both image buttons; onTouch
		// tells them apart by view id.
		seekbarAudioPlay.setOnTouchListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		img_view_play_pause.setOnTouchListener(this);
		img_View_replay.setOnTouchListener(this);
 
		// check on which radio button is clicked from the group of radiobuttons
		// number 1
		radio_btnAnsOptionOne
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						 // Each checked handler unchecks the other three itself so at most one
						 // stays selected, and records that option's text and its letter, a to d,
						 // in Utils; the resulting uncheck events reach the other handlers with
						 // isChecked false, and they do nothing.
						 if (isChecked) {
							 Utils.isRadioBtnChecked = true;
							 radio_btnAnsOptionTwo.setChecked(false);
							 radio_btnAnsOptionThree.setChecked(false);
							 radio_btnAnsOptionFour.setChecked(false);
							 Utils.answerTextRadioButton = getRadio_btnAnsOptionOne_text();
							 Utils.choosed_ans = "a";
						 }

					}
				});
		// number 2
		radio_btnAnsOptionTwo
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						 if (isChecked) {
							 Utils.isRadioBtnChecked = true;
							 radio_btnAnsOptionOne.setChecked(false);
							 radio_btnAnsOptionThree.setChecked(false);
							 radio_btnAnsOptionFour.setChecked(false);
							 Utils.answerTextRadioButton = getRadio_btnAnsOptionTwo_text();
							 Utils.choosed_ans = "b";
						 }
					}
				});
		// number 3
		radio_btnAnsOptionThree
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						 if (isChecked) { 
							 Utils.isRadioBtnChecked = true;

							 radio_btnAnsOptionTwo.setChecked(false);
							 radio_btnAnsOptionOne.setChecked(false);
							 radio_btnAnsOptionFour.setChecked(false);
							 Utils.answerTextRadioButton = getRadio_btnAnsOptionThree_text();
							 Utils.choosed_ans = "c";
						 }
					}
				});
		// number 4
		radio_btnAnsOptionFour
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						 if (isChecked) {
							 Utils.isRadioBtnChecked = true;
							 radio_btnAnsOptionTwo.setChecked(false);
							 radio_btnAnsOptionThree.setChecked(false);
							 radio_btnAnsOptionOne.setChecked(false);
							 Utils.answerTextRadioButton = getRadio_btnAnsOptionFour_text();
							 Utils.choosed_ans = "d";
						 }

					}
				});

		// start loading the music
		if (textViewTimer != null) {
			// Loading starts only when the inherited textViewTimer is set, because onPostExecute
			// hands that view to the countdown timer.
			new LoadAudio().execute();
		}

		return rootView;
	}

	private void updateSeekProgress() {
		try {
			// Progress is a percentage: at 15000 ms into a 60000 ms clip the float division gives
			// 0.25, and times 100 that is 25.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				seekbarAudioPlay.setProgress((int) (((float) mediaPlayer
						.getCurrentPosition() / lengthOfAudio) * 100));
				// Runs again after about 1 ms to keep the bar in step while playing; once
				// isPlaying is false nothing reposts and the loop stops.
				handler.postDelayed(seekProgressRunnable, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCompletion(MediaPlayer completedPlayer) {
		
	}
 
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

		// The buffered percent goes straight into secondary progress, on the same 0 to 100 scale
		// that updateSeekProgress uses for the primary progress.
		seekbarAudioPlay.setSecondaryProgress(percent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		/** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position */

		if (v.getId() == R.id.audio_SeekBar_audio_play) {
			// Seeking happens only when the finger lifts and only while playing, so dragging the
			// bar of a paused clip moves the bar but not the playback position.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mediaPlayer.isPlaying()) {
					SeekBar tmpSeekBar = (SeekBar) v;
					// The bar takes the touch first, so its progress is where the finger was lifted.
					tmpSeekBar.onTouchEvent(event);
					// Integer math divides first: for a 60000 ms clip at progress 25 this is 600 *
					// 25 = 15000 ms; for lengths not divisible by 100 the remainder is dropped
					// before multiplying.
					mediaPlayer.seekTo(lengthOfAudio / 100
							* tmpSeekBar.getProgress());
				}
			}
		}

		/** ImageButton onTouch event handler. Method which start/pause mediaPlayer playback */

		if (v.getId() == R.id.audio_img_view_play_pause) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				playPauseAudio();
			}
		}

		if (v.getId() == R.id.audio_img_view_stop_replay) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				replayAudio();
			}
		}

		// Returning false leaves the event unconsumed, so each view still runs its own touch
		// handling afterwards.
		return false;
	}

	// method to restart music
	private void replayAudio() {
		// reset puts the player back in its idle state, which the setDataSource call in the new
		// LoadAudio requires.
		mediaPlayer.reset();
		try {
			seekbarAudioPlay.setProgress(0);
			isReplayClicked = true;
			new LoadAudio().execute();

		} catch (Exception e) {
		}
		// A replay from the paused state switches the icon back to pause, since onPrepared starts
		// playback again.
		if (isPlay == false) {
			img_view_play_pause.setImageResource(R.drawable.pause_btn_press);
			isPlay = true;
		}
		updateSeekProgress();
	}

	// method to play or pause music
	private void playPauseAudio() {
		
		// start playing
		mediaPlayer.start();
		// start runs before this branch, so when isPlay is true the player is started and at once
		// paused, ending with the play icon; when false it ends playing with the pause icon.
		if (isPlay) {
			img_view_play_pause
					.setImageResource(R.drawable.music_play_btn_press);
			// pause
			mediaPlayer.pause();
			isPlay = false;
		} else {
			img_view_play_pause
					.setImageResource(R.drawable.pause_btn_press);
			mediaPlayer.start();
			isPlay = true;
			// The progress loop ended with the pause, so it starts again with playback.
			updateSeekProgress();
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	@Override
	public void onDestroy() {
		// The clip's player goes with its question, when Next replaces it or the level closes.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (mp != null) {
			mp.start();
		}
		// The duration is read before the first progress update, which divides by it.
		lengthOfAudio = mp.getDuration();
		// Updating progress bar
		updateSeekProgress();
	}

	// Async task to download music from url and play
	class LoadAudio extends AsyncTask<Void, Void, Void> {

		// Show Progress bar before loading

		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog ignores outside touches while the clip loads and is dismissed at the end
			// of onPostExecute.
			mProgressDialog = new ProgressDialog(getActivity());
			// Set progressdialog icon
			mProgressDialog.setIcon(R.drawable.ic_launcher);

			// Set progressdialog title
			mProgressDialog.setTitle("Logging...");

			// Set progressdialog message
			mProgressDialog.setMessage("Downloading Audio");
			mProgressDialog.setIndeterminate(false);

			// Prevent cancelling on outside touch
			mProgressDialog.setCanceledOnTouchOutside(false);

			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
				System.out.println("audio path is"
						+ question.getQuestionPicture());
				try {

					// setDataSource and the synchronous prepare run on the background thread so
					// the UI is not blocked while the clip is fetched; errors are printed or
					// ignored, and the task still returns normally.
					mediaPlayer.setDataSource(question.getQuestionPicture());

					try {

						 // Registered before prepare so that onPrepared is in place when
						 // preparation completes.
						 mediaPlayer.setOnPreparedListener(FragmentAudioTypeQuestion.this);  

						mediaPlayer.prepare();

					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {

				}
				return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A question left while its clip loaded has no screen left to fill in.
			if (getActivity() == null) {
				return;
			}
			// The question number comes from the hosting activity, which must be a
			// BaseFragmentActivity or this cast fails.
			int question_no = ((BaseFragmentActivity) getActivity())
					.getCurrentQuestionIndex();

			textViewQuestion.setText("Q" + question_no + ". "
					+ question.getQuestion_description());

			// The empty-string prefix turns a null option into the text "null" rather than passing
			// null to setText.
			radio_btnAnsOptionOne_text
					.setText("" + question.getAnswer_option_one());
			radio_btnAnsOptionTwo_text
					.setText("" + question.getAnswer_option_two());
			radio_btnAnsOptionThree_text
					.setText("" + question.getAnswer_option_three());
			radio_btnAnsOptionFour_text
					.setText("" + question.getAnswer_option_four()); 
			
			// start timer
			if (!isReplayClicked) {
			
			 // Starts the countdown 500 ms later, on the first load only; its length is the
			 // solving time times 1000, so 45 becomes 45000 ms, ticking every 1000 ms.
			 final Handler handle = new Handler();
			 handle.postDelayed(new Runnable() {
			
			 public void run() {
			
			 try {
			 // start timer
			 timer = new MyCountDownTimer(
					 FragmentAudioTypeQuestion.this,
			 textViewTimer, question
			 .getQuestionSolvingTime() * 1000,
			 1000);
			 timer.start();
			
			 } catch (Exception e) {
			
			 }
			 }
			 }, 500);
			}
			 // dismiss progress bar
			mProgressDialog.dismiss(); 
		}

	}
}
