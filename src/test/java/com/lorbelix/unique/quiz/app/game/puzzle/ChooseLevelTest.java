/*
 * Runs the way from the difficulty screen to a level grid and into a level, using Robolectric,
 * with Host tapping views, moving the clock and delivering results. The tests also cover a
 * difficulty chosen offline, a level the server has no data for, and a locked level.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** A difficulty, its level grid from the server, and an opened level's questions. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLevelTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void easyShowsTheServersLevelsAndAnOpenedLevelLoadsItsQuestions() throws Exception {
		Activity difficulty = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
		// Tapping Easy asks the server for its levels; the difficulty screen closes once the reply
		// comes back through runForResult.
		Host.tap(difficulty.findViewById(R.id.img_btn_easy));
		Host.pass(500);
		Host.runForResult(difficulty);
		assertTrue(difficulty.isFinishing());
		Activity levels = Host.next(difficulty);
		assertEquals(LevelEasyActivity.class, levels.getClass());
		GridView grid = (GridView) levels.findViewById(R.id.grid_view);
		// The grid has one entry for each of the three levels the server returns.
		assertEquals(3, grid.getAdapter().getCount());

		tapLevel(grid, 0);
		Host.runForResult(levels);
		Activity play = Host.next(levels);
		assertEquals(BaseFragmentActivity.class, play.getClass());
		Host.pass(100);
		// The first level's first question is objective, so its text is in the objective question
		// view.
		assertEquals("Q1. What is 2 + 2?", ((TextView) play.findViewById(R.id.obj_play_text_view_question)).getText().toString());
	}

	@Test
	public void withoutNetworkADifficultySaysSo() {
		Host.goOffline();
		Activity difficulty = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
		Host.tap(difficulty.findViewById(R.id.img_btn_hard));
		Host.pass(500);
		assertNull(shadowOf(difficulty).peekNextStartedActivity());
		assertEquals("Internet Not Available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLevelTheServerDoesNotHaveEndsInItsToast() throws Exception {
		// Nine Easy levels are stored as opened, so position 8, the ninth, can be tapped.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("tota_level_opened_easy", 9).commit();
		Activity levels = Robolectric.buildActivity(LevelEasyActivity.class,
				new Intent().putExtra("total_level", 9)).setup().get();
		tapLevel((GridView) levels.findViewById(R.id.grid_view), 8);
		Host.runForResult(levels);
		assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
		// The server has no data for that level, so the toast shows and the grid stays open.
		assertFalse(levels.isFinishing());
	}

	@Test
	public void aLockedLevelIgnoresTaps() {
		Activity levels = Robolectric.buildActivity(LevelMediumActivity.class,
				new Intent().putExtra("total_level", 2)).setup().get();
		// With nothing stored as opened for Medium, the second level is locked, and tapping it
		// starts nothing.
		tapLevel((GridView) levels.findViewById(R.id.grid_view), 1);
		assertNull(shadowOf(levels).peekNextStartedActivityForResult());
	}

	private static void tapLevel(GridView grid, int position) {
		// Passes the child view at that position and an id of 0, then lets the click's work run.
		grid.performItemClick(grid.getChildAt(position), position, 0);
		Host.pass(400);
	}
}
