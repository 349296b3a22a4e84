/*
 * Drives the app under Robolectric, starting from the launcher intent the package manager resolves
 * and following each button by building the activity that the click recorded as started. start
 * turns any intent into a set-up controller, first builds the launcher page from it, and click
 * chains a button press to start while checking that the source page finished. Each test builds
 * fresh activities, and tests that reach Play destroy it so its player is released.
 */
package com.norvovik.android.moneyrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** Walks the app from the launcher intent its manifest gives, as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRainTest {

	/** Robolectric's player decodes no sound: give the track a length just past Play's 110 s. */
	@Before
	public void giveTheTrackALength() {
		// Every data source reports 112000 ms with no preparation delay, so playback can run past
		// the 110000 ms mark the rewind test waits for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(112000, 0));
	}

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> start(Intent intent) throws Exception {
		// The class named by the intent's component is loaded reflectively so one helper can build
		// whichever activity an intent targets; an intent with no component would throw here.
		Class<? extends Activity> page =
			(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, resume and visible, so button listeners and any playback begun
		// in the lifecycle exist before the assertions run.
		return (ActivityController<Activity>) Robolectric.buildActivity(page, intent).setup();
	}

	static Activity first() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		return start(RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage(pkg)).get();
	}

	/** Clicks the button on the page and starts the page that the click asked for. */
	static ActivityController<Activity> click(Activity from, int button) throws Exception {
		from.findViewById(button).performClick();
		// Every navigating button is expected to finish the page it sits on, as First.open does.
		assertTrue(from.isFinishing());
		// getNextStartedActivity removes the intent it returns, so each started intent is consumed
		// once.
		return start(shadowOf(from).getNextStartedActivity());
	}

	@Test
	public void launcherOpensFirstWhoseButtonsOpenEachPage() throws Exception {
		assertTrue(first() instanceof First);
		// A fresh First is built for each click because the previously clicked one is already
		// finishing.
		assertTrue(click(first(), R.id.first_button_intuit_trenning).get() instanceof About);
		assertTrue(click(first(), R.id.first_button_metodika).get() instanceof Howto);
		ActivityController<Activity> play = click(first(), R.id.first_button_start);
		assertTrue(play.get() instanceof Play);
		play.destroy();
	}

	@Test
	public void aboutAndHowtoShowTheirHtmlAndGoBackToFirst() throws Exception {
		Activity about = click(first(), R.id.first_button_intuit_trenning).get();
		String text = ((TextView) about.findViewById(R.id.about_textview)).getText().toString();
		assertTrue(text, text.contains("Money Rain plays a calm track"));
		// No '<' in the text means the HTML was rendered into styled text rather than shown as raw
		// markup.
		assertFalse(text, text.contains("<"));
		assertTrue(click(about, R.id.about_button_back).get() instanceof First);

		Activity howto = click(first(), R.id.first_button_metodika).get();
		text = ((TextView) howto.findViewById(R.id.howto_textview)).getText().toString();
		assertTrue(text, text.contains("Press Start and listen."));
		assertFalse(text, text.contains("<"));
		assertTrue(click(howto, R.id.howto_button_back).get() instanceof First);
	}

	@Test
	public void playStartsAtOneSecondAndRewindsPast110Seconds() throws Exception {
		ActivityController<Activity> controller = click(first(), R.id.first_button_start);
		Play play = (Play) controller.get();
		assertTrue(play.mp.isPlaying());
		int begun = play.mp.getCurrentPosition(); // a frame or so past the seek
		// The 100 ms window allows for the shadow clock moving slightly past the 1000 ms start.
		assertTrue(Integer.toString(begun), begun >= 1000 && begun < 1100);

		// Advancing the main looper by 109.5 s moves playback from about 1000 ms to about 110500
		// ms, past 110 s but still under the 112000 ms length.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(109500));
		assertTrue(play.mp.getCurrentPosition() > 110000);
		Thread.sleep(2000); // Play's own thread sends a tick once a second
		// Running the queued ticks on the main looper lets the rewind take effect, bringing the
		// position back near 1000 ms.
		shadowOf(Looper.getMainLooper()).idle();
		int rewound = play.mp.getCurrentPosition();
		assertTrue(Integer.toString(rewound), rewound >= 1000 && rewound < 1100);
		assertTrue(play.mp.isPlaying());

		controller.destroy();
		// Destroying the activity is expected to release the player, leaving its shadow in the END
		// state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(play.mp).getState());
		// A tick that reaches the released player is caught and logged.
		play.handler.handleMessage(Message.obtain(play.handler, 0));
	}

	@Test
	public void playStopGoesToFirstAndExitOnlyFinishes() throws Exception {
		ActivityController<Activity> play = click(first(), R.id.first_button_start);
		// Stop is expected to finish Play and start First.
		ActivityController<Activity> back = click(play.get(), R.id.play_button_stop);
		assertTrue(back.get() instanceof First);
		play.destroy();

		play = click(first(), R.id.first_button_start);
		play.get().findViewById(R.id.play_button_exit).performClick();
		assertTrue(play.get().isFinishing());
		// Exit starts no activity, so no intent was recorded.
		assertNull(shadowOf(play.get()).getNextStartedActivity());
		play.destroy();
	}
}
