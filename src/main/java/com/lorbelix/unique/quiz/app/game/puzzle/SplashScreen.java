/*
 * Splash screen that shows its layout with an in-animation on resume. After 4000 ms it plays the
 * out-animation, then opens MenuActivity and finishes itself.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;

public class SplashScreen extends Activity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		
		// created handler for delay of 4000
		final Handler handler = new Handler();
		// The runnable runs on the UI thread that created the handler, 4000 ms after onCreate.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// Do something after 4 seconds
			
				animatedStartActivity();

			}
		}, 4000);

	}

	@Override
	protected void onResume() {
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_splash),
				getWindowManager());

		super.onResume();
	}

	//method for luanching next activity
	private void animatedStartActivity() {

		final Intent intent = new Intent(getApplicationContext(),
				MenuActivity.class);
		// The system transition is suppressed because ActivitySwitcher already animates the splash
		// out.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_splash),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
					@Override
					public void onAnimationFinished() {

						// action for the menu item
						startActivity(intent);

						// Finishing after startActivity removes the splash from the back stack, so
						// Back in the menu does not return here.
						SplashScreen.this.finish();
					}
				});

	}

}
