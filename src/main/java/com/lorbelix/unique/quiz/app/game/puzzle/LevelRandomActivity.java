/*
 * Shows the Random mode grid with fixed numbers and no stored progress: 100 levels, of which 3 are
 * open, are passed to ImageAdapter and ItemClickListener. The shared mode flag "0" makes
 * LevelSummary treat each round as Random. Results from started activities are only handed to the
 * superclass.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.adapter.ImageAdapter;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

public class LevelRandomActivity extends Activity
{

	int total_level;
	int total_level_opened;
	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_MOPUB_BANNER_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_grid_layout);
		SettingAdds.getInstance(this);
		
		AppBrain.init(this);
		banner = (MoPubBanner) findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);

		// LevelSummary maps "0" to "Random". For that mode it sends the player back to the menu
		// rather than unlocking a further level.
		Utils.mode_id = "0";
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		
		 // Fixed counts; unlike the Hard and Medium grids, nothing is read from preferences or
		 // intent extras.
		 total_level=100;
		 total_level_opened=3;
		
		
		gridView.setAdapter(new ImageAdapter(this, total_level,total_level_opened));

		gridView.setOnItemClickListener(new ItemClickListener(this,total_level_opened));
	}

	@Override
	protected void onDestroy()
	{
		// No MediaPlayer is created here, so the banner is the only thing released.
		if(banner!=null)
			banner.destroy();
		super.onDestroy();
	}
	
	
	@Override
	public void onBackPressed()
	{
		
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener()
				{
					@Override
					public void onAnimationFinished()
					{
						SettingAdds.getInstance(LevelRandomActivity.this).showAdds();
						LevelRandomActivity.this.finish();
					}
				});

	
		
	}

	@Override
	protected void onResume()
	{
		ActivitySwitcher.animationIn(
				findViewById(R.id.rel_layout_grid_view),
				getWindowManager());

		super.onResume();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		
		// Only the superclass is called; results are not forwarded here.
		super.onActivityResult(requestCode, resultCode, data);

		
	}
	
}
