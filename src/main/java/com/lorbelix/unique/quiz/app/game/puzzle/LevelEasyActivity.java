/*
 * Shows the easy-mode level grid and forwards the player's chosen questions to the quiz screen.
 * onCreate sets the shared Utils.mode_id to "1" and Utils.total_level from the "total_level"
 * extra. It reads how many easy levels are unlocked from preferences and hands both counts to an
 * ImageAdapter and an ItemClickListener on the GridView. A result with request code 400 and
 * RESULT_OK passes its QuestionData list on to BaseFragmentActivity and closes this screen.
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

public class LevelEasyActivity extends Activity {

	Bundle value;
	MediaPlayer mp;
	SharedPreferences share_pref ;
	int total_level;
	int total_level_opened;
	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";

	/**
	 * These accessors give objects holding this activity the preferences and click sound set up in
	 * onCreate; both are null before onCreate runs.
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
	
        AppBrain.init(this);

		banner = (MoPubBanner) this.findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);
		SettingAdds.getInstance(this);
		Utils.mode_id = "1";
		share_pref = PreferenceManager.getDefaultSharedPreferences(this);
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		
		 // The unlocked count is read from the key "tota_level_opened_easy" and defaults to 1 when
		 // it was never saved.
		 total_level_opened = share_pref.getInt("tota_level_opened_easy", 1);
		 value = this.getIntent().getExtras();
		// With no extras, total_level stays 0 and Utils.total_level keeps its previous value; a
		// Bundle without "total_level" also yields 0.
		if(value!=null)
		{
			total_level = value.getInt("total_level");
			Utils.total_level = total_level;
		}
		
		GridView gridView = (GridView) this.findViewById(R.id.grid_view);

		// Instance of ImageAdapter Class
		gridView.setAdapter(new ImageAdapter(this,total_level,total_level_opened));

		// See on which position is clicked
		gridView.setOnItemClickListener(new ItemClickListener(this,total_level_opened));

	}

	@Override
	public void onBackPressed() {
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener(){

					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(LevelEasyActivity.this).showAdds();
						LevelEasyActivity.this.finish();
					}

		});

	}

	@Override
    protected void onResume() {
	    ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_grid_view),
	            getWindowManager());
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
		if(requestCode == 400 && resultCode ==RESULT_OK)
		{
			if(data!=null )
			{
				if(data.getExtras()!=null)
				{
					// The list is read and re-sent under the same key, so BaseFragmentActivity has
					// to read it with that key.
					ArrayList<QuestionData> selectedQuestionData = data.getExtras().getParcelableArrayList("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
					Intent i = new Intent(this,BaseFragmentActivity.class);
					i.putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", selectedQuestionData);
					startActivity(i);
					// Finishing here means pressing back from the quiz screen skips this grid.
					finish();
				}
			}
		}
	}


}
