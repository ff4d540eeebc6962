// The host's part of running the app here under Robolectric, as a device would do it: the quiz
// server stand-in runs on this machine, MediaPlayer gets media for the files it opens and reports
// calls in a wrong state as errors, time passes on the main looper, and an Activity started for a
// result is run and its result handed back.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import quizserver.QuizServer;

public class Host {

	private static QuizServer server;

	public static void setUp() throws IOException {
		// Every clip lasts an hour here: at the end of a looping clip (the level's music) Robolectric's
		// MediaPlayer keeps posting work with no delay, and the main looper would never go idle.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// As on a device, a player called in a state that doesn't allow the call reports an error and
		// goes to its Error state instead of throwing. Not the player inside MediaPlayer.create, which
		// Robolectric gives its data source in a state that this behaviour refuses.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// Creation inside MediaPlayer.create is recognised by a "create" frame of a class
			// whose name ends in MediaPlayer.
			for (StackTraceElement frame : new Throwable().getStackTrace()) {
				if (frame.getMethodName().equals("create") && frame.getClassName().endsWith("MediaPlayer")) {
					return;
				}
			}
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		});
		// Started once per process on the fixed PORT. Later tests share its users, profiles and
		// attempts.
		if (server == null) {
			// The path is relative to the working directory, the project root under Maven.
			server = QuizServer.start(new File("stubs/quizserver"));
		}
	}

	/** Takes the device off every network. */
	public static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
	}

	/** A finger down and up on the view. */
	public static void tap(View view) {
		// Sent as touch events, so the view's own touch handling runs, as it would for a finger,
		// not just its click listener.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Lets the given time pass on the main looper. */
	public static void pass(long millis) {
		// Moves the looper clock forward and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// Wall-clock time, not looper time: the background work runs in real time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The sleep gives background threads time to work. idle() runs only tasks that are
			// already due, without moving the clock.
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component. An intent without one throws a NullPointerException here. A
		// wrong T fails with ClassCastException at the caller.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the Activity that the given one started last. */
	public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		// Takes the intent off the queue. With nothing started, the null gives a
		// NullPointerException in launch.
		return launch(shadowOf(from).getNextStartedActivity());
	}

	/** Runs the Activity that the caller started for a result until it finishes, then hands its result back. */
	public static <T extends Activity> T runForResult(Activity caller) throws Exception {
		// Consumed here, so each request is run once. With none pending this throws a
		// NullPointerException.
		ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		final T started = launch(request.intent);
		until(started::isFinishing);
		// If the started Activity never set a result, it hands back RESULT_CANCELED.
		shadowOf(caller).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		return started;
	}
}
