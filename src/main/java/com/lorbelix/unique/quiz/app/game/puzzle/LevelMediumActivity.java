/*
 * Shows the Medium level grid and works the same way as the Hard grid, but with mode flag "2" and
 * the "tota_level_opened_medium" key. The unlocked count (1 by default) and the level count from
 * the intent decide which cells ImageAdapter shows as open and which ones ItemClickListener
 * accepts. A request-400 result that carries questions starts BaseFragmentActivity and closes the
 * grid. onDestroy releases the banner and the click sound, which are created in onCreate.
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
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

/*
 * This is Level Medium Activity Which Set Grid View and its 
 * level number and decide which level of medium is Accessible
 * and which is not On Item Click Event of GridView
 * {@link ItemClickListener.java}
 * 
 * */
public class LevelMediumActivity extends Activity
{

	/**
	 * Number of Medium levels, from the "total_level" extra; it is 0 if the intent has no extras.
	 */
	int total_level;
	int total_level_opened;
	Bundle value;
	SharedPreferences share_pref;
	MediaPlayer mp;
	private MoPubBanner banner;
	
	/**
	 * Gives other code the preferences created in onCreate; the value is null until onCreate runs.
	 */
	public SharedPreferences getShare_pref()
	{
		return share_pref;
	}

	/**
	 * Gives access to the button-press sound, which exists only between onCreate and onDestroy.
	 */
	public MediaPlayer getMp()
	{
		return mp;
	}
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

		
		// This shared flag makes LevelSummary show "Medium" and update the Medium unlock key.
		Utils.mode_id = "2";
		share_pref = PreferenceManager.getDefaultSharedPreferences(this);
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		
		// A stored value of 1 means only the first Medium level is open. The value is not re-read
		// later in this activity's life.
		total_level_opened=share_pref.getInt("tota_level_opened_medium", 1);
		
		
		value = getIntent().getExtras();
		if (value != null)
		{
			total_level = value.getInt("total_level");
			// Shared so that LevelSummary can compare it with the level just played.
			Utils.total_level = total_level;
		}
		
		
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new ImageAdapter(this, total_level,total_level_opened));

		gridView.setOnItemClickListener(new ItemClickListener(this,total_level_opened));
	}
	
	@Override
	public void onBackPressed()
	{
		
		// finish() waits for the exit animation through the listener callback, and the ad is shown
		// just before it.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener()
				{
					@Override
					public void onAnimationFinished()
					{
						
						SettingAdds.getInstance(LevelMediumActivity.this).showAdds();
						LevelMediumActivity.this.finish();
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
	protected void onDestroy()
	{
		if(banner!=null)
			banner.destroy();
		if(mp!=null)
			mp.release();
		super.onDestroy();
	}
	
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		
		super.onActivityResult(requestCode, resultCode, data);
		// A request-400 result with extras hands its QuestionData list to BaseFragmentActivity,
		// and this grid finishes. Results without data are dropped.
		if(requestCode==400 && resultCode==RESULT_OK)
		{
			if(data!=null)
			{
				if(data.getExtras()!=null)
				{
					ArrayList<QuestionData>	questions = data.getExtras().getParcelableArrayList("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
									
					  Intent intent = new Intent(LevelMediumActivity.this, BaseFragmentActivity.class);
					  intent.putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions);
					  startActivity(intent);
					  finish();
				}
			}
		}
		
	}
}
