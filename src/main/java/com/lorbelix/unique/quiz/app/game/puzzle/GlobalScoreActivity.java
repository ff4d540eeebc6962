/*
 * Displays the global score entries that the starting Intent passes under "global_data", through
 * GridViewGlobalScoreAdapter and the global_score_lstview_row layout, with a banner ad. Entry and
 * exit use ActivitySwitcher animations, and leaving shows an ad before the screen finishes.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.adapter.GridViewGlobalScoreAdapter;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class GlobalScoreActivity extends Activity {
  private ListView listView_viewglobal_score_data;
  private GridViewGlobalScoreAdapter customGridAdapter;
  private MoPubBanner banner;
  private Intent value;
  private String bannerAdUnit = "YOUR_MOPUB_BANNER_AD_UNIT_ID";

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);
    setContentView(R.layout.global_score);
    AppBrain.init(this);
    banner = (MoPubBanner) findViewById(R.id.banner_global_score);
    banner.load(bannerAdUnit);
    SettingAdds.getInstance(this);
    listView_viewglobal_score_data = (ListView) findViewById(R.id.grid_view_global_score);
    value = getIntent();
    // Without this extra no adapter is set and the list stays empty.
    if (value.hasExtra("global_data")) {
      
      ArrayList<GlobalScoreData> global_score_data = new ArrayList<GlobalScoreData>();
      // The list from the Intent replaces the one just created, so the adapter receives exactly
      // the entries that were passed in.
      global_score_data = value.getParcelableArrayListExtra("global_data");
      customGridAdapter = new GridViewGlobalScoreAdapter(this, R.layout.global_score_lstview_row, global_score_data);
      listView_viewglobal_score_data.setAdapter(customGridAdapter);
    }
    
  }
  
  @Override
  public void onBackPressed() {
    
    // Finishing waits for the exit animation to complete, and the ad is shown just before it.
    ActivitySwitcher.animationOut(findViewById(R.id.global_score_relative), getWindowManager(),
        new ActivitySwitcher.AnimationFinishedListener() {
          
          @Override
          public void onAnimationFinished() {
            
            SettingAdds.getInstance(GlobalScoreActivity.this).showAdds();
            GlobalScoreActivity.this.finish();
            
          }
        });
  }
  
  @Override
  protected void onDestroy() {
    
    // Releases the banner when the screen is destroyed.
    if (banner != null) {
      banner.destroy();
    }
    super.onDestroy();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onResume()
   */
  @Override
  protected void onResume() {
    
    super.onResume();
    // Runs after super.onResume, so the entry animation replays each time the screen comes back to
    // the front.
    ActivitySwitcher.animationIn(findViewById(R.id.global_score_relative), getWindowManager());
  }
}
