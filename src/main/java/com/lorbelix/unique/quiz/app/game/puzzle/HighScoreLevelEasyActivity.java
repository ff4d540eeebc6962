/*
 * Shows the easy-mode level grid of the high-score flow. onCreate reads the unlocked-level count
 * from default shared preferences and the total level count from the launching intent, then hands
 * both to an ImageAdapter and an ItemClickListener on the grid. Pressing back plays an exit
 * animation, shows an ad through SettingAdds, then finishes. A result for request code 400 carries
 * a GlobalScoreData list that is forwarded to GlobalScoreActivity. The banner and MediaPlayer are
 * created in onCreate and released in onDestroy.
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

public class HighScoreLevelEasyActivity extends Activity {

	/**
	 * Default shared preferences, set in onCreate and returned by getShare_pref; null until
	 * onCreate has run.
	 */
	SharedPreferences share_pref;
	/**
	 * total_level_opened falls back to 1 when the preference key is absent, so a fresh install
	 * reports one unlocked level; total_level stays 0 when the intent has no extras.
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

		// The returned instance is not kept here; fetching it now means it already exists when
		// onBackPressed later calls showAdds on it.
		SettingAdds.getInstance(HighScoreLevelEasyActivity.this);

		AppBrain.init(HighScoreLevelEasyActivity.this);

		banner = (MoPubBanner) findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);

		share_pref = PreferenceManager.getDefaultSharedPreferences(HighScoreLevelEasyActivity.this);

		mp = MediaPlayer.create(HighScoreLevelEasyActivity.this, R.raw.button_pressed_sound);
		// Written to the static Utils.mode_id before the adapter and listener are built; the
		// medium and hard screens write "2" and "3" instead.
		Utils.mode_id = "1";

		share_pref = PreferenceManager.getDefaultSharedPreferences(HighScoreLevelEasyActivity.this);
		total_level_opened = (share_pref.getInt("tota_level_opened_easy", 1));

		value = getIntent().getExtras();
		if (value != null) {
			total_level = value.getInt("total_level");
		}

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new ImageAdapter(this, total_level,
				total_level_opened));

		gridView.setOnItemClickListener(new ItemClickListener(
				HighScoreLevelEasyActivity.this, total_level_opened, true));

	}

	@Override
	public void onBackPressed() {

		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view), getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
			
			@Override
			public void onAnimationFinished() {

				SettingAdds.getInstance(HighScoreLevelEasyActivity.this).showAdds();
				
				finish();		
			}
		});

		
	}

	@Override
	protected void onResume() {
		
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_grid_view), getWindowManager());
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		
		if (banner != null) {
			banner.destroy();
		}
		if (mp != null) {
			mp.release();
		}

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		System.out.println("beforre onActivityResult data found high score");

		// Only request code 400 with RESULT_OK is handled; any other result is ignored after the
		// super call.
		if (data != null && requestCode == 400 && resultCode == RESULT_OK) {

			if (data != null && data.getExtras() != null) {

				ArrayList<GlobalScoreData> global_data = new ArrayList<GlobalScoreData>();

				// Replaces the empty list created above, and the list is forwarded under a
				// different key, global_data, than the one it arrived under.
				global_data = data.getParcelableArrayListExtra("global_score_data");
				System.out.println("Value in list arrayyyyyy" + global_data);

				startActivity(new Intent(HighScoreLevelEasyActivity.this,
						GlobalScoreActivity.class).putParcelableArrayListExtra(
								"global_data", global_data));

			}

		}

	}

}
