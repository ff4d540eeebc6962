/*
 * Shows the medium-mode level grid. It reads the unlocked count from tota_level_opened_medium,
 * with a default of 1, and the total count from the intent, then wires both into the grid's
 * adapter and click listener. The banner, SettingAdds and AppBrain are set up in onCreate. Back
 * plays an exit animation, then shows an ad and finishes, and a request-400 result forwards its
 * score list to GlobalScoreActivity.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.adapter.ImageAdapter;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class HighScoreLevelMediumActivity extends Activity {

	SharedPreferences share_pref;
	int total_level_opened, total_level;

	Bundle value;

	private MoPubBanner banner;
	private String bannerAdUnit	= "YOUR_BANNER_AD_UNIT_ID";
	private MediaPlayer mp;

	/**
	 * Hands out the preferences assigned in onCreate; callers get null if they ask before
	 * onCreate.
	 */
	public SharedPreferences getShare_pref() {
		return share_pref;
	}

	public MediaPlayer getMp() {
		return mp;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_grid_layout);

		AppBrain.init(HighScoreLevelMediumActivity.this);
		
		banner = (MoPubBanner) findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);
		
		SettingAdds.getInstance(HighScoreLevelMediumActivity.this);

		share_pref = PreferenceManager.getDefaultSharedPreferences(HighScoreLevelMediumActivity.this);

		mp = MediaPlayer.create(HighScoreLevelMediumActivity.this, R.raw.button_pressed_sound);
		// Sets the shared static mode to "2" before the adapter and listener exist, then prints it
		// for logging.
		Utils.mode_id = "2";

		System.out.println("mode id is in class:" + Utils.mode_id);

		share_pref = PreferenceManager.getDefaultSharedPreferences(HighScoreLevelMediumActivity.this);

		total_level_opened = (share_pref.getInt("tota_level_opened_medium", 1));

		value = getIntent().getExtras();
		// A missing extras bundle leaves total_level at 0; a bundle without the key also gives 0,
		// because Bundle.getInt defaults to 0.
		if (value != null) {
			total_level = value.getInt("total_level");
		}

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new ImageAdapter(this, total_level,
				total_level_opened));

		// The true flag and the opened-level count are passed as-is; the easy and hard screens
		// pass the same flag.
		gridView.setOnItemClickListener(new ItemClickListener(
				HighScoreLevelMediumActivity.this, total_level_opened, true));

	}

	@Override
	public void onBackPressed() {

		// The ad is shown and the activity finished only after the exit animation reports
		// completion, not when back is pressed.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view), getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
			
			@Override
			public void onAnimationFinished() {

				SettingAdds.getInstance(HighScoreLevelMediumActivity.this).showAdds();
				finish();
				
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		// Releases the banner and sound player created in onCreate; each is null-checked before it
		// is released.
		if (banner != null) {
			banner.destroy();
		}
		if (mp != null) {
			mp.release();
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
	
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_grid_view), getWindowManager());
		
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Needs a non-null intent, request code 400 and RESULT_OK; the inner check additionally
	    // requires the intent to carry extras.
	    if (data != null && requestCode == 400  && resultCode == RESULT_OK) {

	    	if (data != null && data.getExtras() != null) {

	    		ArrayList<GlobalScoreData> global_data = new ArrayList<GlobalScoreData>();
	    		
	    		global_data = data.getParcelableArrayListExtra("global_score_data");
	    		System.out.println("Value in list arrayyyyyy"+global_data);
	    		
	    		// If the result lacks global_score_data, getParcelableArrayListExtra yields null
	    		// and that null is what gets forwarded.
	    		startActivity(new Intent(HighScoreLevelMediumActivity.this , GlobalScoreActivity.class).putParcelableArrayListExtra("global_data" , global_data));	
	    		
	    		
	    	}

	    }
	    
	}
	
}
