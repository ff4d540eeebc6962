package com.lorbelix.unique.quiz.app.game.puzzle.activityanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.WindowManager;

/**
 * Turns a screen's root view about the vertical axis through the middle of the display: in from
 * the edge when a screen shows, out to the edge before it closes.
 */
public class ActivitySwitcher {

	private final static int DURATION = 300;

	/**
	 * Called once the exit turn has ended, so the screen can be closed or the next one started.
	 */
	public interface AnimationFinishedListener {
		void onAnimationFinished();
	}

	/**
	 * Starts edge-on at -90 degrees and turns flat, with no end callback.
	 */
	public static void animationIn(View container, WindowManager windowManager) {
		turn(container, windowManager, -90, 0, null);
	}

	public static void animationOut(View container, WindowManager windowManager,
			AnimationFinishedListener listener) {
		// Turns from flat to edge-on; the listener runs only after the turn ends, when the screen
		// is no longer visible.
		turn(container, windowManager, 0, 90, listener);
	}

	private static void turn(final View container, WindowManager windowManager, float fromDegrees,
			float toDegrees, final AnimationFinishedListener listener) {
		// The pivot uses the display's width, not the view's, so the axis stays at the display's
		// middle even for a narrower root view.
		container.setPivotX(windowManager.getDefaultDisplay().getWidth() / 2f);
		ObjectAnimator animator = ObjectAnimator.ofFloat(container, "rotationY", fromDegrees, toDegrees);
		animator.setDuration(DURATION);
		if (listener != null) {
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					listener.onAnimationFinished();
				}
			});
		}
		animator.start();
	}
}
