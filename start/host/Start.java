// The start: runs the app's launcher Activity with Robolectric as the host and prints the screen it
// reaches. Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorbelix.unique.quiz.app.game.puzzle.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Host.setUp();
		Activity splash = Robolectric.buildActivity(SplashScreen.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		Host.pass(4500);
		Activity menu = Host.next(splash);
		System.out.println("Reached " + menu.getClass().getSimpleName() + ", showing:");
		print(menu.findViewById(android.R.id.content));
		Host.runForResult(menu);
		System.out.println("First launch: the quiz server gave user_id "
				+ PreferenceManager.getDefaultSharedPreferences(menu).getString("user_id", ""));
	}

	private static void print(View view) {
		if (view instanceof ImageButton && view.isShown()) {
			System.out.println("  button " + view.getContentDescription());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
