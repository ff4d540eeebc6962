/*
 * Shows a score-mode screen with three flip tiles, one per difficulty, each a ViewAnimator turned
 * by a pair of image buttons for its two faces. A touch-down on the face that is currently allowed
 * flips the tile and, after 450 ms, either sets Utils.mode_id and starts ProgressActivity for a
 * result, or shows an alert when no user id is stored. The paired boolean flags make the two faces
 * of a tile take turns, so each tile reacts to one touch per flip. The list of LocalScoreData that
 * comes back with request code 800 is sent on to LocalScoreActivity, or a toast reports that
 * nothing was found.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

/**
 * Lifecycle hooks add entry and exit animations and release both ad banners.
 */
public class ScoreScreenDifficultyActivity extends Activity {

	/**
	 * Each difficulty has a front button and a "one" button; the random pair is looked up but
	 * hidden in onCreate.
	 */
	private ImageButton img_btn_easy,img_btn_med,img_btn_hard,img_btn_random,
	img_btn_easy_one,img_btn_med_one,img_btn_hard_one,img_btn_random_one;
	/**
	 * Per tile, the front flag starts true and the "one" flag false, so only the front face
	 * answers the first touch; each handler clears its own flag and sets the partner's flag once
	 * the delay has passed.
	 */
	private boolean isEasyButtonClick = true,isEasyButtonOneClick=false,
			isMedButtonClick=true,isMedButtonOneClick=false,isHardButtonClick=true,
			isHardButtonOneClick=false;
	
