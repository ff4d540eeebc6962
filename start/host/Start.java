// The start: runs the app's launcher Activity with Robolectric as the host and prints the screen it
// reaches. Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Host.setUp();
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		System.out.println("Launched " + splash.getClass().getSimpleName());
		// Four and a half seconds pass on the main looper before the menu is expected to have been
		// started from the splash.
		Host.pass(4500);
		Activity menu = Host.next(splash);
		System.out.println("Reached " + menu.getClass().getSimpleName() + ", showing:");
		print(menu.findViewById(android.R.id.content));
		Host.runForResult(menu);
		System.out.println("First launch: the quiz server gave user_id "
				+ PreferenceManager.getDefaultSharedPreferences(menu).getString("user_id", ""));
	}

	/**
	 * Walks the view tree depth-first and prints only ImageButtons that are shown, by content
	 * description. All other views print nothing.
	 */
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
