/*
 * Shows the hard-mode level grid: the unlocked count comes from the preference key
 * tota_level_opened_hard, and the total comes from the intent extra total_level. Both numbers feed
 * an ImageAdapter and an ItemClickListener attached to the grid. onResume plays an entry
 * animation, and back plays an exit animation before showing an ad and finishing. A request-400
 * result passes its GlobalScoreData list on to GlobalScoreActivity.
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

public class HighScoreLevelHardActivity extends Activity {

	SharedPreferences share_pref;
	/**
	 * If no extras arrive, total_level keeps Java's default of 0, so the adapter is built with
	 * zero total levels.
	 */
	int total_level_opened, total_level;

	Bundle value;

	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";
	private MediaPlayer mp;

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

		AppBrain.init(HighScoreLevelHardActivity.this);

		banner = (MoPubBanner) findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);
		SettingAdds.getInstance(HighScoreLevelHardActivity.this);

		share_pref = PreferenceManager.getDefaultSharedPreferences(HighScoreLevelHardActivity.this);

		mp = MediaPlayer.create(HighScoreLevelHardActivity.this, R.raw.button_pressed_sound);
		// Written to the static Utils.mode_id before the grid is wired, so anything reading it
		// during this screen sees "3".
		Utils.mode_id = "3";

		share_pref = PreferenceManager.getDefaultSharedPreferences(HighScoreLevelHardActivity.this);

		// Bundle-free default of 1 means the adapter and listener always receive at least one
		// opened level when nothing was saved.
		total_level_opened = (share_pref.getInt("tota_level_opened_hard", 1));
		value = getIntent().getExtras();
		if (value != null) {
			total_level = value.getInt("total_level");
		}

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new ImageAdapter(this, total_level,
				total_level_opened));

		// Receives the same opened-level count as the adapter, so both agree on how many levels
		// are unlocked.
		gridView.setOnItemClickListener(new ItemClickListener(
				HighScoreLevelHardActivity.this, total_level_opened, true));

	}

	@Override
	public void onBackPressed() {
		
		// finish runs only inside the animation callback, so the activity stays open until the
		// exit animation ends; super.onBackPressed is never called.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view), getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
			
			@Override
			public void onAnimationFinished() {
				
				SettingAdds.getInstance(HighScoreLevelHardActivity.this).showAdds();
				
				finish();
			}
		});
		
		
	}

	@Override
	protected void onResume() {
		
		// The entry animation starts before super.onResume, and it runs on every resume, including
		// a return from GlobalScoreActivity.
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_grid_view), getWindowManager());
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		if (banner != null) {
			banner.destroy();
		}
		// MediaPlayer.create returns null when the player cannot be prepared, which this check
		// allows for.
		if (mp != null) {
			mp.release();
		}

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null && requestCode == 400 && resultCode == RESULT_OK) {

			if (data != null && data.getExtras() != null) {

				ArrayList<GlobalScoreData> global_data = new ArrayList<GlobalScoreData>();

				global_data = data.getParcelableArrayListExtra("global_score_data");
				System.out.println("Value in list arrayyyyyy" + global_data);

				startActivity(new Intent(HighScoreLevelHardActivity.this,
						GlobalScoreActivity.class).putParcelableArrayListExtra(
								"global_data", global_data));

			}

		}

	}
}