	private String bannerAdUnit="YOUR_MOPUB_AD_UNIT_ID";
	/**
	 * Default preferences, read on every delayed run to find out whether a "user_id" is stored.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Two banners loaded in onCreate and destroyed in onDestroy.
	 */
	private MoPubBanner banner,banner_top;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty_layout);
		
		//set up the adds and load the top and bottom banners
		SettingAdds.getInstance(ScoreScreenDifficultyActivity.this);
		// Ad setup happens before the banners are looked up, and the banners load before any
		// button is wired.
		AppBrain.init(ScoreScreenDifficultyActivity.this);
		banner=(MoPubBanner)findViewById(R.id.banner_difficulty);
		banner_top=(MoPubBanner)findViewById(R.id.banner_difficulty_top);
		banner.load(bannerAdUnit);
		banner_top.load(bannerAdUnit);
		img_btn_easy=(ImageButton)findViewById(R.id.img_btn_easy);
		img_btn_med=(ImageButton)findViewById(R.id.img_btn_medium);
		img_btn_hard=(ImageButton)findViewById(R.id.img_btn_hard);
		img_btn_random=(ImageButton)findViewById(R.id.img_btn_random);
		
		img_btn_easy_one=(ImageButton)findViewById(R.id.img_btn_easy_one);
		img_btn_med_one=(ImageButton)findViewById(R.id.img_btn_medium_one);
		img_btn_hard_one=(ImageButton)findViewById(R.id.img_btn_hard_one);
		img_btn_random_one=(ImageButton)findViewById(R.id.img_btn_random_one);
		
		// Kept as a field so the posted runnables read the stored user id at the moment they run,
		// not when the listener was made.
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(ScoreScreenDifficultyActivity.this);
	
		// Only the easy, medium and hard tiles can be used.
		img_btn_random.setVisibility(View.GONE);
		img_btn_random_one.setVisibility(View.GONE);
		
		// The animators are final so the anonymous listeners can capture them; both buttons of a
		// tile flip the same animator.
		final ViewAnimator viewAnimatoreasy = (ViewAnimator) findViewById(R.id.viewFlipperEasy);
		final ViewAnimator viewAnimatorMed = (ViewAnimator) findViewById(R.id.viewFlipperMed);
		final ViewAnimator viewAnimatorHard = (ViewAnimator) findViewById(R.id.viewFlipperHard);

		// The six listeners below share one pattern and differ only in the animator they flip, the
		// mode_id they set ("1" easy, "2" medium, "3" hard) and the partner flag they re-enable.
		img_btn_easy.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// Only ACTION_DOWN counts, and only while this face is enabled, so a held or
				// repeated touch on the same face fires once.
				if(event.getAction()==MotionEvent.ACTION_DOWN&&isEasyButtonClick)
				{
					// Cleared before the flip so that further touches during the 450 ms delay are
					// ignored; the partner flag is still false at this point, so neither face of
					// the tile responds until the runnable runs.
					isEasyButtonClick=false;
					AnimationFactory.flipTransition(viewAnimatoreasy, AnimationFactory.FlipDirection.LEFT_RIGHT);
					
					//runnable is use to delay the game because it skip animation if we directly jump onto another activity 
					Handler handler=new Handler();
					// The Handler is made on the UI thread, so the runnable runs on the UI thread
					// and may start activities and show dialogs.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							// An empty default means a missing key counts as no user, and the
							// dialog is shown instead of starting the game.
							if(!sharedPreferences.getString("user_id", "").equals(""))
							{
								// Static field set before the launch, so ProgressActivity can see
								// which difficulty was chosen.
								Utils.mode_id="1";
								// Request code 800 is the one onActivityResult checks for; the
								// extra value 8 is passed through for ProgressActivity to
								// interpret.
								startActivityForResult(new Intent(ScoreScreenDifficultyActivity.this, 
										ProgressActivity.class).putExtra("progressbar_use", 8),
										800);
							}
							else
							{
								//show custom dialog here 
								CustomDialog dialog=new CustomDialog(ScoreScreenDifficultyActivity.this,2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(getResources().getString(R.string.local_score_usr_notify));
								dialog.show();
							}
							// Runs on both branches, so the back face becomes touchable even when
							// only the dialog was shown.
							isEasyButtonOneClick=true;
						}
					}, 450);
					
				}
		           // Every touch event is consumed, including moves and ups, so the button's
		           // default touch handling never sees them.
		           return true;
			}
		});
		// Back face of the easy tile: it flips the same animator back and, when done, re-enables
		// the front face.
		img_btn_easy_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// isEasyButtonOneClick is only true after the front face's runnable has run, so
				// this face cannot fire first.
				if(event.getAction()==MotionEvent.ACTION_DOWN&&isEasyButtonOneClick)
				{
					isEasyButtonOneClick=false;
					AnimationFactory.flipTransition(viewAnimatoreasy, AnimationFactory.FlipDirection.LEFT_RIGHT);
					//runnable is use to delay the game because it skip animation if we directly jump onto another activity 
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!sharedPreferences.getString("user_id", "").equals(""))
							{
								Utils.mode_id="1";
								startActivityForResult(new Intent(ScoreScreenDifficultyActivity.this, 
										ProgressActivity.class).putExtra("progressbar_use", 8),
										800);
							}
							else
							{
								//show custom dialog here 
								CustomDialog dialog=new CustomDialog(ScoreScreenDifficultyActivity.this,2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(getResources().getString(R.string.local_score_usr_notify));
								dialog.show();
							}
							// Hands the turn back to the front face, closing the easy tile's
							// two-step cycle.
							isEasyButtonClick=true;
						}
					}, 450);
					
				}
		           return true;
			}
		});
		// Front face of the medium tile, same steps as the easy front with mode_id "2".
		img_btn_med.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN&&isMedButtonClick)
				{
					isMedButtonClick=false;
					AnimationFactory.flipTransition(viewAnimatorMed, AnimationFactory.FlipDirection.LEFT_RIGHT);
					//runnable is use to delay the game because it skip animation if we directly jump onto another activity 
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!sharedPreferences.getString("user_id", "").equals(""))
							{
								Utils.mode_id="2";
								startActivityForResult(new Intent(ScoreScreenDifficultyActivity.this, 
										ProgressActivity.class).putExtra("progressbar_use", 8),
										800);
							}
							else
							{
								//show custom dialog here 
								CustomDialog dialog=new CustomDialog(ScoreScreenDifficultyActivity.this,2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(getResources().getString(R.string.local_score_usr_notify));
								dialog.show();
							}
							isMedButtonOneClick=true;
						}
					}, 450);
					
				}
		           return true;
			}
		});
		
		
		// Back face of the medium tile; it re-enables the medium front face after the delay.
		img_btn_med_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN&&isMedButtonOneClick)
				{
					isMedButtonOneClick=false;
					AnimationFactory.flipTransition(viewAnimatorMed, AnimationFactory.FlipDirection.LEFT_RIGHT);
					//runnable is use to delay the game because it skip animation if we directly jump onto another activity 
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!sharedPreferences.getString("user_id", "").equals(""))
							{
								Utils.mode_id="2";
								startActivityForResult(new Intent(ScoreScreenDifficultyActivity.this, 
										ProgressActivity.class).putExtra("progressbar_use", 8),
										800);
							}
							else
							{
								//show custom dialog here 
								CustomDialog dialog=new CustomDialog(ScoreScreenDifficultyActivity.this,2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(getResources().getString(R.string.local_score_usr_notify));
								dialog.show();
							}
							isMedButtonClick=true;
						}
					}, 450);
					
				}
		           return true;
			}
		});
		
		// Front face of the hard tile, same steps with mode_id "3".
		img_btn_hard.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN&&isHardButtonClick)
				{
					isHardButtonClick=false;
					AnimationFactory.flipTransition(viewAnimatorHard, AnimationFactory.FlipDirection.LEFT_RIGHT);
					//runnable is use to delay the game because it skip animation if we directly jump onto another activity 
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!sharedPreferences.getString("user_id", "").equals(""))
							{
								Utils.mode_id="3";
								startActivityForResult(new Intent(ScoreScreenDifficultyActivity.this, 
										ProgressActivity.class).putExtra("progressbar_use", 8),
										800);
							}
							else
							{
								//show custom dialog here 
								CustomDialog dialog=new CustomDialog(ScoreScreenDifficultyActivity.this,2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(getResources().getString(R.string.local_score_usr_notify));
								dialog.show();
							}
							isHardButtonOneClick=true;
						}
					}, 450);
					
				}
		           return true;
			}
		});
		// Back face of the hard tile; it re-enables the hard front face after the delay.
		img_btn_hard_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN&&isHardButtonOneClick)
				{
					isHardButtonOneClick=false;
					AnimationFactory.flipTransition(viewAnimatorHard, AnimationFactory.FlipDirection.LEFT_RIGHT);
					//runnable is use to delay the game because it skip animation if we directly jump onto another activity 
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!sharedPreferences.getString("user_id", "").equals(""))
							{
								Utils.mode_id="3";
								startActivityForResult(new Intent(ScoreScreenDifficultyActivity.this, 
										ProgressActivity.class).putExtra("progressbar_use", 8),
										800);
							}
							else
							{
								//show custom dialog here 
								CustomDialog dialog=new CustomDialog(ScoreScreenDifficultyActivity.this,2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(getResources().getString(R.string.local_score_usr_notify));
								dialog.show();
							}
							isHardButtonClick=true;
						}
					}, 450);
					
				}
		           return true;
			}
		});
	
	
		
	}
	/**
	 * The default back handling is replaced: the activity closes only after the exit animation has
	 * finished.
	 */
	@Override
	public void onBackPressed() {
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_difficulty), getWindowManager(),
				new ActivitySwitcher.AnimationFinishedListener() {
					
					@Override
					public void onAnimationFinished() {
						//show add on the screen
						SettingAdds.getInstance(ScoreScreenDifficultyActivity.this).showAdds();
						// Called from the animation callback, after the ad request, so the exit
						// animation plays fully before the activity ends.
						finish();
					}
				});
	}
	
	/**
	 * Runs on first start and on every return, for example from ProgressActivity, so the entry
	 * animation plays each time the screen comes back.
	 */
	@Override
	protected void onResume() {
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_difficulty),getWindowManager());
		super.onResume();
	}
	/**
	 * Banners are null-checked because onDestroy can run even if lookup in onCreate did not
	 * complete.
	 */
	@Override
	protected void onDestroy() {
		if(banner!=null)
		{
			banner.destroy();
		}
		if(banner_top!=null)
		{
			banner_top.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Handles what ProgressActivity returns for any of the three difficulties.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("before LocalScoreActivity is called ");
		// A result with no Intent, such as a plain cancel, is ignored completely.
		if(data!=null)
		{
			
			
		// Only request code 800, the code used by all six buttons, is handled; other codes fall
		// through.
		if(requestCode==800)
		{
			if(resultCode==RESULT_OK)
			{
				
				ArrayList<LocalScoreData> local_score_data=new ArrayList<LocalScoreData>();
				 // The list is read from the "local_score_data" extra and passed on under a
				 // different key for LocalScoreActivity.
				 local_score_data = data.getParcelableArrayListExtra("local_score_data");
				 
				// With at least one entry the list opens LocalScoreActivity; an empty list shows
				// the "Data not Found" toast instead.
				if(local_score_data.size()>0)
				startActivity(new Intent(ScoreScreenDifficultyActivity.this,LocalScoreActivity.class)
							.putExtra("mode_id", "1")
					.putParcelableArrayListExtra(
							"com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA",
							local_score_data));
				else
					Toast.makeText(ScoreScreenDifficultyActivity.this, "Data not Found", Toast.LENGTH_LONG).show();
				
				
				// Logs the count on both branches, after either the launch or the toast.
				System.out.println("result activity in LocalScoreActivity is called: "+local_score_data.size());
			}
		
		}
		}
	
		
		
	}
	
}
