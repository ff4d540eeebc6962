package com.lorbelix.unique.quiz.app.game.puzzle.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * Flips a ViewAnimator like a card: the child showing turns away edge-on, then the other child
 * turns in from the opposite edge.
 */
public class AnimationFactory {

	private final static int HALF_FLIP_DURATION = 150;

	/** The way a card turns; LEFT_RIGHT turns its left edge towards the viewer. */
	public enum FlipDirection {
		LEFT_RIGHT(90);

		private final float degrees;

		FlipDirection(float degrees) {
			this.degrees = degrees;
		}
	}

	/**
	 * A flip takes two halves of 150 ms, 300 ms in all. The second half starts only when the first
	 * ends.
	 */
	public static void flipTransition(final ViewAnimator viewAnimator, final FlipDirection dir) {
		final View from = viewAnimator.getCurrentView();
		// At 90 degrees the child is edge-on and cannot be seen, so it can be swapped there
		// unnoticed.
		ObjectAnimator out = ObjectAnimator.ofFloat(from, "rotationY", 0, dir.degrees);
		out.setDuration(HALF_FLIP_DURATION);
		out.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Without this reset the child would still be turned edge-on the next time it is
				// shown.
				from.setRotationY(0);
				viewAnimator.showNext();
				// Starting at the negated angle makes the new child come in from the opposite
				// edge.
				ObjectAnimator in = ObjectAnimator.ofFloat(viewAnimator.getCurrentView(), "rotationY",
						-dir.degrees, 0);
				in.setDuration(HALF_FLIP_DURATION);
				in.start();
			}
		});
		out.start();
	}
}
