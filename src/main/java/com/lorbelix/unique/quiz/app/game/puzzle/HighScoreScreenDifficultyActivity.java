/*
 * Lets the player pick a difficulty for viewing high scores, then opens the matching high-score
 * level screen. Each difficulty has a front and a back ImageButton inside a ViewAnimator. A touch
 * on the enabled side flips the animator, may play a click sound, and 450 ms later, if
 * CheckNetworkState reports a connection, starts ProgressActivity for a result with a mode id and
 * request code: Easy is "1"/100, Medium "2"/200 and Hard "3"/300. onActivityResult maps the
 * request code back to HighScoreLevelEasyActivity, HighScoreLevelMediumActivity or
 * HighScoreLevelHardActivity and passes on the level count from the reply. Two banners and the
 * MediaPlayer are created in onCreate and released in onDestroy.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

public class HighScoreScreenDifficultyActivity extends Activity
{
	/**
	 * Default preferences, read on every touch for the "shared_pref_for_sound" switch; a missing
	 * key counts as sound on.
	 */
	SharedPreferences sharedPreferences;
	private ImageButton img_btn_easy,img_btn_easy_one,img_btn_med,img_btn_med_one,img_btn_hard,img_btn_hard_one,img_btn_random,img_btn_random_one;

	// Each difficulty has a front and a back button; only one side accepts touches at a time
	private boolean isEasyButtonClick = true,isEasyButtonOneClick = false,isMedButtonClick = true,
			isMedButtonOneClick = false,isHardButtonClick = true,isHardButtonOneClick=false;
	/**
	 * One player shared by all six buttons, created once in onCreate.
	 */
	private MediaPlayer mp;
	
	private MoPubBanner banner_top;
	private MoPubBanner banner;
	
	/**
	 * The same ad unit id is passed to the load call of both banners.
	 */
	private String bannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and the
		// banner load and listener setup would throw.
		setContentView(R.layout.difficulty_layout);
		
        SettingAdds.getInstance(this);
        AppBrain.init(this);
		
		// Both banners load the same ad unit and are destroyed in onDestroy.
		banner = (MoPubBanner) this.findViewById(R.id.banner_difficulty);
		banner_top = (MoPubBanner) this.findViewById(R.id.banner_difficulty_top);
		banner.load(bannerAdUnit);
		banner_top.load(bannerAdUnit);

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		img_btn_easy = (ImageButton) findViewById(R.id.img_btn_easy);
		img_btn_med = (ImageButton) findViewById(R.id.img_btn_medium);
		img_btn_hard = (ImageButton) findViewById(R.id.img_btn_hard);
		img_btn_random = (ImageButton) findViewById(R.id.img_btn_random);
		
		img_btn_easy_one = (ImageButton) findViewById(R.id.img_btn_easy_one);
		img_btn_med_one = (ImageButton) findViewById(R.id.img_btn_medium_one);
		img_btn_hard_one = (ImageButton) findViewById(R.id.img_btn_hard_one);
		img_btn_random_one = (ImageButton) findViewById(R.id.img_btn_random_one);
		
		// The random pair is hidden and gets no touch listener below, so only three difficulties
		// can be chosen on this screen.
		img_btn_random.setVisibility(View.GONE);
		img_btn_random_one.setVisibility(View.GONE);
		
		// Each ViewAnimator holds one difficulty's front and back button. It is declared final so
		// the anonymous listeners can capture it.
		final ViewAnimator viewAnimatoreasy = (ViewAnimator) findViewById(R.id.viewFlipperEasy);
		
		final ViewAnimator viewAnimatorMed = (ViewAnimator) findViewById(R.id.viewFlipperMed);
		
		final ViewAnimator viewAnimatorHard = (ViewAnimator) findViewById(R.id.viewFlipperHard);
		
		img_btn_easy.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN starts a flip, and only while this side is enabled. The flag is
				// cleared at once, and the back side stays disabled until the delayed runnable
				// enables it, so repeated taps during the 450 ms wait are ignored.
				if (event.getAction() == MotionEvent.ACTION_DOWN && isEasyButtonClick) {
					isEasyButtonClick = false;
					AnimationFactory.flipTransition(viewAnimatoreasy, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
						mp.start();
					}
					
					// The Handler is created on the main thread, so the follow-up runs there 450
					// ms after the flip has started.
					final Handler thrd = new Handler();
					thrd.postDelayed(new Runnable() {
						public void run() {
							
							
							
							CheckNetworkState c=new CheckNetworkState(HighScoreScreenDifficultyActivity.this);
							// Without a connection only a toast is shown. Either way the other
							// side is enabled afterwards, so the player can flip back and retry.
							if(c.isNetworkAvailable())
							{

								// Request code 100 with mode_id "1" is the pair that
								// onActivityResult matches to open HighScoreLevelEasyActivity;
								// app_id comes from a string resource.
								startActivityForResult(new Intent(HighScoreScreenDifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id","1").putExtra("app_id", getResources().getString(R.string.app_id)), 100);
							}else
							{
								// The literal 1 is the value of Toast.LENGTH_LONG.
								Toast.makeText(HighScoreScreenDifficultyActivity.this, "Internet Not Available.", 1).show();
							}
	                        
	 						// The back side is enabled only at this point, so both sides stay
	 						// locked while the delayed step runs.
	 						isEasyButtonOneClick = true;
						}
					}, 450);
					
				}
				// Returning true consumes every event, including MOVE and UP, not just the
				// ACTION_DOWN handled above.
				return true;
			}
        	
        });
		
		img_btn_easy_one.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This mirrors the front handler: the back side flips the same animator back,
				// requests the same easy data with request code 100, and re-enables the front side
				// after the delay.
				if (event.getAction() == MotionEvent.ACTION_DOWN && isEasyButtonOneClick) {
					isEasyButtonOneClick = false;
					AnimationFactory.flipTransition(viewAnimatoreasy, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
						mp.start();
					}
					
					final Handler thrd = new Handler();
					thrd.postDelayed(new Runnable() {
						public void run() {
							
							
							CheckNetworkState c=new CheckNetworkState(HighScoreScreenDifficultyActivity.this);
							if(c.isNetworkAvailable())
							{

								startActivityForResult(new Intent(HighScoreScreenDifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id","1").putExtra("app_id", getResources().getString(R.string.app_id)), 100);
							}else
							{
								Toast.makeText(HighScoreScreenDifficultyActivity.this, "Internet Not Available.", 1).show();
							}
	                        isEasyButtonClick = true;
						}
					}, 450);
					
				}
				return true;
			}
    	
    });
		
		// The medium pair follows the same front/back handshake with mode_id "2" and request code
		// 200.
		img_btn_med.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && isMedButtonClick) {
					isMedButtonClick = false;
					AnimationFactory.flipTransition(viewAnimatorMed, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
						mp.start();
					}
					
					final Handler thrd = new Handler();
					thrd.postDelayed(new Runnable() {
						public void run() {
							
							CheckNetworkState c=new CheckNetworkState(HighScoreScreenDifficultyActivity.this);
							if(c.isNetworkAvailable())
							{

								startActivityForResult(new Intent(HighScoreScreenDifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id","2").putExtra("app_id", getResources().getString(R.string.app_id)), 200);
							}else
							{
								Toast.makeText(HighScoreScreenDifficultyActivity.this, "Internet Not Available.", 1).show();
							}
	                        
	                        isMedButtonOneClick = true;
						}
					}, 450);
					
				}
				return true;
			}
        	
        });
		
		img_btn_med_one.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && isMedButtonOneClick) {
					isMedButtonOneClick = false;
					AnimationFactory.flipTransition(viewAnimatorMed, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
						mp.start();
					}
					
					final Handler thrd = new Handler();
					thrd.postDelayed(new Runnable() {
						public void run() {
							
							
							CheckNetworkState c=new CheckNetworkState(HighScoreScreenDifficultyActivity.this);
							if(c.isNetworkAvailable())
							{

								startActivityForResult(new Intent(HighScoreScreenDifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id","2").putExtra("app_id", getResources().getString(R.string.app_id)), 200);
							}else
							{
								Toast.makeText(HighScoreScreenDifficultyActivity.this, "Internet Not Available.", 1).show();
							}
	                        
	                        isMedButtonClick = true;
						}
					}, 450);
					
				}
				return true;
			}
    	
    });
		
		// The hard pair follows the same handshake with mode_id "3" and request code 300.
		img_btn_hard.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && isHardButtonClick) {
					isHardButtonClick = false;
					AnimationFactory.flipTransition(viewAnimatorHard, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
						mp.start();
					}
					
					final Handler thrd = new Handler();
					thrd.postDelayed(new Runnable() {
						public void run() {
							
							
							CheckNetworkState c=new CheckNetworkState(HighScoreScreenDifficultyActivity.this);
							if(c.isNetworkAvailable())
							{

								startActivityForResult(new Intent(HighScoreScreenDifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id","3").putExtra("app_id", getResources().getString(R.string.app_id)), 300);
							}else
							{
								Toast.makeText(HighScoreScreenDifficultyActivity.this, "Internet Not Available.", 1).show();
							}
	                        
	                        isHardButtonOneClick = true;
						}
					}, 450);
					
				}
				return true;
			}
        	
        });
		
		img_btn_hard_one.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && isHardButtonOneClick) {
					isHardButtonOneClick = false;
					AnimationFactory.flipTransition(viewAnimatorHard, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
						mp.start();
					}
					
					final Handler thrd = new Handler();
					thrd.postDelayed(new Runnable() {
						public void run() {
							
							
							CheckNetworkState c=new CheckNetworkState(HighScoreScreenDifficultyActivity.this);
							if(c.isNetworkAvailable())
							{

								startActivityForResult(new Intent(HighScoreScreenDifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id","3").putExtra("app_id", getResources().getString(R.string.app_id)), 300);
							}else
							{
								Toast.makeText(HighScoreScreenDifficultyActivity.this, "Internet Not Available.", 1).show();
							}
	                        
	                        isHardButtonClick = true;
						}
					}, 450);
					
				}
				return true;
			}
        	
        });
	}



	@Override
	public void onBackPressed() {
		// The exit animation runs first. Only when it finishes are showAdds called and the
		// activity finished; the default back handling is never invoked.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_difficulty),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener(){

					@Override
					public void onAnimationFinished() {
						
						SettingAdds.getInstance(HighScoreScreenDifficultyActivity.this).showAdds();
						HighScoreScreenDifficultyActivity.this.finish();	
					}

		});

	}




	@Override
	protected void onDestroy() {
		// Both banners and the button sound are released here.
		if (banner != null) {
		        banner.destroy();
		    }
		if (banner_top != null) {
		        banner_top.destroy();
		    }
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}


	 @Override
		protected void onResume() {
		    // The entry animation on the root layout plays on every resume, including the return
		    // from ProgressActivity.
		    ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_difficulty),
		            getWindowManager());
			 super.onResume();
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {

			super.onActivityResult(requestCode, resultCode, data);

			// A null reply is ignored for every request code, so it neither opens a screen nor
			// shows an error.
			if(data!=null)
			{
				// Both "response_quiz_total_level" and "response_mode_id" must be present; a
				// RESULT_OK reply missing either does nothing. Only the level count is forwarded,
				// parsed from a String: for example "12" becomes the int 12 under "total_level". A
				// non-numeric string makes Integer.parseInt throw NumberFormatException.
				if(requestCode == 100 && resultCode == Activity.RESULT_OK )
				{
					System.out.println("if part 1 is aclledddddddddddddddddddd");

					if(data.hasExtra("response_quiz_total_level")&& data.hasExtra("response_mode_id"))
					{


						String quiz_total_level = data.getExtras().getString("response_quiz_total_level");
						Intent i = new Intent(this, HighScoreLevelEasyActivity.class);
						i.putExtra("total_level", Integer.parseInt(quiz_total_level));
						
						
						startActivity(i);
						// Finishing removes this screen from the back stack, so pressing back on
						// the level screen does not return here.
						finish();

					}
                   
					
				}else if(requestCode == 100 && resultCode == Activity.RESULT_CANCELED  && data.hasExtra("error"))
				{

					// A cancelled reply is reported only when it carries an "error" extra, whose
					// text is shown as is.
					Toast.makeText(HighScoreScreenDifficultyActivity.this, data.getExtras().getString("error"), 1).show();

				}
				// Medium request code 200 gets the same handling and opens
				// HighScoreLevelMediumActivity.
				if(requestCode == 200 && resultCode == Activity.RESULT_OK)
				{
					System.out.println("if part 2 is aclled");

					if(data.hasExtra("response_quiz_total_level")&& data.hasExtra("response_mode_id"))
					{

						String quiz_total_level = data.getExtras().getString("response_quiz_total_level");
						Intent i = new Intent(this, HighScoreLevelMediumActivity.class);
						i.putExtra("total_level", Integer.parseInt(quiz_total_level));
						
						
						startActivity(i);
						finish();

					}

				
				}
				else if(requestCode == 200 && resultCode == Activity.RESULT_CANCELED  && data.hasExtra("error"))
				{

					Toast.makeText(HighScoreScreenDifficultyActivity.this, data.getExtras().getString("error"), 1).show();

				}
				// Hard request code 300 opens HighScoreLevelHardActivity. The three blocks are
				// separate ifs, but each needs a different request code, so at most one of them
				// runs.
				if(requestCode == 300 && resultCode == Activity.RESULT_OK )
				{
					System.out.println("if part  3 is aclled");

					if(data.hasExtra("response_quiz_total_level")&& data.hasExtra("response_mode_id"))
					{

						String quiz_total_level = data.getExtras().getString("response_quiz_total_level");
						Intent i = new Intent(this, HighScoreLevelHardActivity.class);
						i.putExtra("total_level", Integer.parseInt(quiz_total_level));
						
						
						startActivity(i);
						finish();

					}

					
				}else if(requestCode == 300 && resultCode == Activity.RESULT_CANCELED  && data.hasExtra("error"))
				{

					Toast.makeText(HighScoreScreenDifficultyActivity.this, data.getExtras().getString("error"), 1).show();

				}
			}
		}

		
}
