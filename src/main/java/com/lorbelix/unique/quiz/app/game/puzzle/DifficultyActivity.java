/*
 * Shows four difficulty choices (easy, medium, hard, random). Each choice is a pair of image
 * buttons on the two faces of a ViewAnimator that flips when touched. A touch plays an optional
 * click sound and flips the card. After 450 ms it checks the network and starts ProgressActivity
 * for a result, with request code 100, 200, 300 or 400 depending on the mode. onActivityResult
 * sends the returned data to the matching level screen, or for random mode to BaseFragmentActivity
 * with the returned questions, and finishes this screen; an "error" extra on a cancelled result is
 * shown as a toast. Boolean flags shared by the listeners let only one face of each card react at
 * a time.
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
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

/**
 * The Class DifficultyActivity.
 */
public class DifficultyActivity extends Activity {
  /**
   * Two banners are held, and both are destroyed in onDestroy.
   */
  private MoPubBanner banner, banner_top;
  /**
   * Front and back faces of the four flip cards. Each "_one" button sits on the same ViewAnimator
   * as its plain twin and starts the same mode, so a tap on whichever face is showing leads to the
   * same screen.
   */
  private ImageButton img_btn_easy, img_btn_med, img_btn_hard, img_btn_easy_one, img_btn_med_one, img_btn_hard_one, img_btn_random,
      img_btn_random_one;
  /**
   * Click sound created once in onCreate, shared by all eight listeners and released in onDestroy.
   */
  private MediaPlayer mp;
  /**
   * Default preferences, read on every touch for the "shared_pref_for_sound" key; a missing key
   * counts as sound on, because the default passed is true.
   */
  SharedPreferences sharedPreferences;
  // boolean variables to check if the flip animation is completed or not for resolving multiple clicks issue
  private boolean isEasyButtonClicked = true, isEasyButtonOneClicked = false;
  /**
   * Each front/back pair of flags works as a token. Front flags start true and back flags false. A
   * touch clears its own flag, and the delayed task sets the partner's flag, so only the face now
   * showing reacts. The partner flag is set even when the network check fails, so the user can try
   * again from the other face.
   */
  private boolean isMedButtonClicked = true, isMedButtonOneClicked = false;
  private boolean isHardButtonClicked = true, isHardButtonOneClicked = false;
  private boolean isRandonButtonClicked = true, isRandomButtonOneClicked = false;
  /**
   * Ad unit id passed to both banner loads below.
   */
  private String bannerAdUnit = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
  
  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);
    setContentView(R.layout.difficulty_layout);
    // Called with this context before any touch; onBackPressed later calls showAdds through the
    // same getInstance call.
    SettingAdds.getInstance(this);
    AppBrain.init(this);
    // initialize and load the banners
    banner = (MoPubBanner) findViewById(R.id.banner_difficulty);
    banner_top = (MoPubBanner) findViewById(R.id.banner_difficulty_top);
    banner.load(bannerAdUnit);
    banner_top.load(bannerAdUnit);
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DifficultyActivity.this);
    mp = MediaPlayer.create(DifficultyActivity.this, R.raw.button_pressed_sound);
    
    img_btn_easy = (ImageButton) findViewById(R.id.img_btn_easy);
    img_btn_med = (ImageButton) findViewById(R.id.img_btn_medium);
    img_btn_hard = (ImageButton) findViewById(R.id.img_btn_hard);
    img_btn_random = (ImageButton) findViewById(R.id.img_btn_random);
    img_btn_easy_one = (ImageButton) findViewById(R.id.img_btn_easy_one);
    img_btn_med_one = (ImageButton) findViewById(R.id.img_btn_medium_one);
    img_btn_hard_one = (ImageButton) findViewById(R.id.img_btn_hard_one);
    img_btn_random_one = (ImageButton) findViewById(R.id.img_btn_random_one);
    // view animators for flips
    final ViewAnimator viewAnimatoreasy = (ViewAnimator) findViewById(R.id.viewFlipperEasy);
    // Kept in final locals so the anonymous listeners can capture them; both faces of a card flip
    // the same animator.
    final ViewAnimator viewAnimatorMed = (ViewAnimator) findViewById(R.id.viewFlipperMed);
    final ViewAnimator viewAnimatorHard = (ViewAnimator) findViewById(R.id.viewFlipperHard);
    final ViewAnimator viewAnimatorRandom = (ViewAnimator) findViewById(R.id.viewFlipperRandom);
    // Easy front face: on ACTION_DOWN, if its flag allows, it flips the easy card, plays the sound
    // if enabled and schedules the launch. Every event is consumed by returning true, so the
    // button's own click handling never runs.
    img_btn_easy.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        // Only the down event acts; move and up events fall through to the final return true and
        // are swallowed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          // A second touch during the 450 ms delay, or while the other face is showing, is ignored
          // here.
          if (!isEasyButtonClicked) {
            return true;
          }
          else {
            // Cleared before the flip so repeated down events cannot queue several flips and
            // several launches.
            isEasyButtonClicked = false;
            AnimationFactory.flipTransition(viewAnimatoreasy, AnimationFactory.FlipDirection.LEFT_RIGHT);
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            // The 450 ms delay lets the flip animation play before the next screen opens; the
            // Handler is created on the touch thread, so the task runs there too.
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                // Without a network no request is made and a toast is shown instead.
                if (c.isNetworkAvailable()) {
                  // Request code 100 marks easy mode for onActivityResult; progressbar_use 1,
                  // mode_id "1" and the app_id string resource go with it.
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id", "1")
                          .putExtra("app_id", getResources().getString(R.string.app_id)), 100);
                }
                else {
                  Toast.makeText(DifficultyActivity.this, "Internet Not Available.", Toast.LENGTH_LONG).show();
                }
                // Hands the touch token to the back face, which is the visible one once the flip
                // has finished.
                isEasyButtonOneClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
      
    });
    // Back face of the easy card: the same steps as the front, except that it checks
    // isEasyButtonOneClicked and gives the token back to the front face.
    img_btn_easy_one.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (!isEasyButtonOneClicked) {
            return true;
          }
          else {
            isEasyButtonOneClicked = false;
            AnimationFactory.flipTransition(viewAnimatoreasy, AnimationFactory.FlipDirection.LEFT_RIGHT);
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                if (c.isNetworkAvailable()) {
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 1).putExtra("mode_id", "1")
                          .putExtra("app_id", getResources().getString(R.string.app_id)), 100);
                }
                else {
                  Toast.makeText(DifficultyActivity.this, "Internet Not Available.", Toast.LENGTH_LONG).show();
                }
                // Re-enables the front face, which is showing again after this second flip.
                isEasyButtonClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
      
    });
    // Medium front face: the same sequence as easy, with progressbar_use 2, mode_id "2" and
    // request code 200.
    img_btn_med.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (!isMedButtonClicked) {
            return true;
          }
          else {
            isMedButtonClicked = false;
            AnimationFactory.flipTransition(viewAnimatorMed, AnimationFactory.FlipDirection.LEFT_RIGHT);
            
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                if (c.isNetworkAvailable()) {
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 2).putExtra("mode_id", "2")
                          .putExtra("app_id", getResources().getString(R.string.app_id)), 200);
                }
                else {
                  Toast.makeText(DifficultyActivity.this, "Internet Not Available.", Toast.LENGTH_LONG).show();
                }
                isMedButtonOneClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
    });
    // Medium back face, paired with img_btn_med through isMedButtonClicked and
    // isMedButtonOneClicked.
    img_btn_med_one.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (!isMedButtonOneClicked) {
            return true;
          }
          else {
            isMedButtonOneClicked = false;
            AnimationFactory.flipTransition(viewAnimatorMed, AnimationFactory.FlipDirection.LEFT_RIGHT);
            
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                if (c.isNetworkAvailable()) {
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 2).putExtra("mode_id", "2")
                          .putExtra("app_id", getResources().getString(R.string.app_id)), 200);
                }
                else {
                  Toast.makeText(DifficultyActivity.this, "Internet Not Available.", Toast.LENGTH_LONG).show();
                }
                isMedButtonClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
    });
    // Hard front face: progressbar_use 3, mode_id "3" and request code 300.
    img_btn_hard.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (!isHardButtonClicked) {
            return true;
          }
          else {
            isHardButtonClicked = false;
            AnimationFactory.flipTransition(viewAnimatorHard, AnimationFactory.FlipDirection.LEFT_RIGHT);
            
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                
                if (c.isNetworkAvailable()) {
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 3).putExtra("mode_id", "3")
                          .putExtra("app_id", getResources().getString(R.string.app_id)), 300);
                }
                else {
                  
                  Toast.makeText(DifficultyActivity.this, "Internet Not Available.", Toast.LENGTH_LONG).show();
                }
                isHardButtonOneClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
      
    });
    // Hard back face; its delayed task sets isHardButtonClicked so the front face reacts again.
    img_btn_hard_one.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (!isHardButtonOneClicked) {
            return true;
          }
          else {
            isHardButtonOneClicked = false;
            AnimationFactory.flipTransition(viewAnimatorHard, AnimationFactory.FlipDirection.LEFT_RIGHT);
            
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                
                if (c.isNetworkAvailable()) {
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 3).putExtra("mode_id", "3")
                          .putExtra("app_id", getResources().getString(R.string.app_id)), 300);
                }
                else {
                  
                  Toast.makeText(DifficultyActivity.this, "Internet Not Available.", Toast.LENGTH_LONG).show();
                }
                isHardButtonClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
      
    });
    // Random front face. Besides the launch it writes mode "0" and level 0 into static fields of
    // Utils and ItemClickListener. It sends progressbar_use 5, mode_id "0", level_id "0" and
    // request code 400.
    img_btn_random.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          
          if (!isRandonButtonClicked) {
            return true;
          }
          else {
            isRandonButtonClicked = false;
            AnimationFactory.flipTransition(viewAnimatorRandom, AnimationFactory.FlipDirection.LEFT_RIGHT);
            
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                if (c.isNetworkAvailable()) {
                  // Static values are set just before the launch so that any code reading
                  // Utils.mode_id and ItemClickListener.level_clicked sees random mode, not a
                  // value kept from an earlier choice.
                  Utils.mode_id = "0";
                  ItemClickListener.level_clicked = 0;
                  // Only the two random buttons send the extra level_id "0".
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 5).putExtra("mode_id", "0")
                          .putExtra("app_id", getResources().getString(R.string.app_id)).putExtra("level_id", "0"), 400);
                }
                
                else {
                  
                  Toast.makeText(DifficultyActivity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                }
                isRandomButtonOneClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
    });
    // Random back face, mirroring img_btn_random and giving the token back through
    // isRandonButtonClicked.
    img_btn_random_one.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          
          if (!isRandomButtonOneClicked) {
            return true;
          }
          else {
            isRandomButtonOneClicked = false;
            AnimationFactory.flipTransition(viewAnimatorRandom, AnimationFactory.FlipDirection.LEFT_RIGHT);
            
            if (sharedPreferences.getBoolean("shared_pref_for_sound", true)) {
              mp.start();
            }
            new Handler().postDelayed(new Runnable() {
              
              @Override
              public void run() {
                
                // check network availability before starting the activity
                
                CheckNetworkState c = new CheckNetworkState(DifficultyActivity.this);
                if (c.isNetworkAvailable()) {
                  Utils.mode_id = "0";
                  ItemClickListener.level_clicked = 0;
                  startActivityForResult(
                      new Intent(DifficultyActivity.this, ProgressActivity.class).putExtra("progressbar_use", 5).putExtra("mode_id", "0")
                          .putExtra("app_id", getResources().getString(R.string.app_id)).putExtra("level_id", "0"), 400);
                }
                
                else {
                  
                  Toast.makeText(DifficultyActivity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                }
                isRandonButtonClicked = true;
              }
            }, 450);
            
          }
        }
        return true;
      }
    });
    
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onBackPressed()
   */
  @Override
  public void onBackPressed() {
    
    // Plays the exit animation on the root layout first; the ad and finish run only in the
    // completion callback, so the screen closes after the animation ends.
    ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_difficulty), getWindowManager(),
        new ActivitySwitcher.AnimationFinishedListener() {
          
          @Override
          public void onAnimationFinished() {
            
            SettingAdds.getInstance(DifficultyActivity.this).showAdds();
            finish();
            
          }
        });
  }
  
  @Override
  protected void onResume() {
    
    // The entry animation runs on every resume, including the return from ProgressActivity, and
    // not only on the first start.
    ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_difficulty), getWindowManager());
    super.onResume();
    
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onDestroy()
   */
  @Override
  protected void onDestroy() {
    
    // Releases the two ad views and the sound player held for the life of the screen;
    // super.onDestroy runs last.
    if (banner != null) {
      banner.destroy();
    }
    if (banner_top != null) {
      banner_top.destroy();
    }
    if (mp != null) {
      mp.release();
    }
    super.onDestroy();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    
    super.onActivityResult(requestCode, resultCode, data);
    
    // Results with no Intent, such as a back press in ProgressActivity that sets no result data,
    // stop here: no toast and no navigation.
    if (data == null) {
      return;
    }
    // Easy (100) with RESULT_OK needs both response extras; if either is missing nothing happens
    // and this screen stays open.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      System.out.println("if part 1 is aclled");
      if (data.hasExtra("response_quiz_total_level") && data.hasExtra("response_mode_id")) {
        
        // The level count arrives as a String and is parsed to int. For example "12" becomes
        // total_level 12, while a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        String quiz_total_level = data.getExtras().getString("response_quiz_total_level");
        Intent i = new Intent(DifficultyActivity.this, LevelEasyActivity.class);
        i.putExtra("total_level", Integer.parseInt(quiz_total_level));
        startActivity(i);
        // Finishing removes this screen, so Back from the level screen does not return here.
        finish();
      }
    }
    else if (requestCode == 100 && resultCode == RESULT_CANCELED && data.hasExtra("error")) {
      // On a cancelled result, a toast appears only when the result carries an "error" extra, and
      // it shows that text.
      Toast.makeText(DifficultyActivity.this, data.getExtras().getString("error"), Toast.LENGTH_LONG).show();
    }
    
    // Medium (200) follows the same rules and opens LevelMediumActivity.
    if (requestCode == 200 && resultCode == RESULT_OK) {
      System.out.println("if part 2 is aclled");
      if (data.hasExtra("response_quiz_total_level") && data.hasExtra("response_mode_id")) {
        
        String quiz_total_level = data.getExtras().getString("response_quiz_total_level");
        Intent i = new Intent(DifficultyActivity.this, LevelMediumActivity.class);
        i.putExtra("total_level", Integer.parseInt(quiz_total_level));
        startActivity(i);
        finish();
      }
    }
    else if (requestCode == 200 && resultCode == RESULT_CANCELED && data.hasExtra("error")) {
      Toast.makeText(DifficultyActivity.this, data.getExtras().getString("error"), Toast.LENGTH_LONG).show();
    }
    
    // Hard (300) opens LevelHardActivity in the same way.
    if (requestCode == 300 && resultCode == RESULT_OK) {
      System.out.println("if part  3 is aclled");
      if (data.hasExtra("response_quiz_total_level") && data.hasExtra("response_mode_id")) {
        
        String quiz_total_level = data.getExtras().getString("response_quiz_total_level");
        Intent i = new Intent(DifficultyActivity.this, LevelHardActivity.class);
        i.putExtra("total_level", Integer.parseInt(quiz_total_level));
        startActivity(i);
        finish();
      }
    }
    else if (requestCode == 300 && resultCode == RESULT_CANCELED && data.hasExtra("error")) {
      Toast.makeText(DifficultyActivity.this, data.getExtras().getString("error"), Toast.LENGTH_LONG).show();
    }
    // Random (400) skips the level screen: the question list returned under the shared extra key
    // is forwarded under the same key to BaseFragmentActivity.
    if (requestCode == 400 && resultCode == RESULT_OK) {
      if (data != null && data.getExtras() != null) {
        // Bundle.getParcelableArrayList returns null when the key is absent, and that null is
        // forwarded as is.
        ArrayList<QuestionData> questions = data.getExtras().getParcelableArrayList("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
        Intent i = new Intent(DifficultyActivity.this, BaseFragmentActivity.class);
        i.putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions);
        startActivity(i);
        finish();
      }
    }
    else if (requestCode == 400 && resultCode == RESULT_CANCELED && data.hasExtra("error")) {
      Toast.makeText(DifficultyActivity.this, data.getExtras().getString("error"), Toast.LENGTH_LONG).show();
    }
  }
  
}
