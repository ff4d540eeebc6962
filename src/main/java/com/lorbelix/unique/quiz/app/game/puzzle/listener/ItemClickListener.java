/*
 * Handles taps on the level grid by playing a two-stage flip on the tapped cell of an unlocked
 * level, then opening ProgressActivity for that level with request code 400 if the network is up.
 * onItemClick starts the first half, remembers the cell and its position, and closes the tap gate.
 * The shared animation listener chains the second half, launches the screen, and reopens the gate.
 * The isHighScoreLevel flag chosen at construction picks the high-score or the normal level flow.
 * Utils.mode_id picks which activity class supplies the sound settings.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.lorbelix.unique.quiz.app.game.puzzle.HighScoreLevelEasyActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.HighScoreLevelHardActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.HighScoreLevelMediumActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.LevelEasyActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.LevelHardActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.LevelMediumActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.ProgressActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;

public class ItemClickListener implements OnItemClickListener {

	private View grid_view_item;
	Activity activity;
	/**
	 * Grid positions 0 through total_level_opened - 1 respond; with 3 opened, positions 0, 1 and 2
	 * act and position 3 is ignored.
	 */
	int total_level_opened;
	private Animation animation1;
	private Animation animation2;
	/**
	 * Cleared when a flip starts and set again after the second half ends, so taps during a
	 * running flip are dropped.
	 */
	private boolean isGridViewItemCLicked = true;
	int grid_view_item_pos;
	/**
	 * One-based number of the level whose ProgressActivity launch last happened; untouched when
	 * the network check fails.
	 */
	public static int level_clicked = 0;
	boolean isHighScoreLevel = false;

	/**
	 * threeDGridViewItemAmin is a field initializer, so it is already assigned when this body
	 * attaches it to both halves.
	 */
	public ItemClickListener(Activity activity, int total_level_opened) {
		this.activity = activity;
		this.total_level_opened = total_level_opened;
		animation1 = AnimationUtils.loadAnimation(activity, R.anim.to_middle);
		animation1.setAnimationListener(threeDGridViewItemAmin);
		animation2 = AnimationUtils.loadAnimation(activity, R.anim.from_middle);
		animation2.setAnimationListener(threeDGridViewItemAmin);
	}

	public ItemClickListener(Activity activity, int total_level_opened,
			boolean isHighScoreLevel) {
		this.activity = activity;
		this.total_level_opened = total_level_opened;
		this.isHighScoreLevel = isHighScoreLevel;
		animation1 = AnimationUtils.loadAnimation(activity, R.anim.to_middle);
		animation1.setAnimationListener(threeDGridViewItemAmin);
		animation2 = AnimationUtils.loadAnimation(activity, R.anim.from_middle);
		animation2.setAnimationListener(threeDGridViewItemAmin);
	}

	Animation.AnimationListener threeDGridViewItemAmin = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// One listener serves both halves, so reference identity tells them apart;
			// grid_view_item was stored in onItemClick before the first half started.
			if (animation == animation1) {
				grid_view_item.clearAnimation();
				grid_view_item.setAnimation(animation2);
				grid_view_item.startAnimation(animation2);
			}
			if (animation == animation2) {
				CheckNetworkState c = new CheckNetworkState(activity);
				if (isHighScoreLevel) {
					if (c.isNetworkAvailable()) {
						System.out.println("mode id is :" + Utils.mode_id);
						// progressbar_use 9 marks the high-score request, and level_id is the
						// one-based position as a string, so position 4 sends "5".
						activity.startActivityForResult(new Intent(activity,
								ProgressActivity.class).putExtra(
								"progressbar_use", 9).putExtra("mode_id",
								Utils.mode_id).putExtra("level_id",
								(grid_view_item_pos + 1) + ""), 400);
						level_clicked = grid_view_item_pos + 1;
					} else {
						Toast.makeText(activity, "Network Not Available",
								Toast.LENGTH_LONG).show();
					}
				} else {
					if (c.isNetworkAvailable()) {
						// The normal flow sends progressbar_use 5 and also passes the app_id
						// string resource.
						activity.startActivityForResult(new Intent(activity,
								ProgressActivity.class).putExtra(
								"progressbar_use", 5).putExtra("mode_id",
								Utils.mode_id).putExtra("app_id",
								activity.getResources().getString(R.string.app_id))
								.putExtra("level_id",
										(grid_view_item_pos + 1) + ""), 400);
						level_clicked = grid_view_item_pos + 1;
					} else {
						Toast.makeText(activity, "Network Not Available",
								Toast.LENGTH_LONG).show();
					}
				}
				// Reopened whether or not the launch happened, so a tap made without network can
				// be retried.
				isGridViewItemCLicked = true;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if ((position + 1) <= total_level_opened) {
			if (parent.getId() == R.id.grid_view) {
				if (isGridViewItemCLicked) {
					view.clearAnimation();
					view.setAnimation(animation1);
					view.startAnimation(animation1);
					grid_view_item = view;
					grid_view_item_pos = position;
					// The activity must be the class matching Utils.mode_id "1", "2" or "3":
					// HighScoreLevelEasy/Medium/HardActivity here, LevelEasy/Medium/HardActivity
					// in the else branch. The sound plays when shared_pref_for_sound is true,
					// which is its value when unset. Any other mode_id skips the sound, but the
					// flip still runs.
					if (isHighScoreLevel) {
						if (Utils.mode_id.equals("1")) {
							if (((HighScoreLevelEasyActivity) activity)
									.getShare_pref()
									.getBoolean("shared_pref_for_sound", true)) {
								((HighScoreLevelEasyActivity) activity)
										.getMp().start();
							}
						} else if (Utils.mode_id.equals("2")) {
							if (((HighScoreLevelMediumActivity) activity)
									.getShare_pref()
									.getBoolean("shared_pref_for_sound", true)) {
								((HighScoreLevelMediumActivity) activity)
										.getMp().start();
							}
						} else if (Utils.mode_id.equals("3")) {
							if (((HighScoreLevelHardActivity) activity)
									.getShare_pref()
									.getBoolean("shared_pref_for_sound", true)) {
								((HighScoreLevelHardActivity) activity).getMp()
										.start();
							}
						}
					} else {
						if (Utils.mode_id.equals("1")) {
							if (((LevelEasyActivity) activity).getShare_pref()
									.getBoolean("shared_pref_for_sound", true)) {
								((LevelEasyActivity) activity).getMp().start();
							}
						} else if (Utils.mode_id.equals("2")) {
							if (((LevelMediumActivity) activity)
									.getShare_pref()
									.getBoolean("shared_pref_for_sound", true)) {
								((LevelMediumActivity) activity).getMp()
										.start();
							}
						} else if (Utils.mode_id.equals("3")) {
							if (((LevelHardActivity) activity)
									.getShare_pref()
									.getBoolean("shared_pref_for_sound", true)) {
								((LevelHardActivity) activity).getMp().start();
							}
						}
					}
					isGridViewItemCLicked = false;
				}
			}
		}
	}

}
