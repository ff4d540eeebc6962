/*
 * Shows a list of local score entries that the caller passes in the intent extras as a parcelable
 * list, and draws each entry with the row layout through the grid adapter. Pressing back plays an
 * exit animation on the root layout, then asks the shared ad helper to show ads and closes the
 * screen. Each resume plays the entry animation.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.adapter.GridViewLocalScoreAdapter;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class LocalScoreActivity extends Activity {

	private ListView listView_viewlocal_score_data;
	private GridViewLocalScoreAdapter customGridAdapter;
	private Bundle value;
	private String bannerAdUnit="YOUR_MOPUB_AD_UNIT_ID";
	private MoPubBanner banner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_score);
		value=getIntent().getExtras();
		listView_viewlocal_score_data=(ListView) findViewById(R.id.grid_view_local_score);

		// With no extras, or no list under that key, no adapter is set and the list stays empty.
		if(value!=null){

			ArrayList<LocalScoreData> local_score_data = new ArrayList<LocalScoreData>();
			local_score_data=value.getParcelableArrayList("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
			if(local_score_data!=null){
				customGridAdapter = new GridViewLocalScoreAdapter(LocalScoreActivity.this, R.layout.local_score_lstview_row, local_score_data);
				listView_viewlocal_score_data.setAdapter(customGridAdapter);
			}
			
		}
		
	}
	 @Override
		public void onBackPressed() {
		 	ActivitySwitcher.animationOut(findViewById(R.id.local_score_relative), getWindowManager(),
					new ActivitySwitcher.AnimationFinishedListener() {
						@Override
						public void onAnimationFinished() {
							SettingAdds.getInstance(LocalScoreActivity.this).showAdds();
							// finish is called only from the animation callback, so the screen
							// closes after the exit animation ends, not at the moment back is
							// pressed.
							finish();
						}
					});
			
		}
	 @Override
		protected void onDestroy() {
		 
		 if (banner != null) {
	            banner.destroy();
	        }
		 
		
			super.onDestroy();
		}
	 @Override
	protected void onResume() {
		super.onResume();
		 ActivitySwitcher.animationIn(findViewById(R.id.local_score_relative), getWindowManager());
	}
}
