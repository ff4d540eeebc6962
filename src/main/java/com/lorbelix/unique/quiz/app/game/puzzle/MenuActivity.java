/*
 * Runs the main menu: onCreate sets up two ad banners and the ad libraries and keeps this menu in
 * a static field, and if no user id is saved it opens a progress screen when a network is present.
 * Each of four menu entries (play, settings, score, high score) is a pair of image buttons sharing
 * one flip animator, and a pair of boolean flags decides which of the two reacts. An accepted
 * press flips the animator, plays a click sound unless sound is turned off, and 450 ms later opens
 * the matching screen and arms the partner button. Back opens an exit dialog, and onDestroy frees
 * the banners, the sound and the shared ads.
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
import com.applovin.sdk.AppLovinSdk;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialogUserRegistration;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

public class MenuActivity extends Activity {
	/**
	 * Each entry has two flags: the plain flag gates the front button and starts true, and the One
	 * flag gates the back button and starts false. A press clears its own flag at once, so more
	 * touches during the 450 ms delay do nothing. The delayed task then sets the partner flag, so
	 * only the other button reacts next.
	 */
	private boolean isPlayButtonClicked = true;
	private boolean isPlayButtonOneClicked = false;
	private boolean isSettingButtonClicked = true;
	private boolean isSettingButtonOneClicked = false;
	private boolean isScoreButtonClicked = true;
	private boolean isScoreButtonOneClicked = false;
	private boolean isHighScoreButtonClicked = true;
	private boolean isHighScoreButtonOneClicked = false;
	ImageButton play_img_btn;
	ImageButton play_img_btn_one;
	ImageButton setting_img_btn;
	ImageButton setting_img_btn_one;
	ImageButton score_img_btn;
	ImageButton score_img_btn_one;
	ImageButton high_score_img_btn;
	ImageButton high_score_btn_one;

	/**
	 * Click sound played on every accepted press when the sound preference allows it; released in
	 * onDestroy.
	 */
	private MediaPlayer mp;
	private SharedPreferences sharedPreferences;
	private MoPubBanner banner;
	private MoPubBanner banner_top;
	private String bannerAdUnit="YOUR_MOPUB_AD_UNIT_ID";
	/**
	 * This holds the latest created menu, so other screens can reach it through getInstance; it is
	 * null until onCreate runs and again once that menu is destroyed.
	 */
	public static MenuActivity menuActivity;
	public static MenuActivity getInstance()
	{

		return menuActivity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_layout);
		SettingAdds.getInstance(this);
		
		SettingAdds.getInstance(this).setPriority();
		AppBrain.init(this);//for displaying ads
		banner=(MoPubBanner)findViewById(R.id.banner_menu);
		banner_top=(MoPubBanner)findViewById(R.id.banner_menu_top);
		// Both banners load the same ad unit id, and onDestroy destroys both.
		banner.load(bannerAdUnit);
		banner_top.load(bannerAdUnit);		
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(MenuActivity.this);
		mp = MediaPlayer.create(MenuActivity.this, R.raw.button_pressed_sound);
		menuActivity=MenuActivity.this;
		play_img_btn = (ImageButton) findViewById(R.id.play_img_btn);
		play_img_btn_one = (ImageButton) findViewById(R.id.play_img_btn_one);

		setting_img_btn = (ImageButton) findViewById(R.id.setting_img_btn);
		setting_img_btn_one = (ImageButton) findViewById(R.id.setting_img_btn_one);

		score_img_btn = (ImageButton) findViewById(R.id.score_img_btn);
		score_img_btn_one = (ImageButton) findViewById(R.id.score_img_btn_one);
		
		high_score_img_btn = (ImageButton) findViewById(R.id.high_score_img_btn);
		high_score_btn_one = (ImageButton) findViewById(R.id.high_score_img_btn_one);
		
		
		// One flip animator per menu entry, in the order play, settings, score, high score; both
		// buttons of an entry flip the same animator.
		final ViewAnimator viewAnimator = (ViewAnimator) findViewById(R.id.viewFlipper);
		final ViewAnimator viewAnimatorone = (ViewAnimator) findViewById(R.id.viewFlipperOne);
		final ViewAnimator viewAnimatortwo = (ViewAnimator) findViewById(R.id.viewFlipperTwo);
		final ViewAnimator viewAnimatorThree = (ViewAnimator) findViewById(R.id.viewFlipperThree);
		AppLovinSdk.initializeSdk(this);
		AppBrain.init(this);//for displaying ads
		
		
		// Used only by the network check below, which runs only when no user id is saved.
		CheckNetworkState checkNetworkState = new CheckNetworkState(MenuActivity.this);
		// No user id is stored yet.
		if(sharedPreferences.getString("user_id", "").equals("")) {
			
			// checking network is present or not
			if(checkNetworkState.isNetworkAvailable()) {
				//here we are opening progress bar for displaying screen
				startActivity(new Intent(MenuActivity.this , ProgressActivity.class).putExtra("progressbar_use", 1)
						.putExtra("mode_id", "1")
						.putExtra("app_id", getResources().getString(R.string.app_id)));
			}else {
				
				// The progress screen is not opened in this case, and the check runs again the
				// next time a menu is created.
				Toast.makeText(MenuActivity.this, "No Network Connection", Toast.LENGTH_LONG).show();
			}
		}
		
		play_img_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Acts only on a touch-down while the front play flag is set; moves and releases
				// fall through to the return.
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isPlayButtonClicked) {
					System.out.println("play_img_btn "+isPlayButtonClicked);
					isPlayButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimator,
							AnimationFactory.FlipDirection.LEFT_RIGHT);

					// Sound counts as on when the preference has never been written.
					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					// The next screen opens 450 ms after the flip starts, so the flip shows before
					// the new screen covers the menu.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this, DifficultyActivity.class);
							startActivity(i);
							System.out.println("Intent play_img_btn "+isPlayButtonOneClicked);
							// The back play button is armed only after the new screen has been
							// started, so it ignores touches until then.
							isPlayButtonOneClicked = true;
							System.out.println("one is clicked");
						}
					}, 450);
				
				}

				// Returning false leaves the touch unconsumed, so the button's own press handling
				// still runs. The back buttons return true and consume every touch, whether it was
				// accepted or not.
				return false;
				
			}

		});
		
		play_img_btn_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Mirror of the front play button: it flips the same animator back and re-arms the
				// front button once DifficultyActivity has been started.
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isPlayButtonOneClicked) {
					System.out.println("play_img_btn_one "+isPlayButtonOneClicked);
					isPlayButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimator,
							AnimationFactory.FlipDirection.LEFT_RIGHT);

					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this, DifficultyActivity.class);
							startActivity(i);
							System.out.println("Intent play_img_btn_one "+isPlayButtonClicked);
							isPlayButtonClicked = true;
							System.out.println("two is clicked");
						}
					}, 450);
				
				}

				return true;
			}
		});

		// The settings pair uses the same flag handshake as the play pair, on the second animator,
		// and opens SettingActivity.
		setting_img_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isSettingButtonClicked) {
					isSettingButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatorone,
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
						
							Intent i = new Intent(MenuActivity.this,
									SettingActivity.class);
							startActivity(i);
							isSettingButtonOneClicked = true;
			
						}
					}, 450);
				
				}

				return false;
			}

		});

		setting_img_btn_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isSettingButtonOneClicked) {
					isSettingButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatorone,
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this,
									SettingActivity.class);
							startActivity(i);
							isSettingButtonClicked = true;
							
						}
					}, 450);
				
				}

				return true;
			}

		});

		// The score pair uses the same handshake on the third animator and opens
		// ScoreScreenDifficultyActivity. This listener logs every touch it receives, not only
		// accepted ones.
		score_img_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				System.out.println("score btn is called");
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isScoreButtonClicked) {
					
					isScoreButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatortwo,
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this,
									ScoreScreenDifficultyActivity.class);
							startActivity(i);
							
							isScoreButtonOneClicked = true;
						
						}
					}, 450);
				
				}

				return false;
			}

		});

		score_img_btn_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				System.out.println("score btnone is called");
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isScoreButtonOneClicked) {
					isScoreButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatortwo,
							AnimationFactory.FlipDirection.LEFT_RIGHT);

					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this,
									ScoreScreenDifficultyActivity.class);
							startActivity(i);
							isScoreButtonClicked = true;
							
						}
					}, 450);
				
				}

				return true;
			}

		});

		high_score_img_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
					// The id check matches the view this listener is attached to, so the
					// touch-down and the flag decide.
					if (v.getId() == R.id.high_score_img_btn 
							&&event.getAction() == MotionEvent.ACTION_DOWN
						&& isHighScoreButtonClicked) {
					isHighScoreButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatorThree,
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this,
									HighScoreScreenDifficultyActivity.class);
							startActivity(i);
							
							isHighScoreButtonOneClicked = true;
						
						}
					}, 450);
				
				}

				return false;
			}

		});
		// Back button of the high score pair: it re-arms the front button once
		// HighScoreScreenDifficultyActivity has been started.
		high_score_btn_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isHighScoreButtonOneClicked) {
					isHighScoreButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatorThree,
							AnimationFactory.FlipDirection.LEFT_RIGHT);

					if (sharedPreferences.getBoolean(
							"shared_pref_for_sound", true)) {
						mp.start();
					}
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
							Intent i = new Intent(MenuActivity.this,
									HighScoreScreenDifficultyActivity.class);
							startActivity(i);
							
							isHighScoreButtonClicked = true;
						
						}
					}, 450);
				
				}

				return true;
			}

		});
	}
	@Override
	protected void onResume() {
		// The entry animation on the menu root runs on every resume, including the return from any
		// screen opened above.
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_menu),
				getWindowManager());
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// Back does not close the menu by itself; what happens next depends on the dialog's own
		// buttons.
		CustomDialogUserRegistration dialog = new CustomDialogUserRegistration(this , 1);
		dialog.setTitle("Alert");
		dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
		dialog.setMessage("Do you want to exit?");
		dialog.show();

	}
	@Override
	protected void onDestroy() {
		
		if (banner != null) {
            banner.destroy();
        }
		if (banner_top != null) {
            banner_top.destroy();
        }
		if (mp != null) {
			mp.release();
		}
		// Clearing the static reference stops getInstance from handing out a destroyed menu.
		menuActivity = null;
		// Ads held by the shared ad helper are torn down with the menu, after this screen's own
		// banners and sound.
		SettingAdds.getInstance(MenuActivity.this).destroyAllAdds();
		super.onDestroy();
	}
}
