/*
 * These Robolectric tests drive MainActivity through its views, its dialogs and its static fields,
 * and cover sound toggling, showing and hiding the buttons, the sleep timer, the loading dialog
 * and interstitial timing, and the rate dialog opened by back. The sound flags, timer value and
 * player are static, so they outlive an activity. setUp resets them before building each activity
 * so that nothing leaks from one test into the next. Time moves only when a test calls idle on the
 * main looper, and clicks go through performClick on views found by id.
 */
package com.app.eifeltower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.animation.Transformation;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, which still fits in an int.
	 */
	private static final int DAY = 24 * 60 * 60 * 1000;
	/**
	 * These are the buttons that a tap on the picture hides and shows again; imageP, the picture
	 * itself, is not among them.
	 */
	private static final int[] BUTTONS = {R.id.imageViewForest, R.id.imageViewJungle,
			R.id.imageViewSea, R.id.imageViewRiver, R.id.imageViewRain, R.id.imageViewFire,
			R.id.imageViewTimer};

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// The star cycle never ends: without this, setup() would idle forever.
		ShadowChoreographer.setPaused(true);
		// Media a day long, so that no looping sound comes to an end while a test moves time on.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DAY, 0));
		// All six flags are set to 0, so flags() starts each test as "000000".
		MainActivity.onOfSound1 = MainActivity.onOfSound2 = MainActivity.onOfSound3 = 0;
		MainActivity.onOfSound4 = MainActivity.onOfSound5 = MainActivity.onOfSound6 = 0;
		// 40000000 is the value the tests expect timerSetTo to return to once a timer fires or is
		// cancelled.
		MainActivity.timerSetTo = 40000000;
		MainActivity.Timer = null;
		MainActivity.mediaPlayer = null;
		// setup() takes the activity through create, start, resume and visible before the test
		// begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * This advances the paused main looper's clock by millis and runs every task that falls due by
	 * then.
	 */
	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * The leading "" makes the + operators join strings instead of adding ints, so only sound 1 on
	 * gives "100000".
	 */
	private static String flags() {
		return "" + MainActivity.onOfSound1 + MainActivity.onOfSound2 + MainActivity.onOfSound3
				+ MainActivity.onOfSound4 + MainActivity.onOfSound5 + MainActivity.onOfSound6;
	}

	/**
	 * The dialog is returned so that callers can check that choosing a duration closed it.
	 */
	private Dialog startTwentyMinuteTimer() {
		click(R.id.imageViewTimer);
		Dialog timerDialog = ShadowDialog.getLatestDialog();
		assertTrue(timerDialog.isShowing());
		timerDialog.findViewById(R.id.imageViewMin20).performClick();
		return timerDialog;
	}

	@Test
	public void launchShowsButtonsAndHintAndRunsTheStarCycle() {
		assertTrue(ShadowToast.showedToast("Touch the screen to hide buttons !"));
		for (int id : BUTTONS) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertSame(MainActivity.anim1, MainActivity.S1.getAnimation());
		assertSame(MainActivity.anim6, MainActivity.S6.getAnimation());
		assertSame(MainActivity.spotsAnim, MainActivity.Spots.getAnimation());

		// anim6 coming to its end starts every star again.
		idle(50);
		// S1 is cleared so that the assertSame below can only pass if the restart set anim1 on it
		// again.
		MainActivity.S1.clearAnimation();
		// With the choreographer paused, nothing ends anim6 on its own, so asking for its
		// transformation at start plus duration drives it to its end.
		MainActivity.anim6.getTransformation(
				MainActivity.anim6.getStartTime() + MainActivity.anim6.getDuration(), new Transformation());
		// idle(0) runs whatever is due on the main looper now, without moving the clock.
		idle(0);
		assertSame(MainActivity.anim1, MainActivity.S1.getAnimation());
	}

	@Test
	public void soundButtonsPlayOneLoopingSoundAndToggleOff() {
		click(R.id.imageViewForest);
		assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.blop));
		MediaPlayer forest = MainActivity.mediaPlayer;
		assertEquals(R.raw.forest, shadowOf(forest).getSourceResId());
		assertTrue(forest.isPlaying());
		assertTrue(forest.isLooping());
		assertEquals("100000", flags());

		click(R.id.imageViewSea);
		MediaPlayer sea = MainActivity.mediaPlayer;
		// END is the state ShadowMediaPlayer reports after release, so starting the sea sound
		// released the forest player.
		assertEquals(State.END, shadowOf(forest).getState());
		assertEquals(R.raw.sea, shadowOf(sea).getSourceResId());
		assertTrue(sea.isPlaying());
		assertEquals("001000", flags());

		click(R.id.imageViewSea);
		assertEquals(State.END, shadowOf(sea).getState());
		assertNull(MainActivity.mediaPlayer);
		assertEquals("000000", flags());

		// A sound started before the screen is recreated is still the one that a tap turns off.
		click(R.id.imageViewForest);
		forest = MainActivity.mediaPlayer;
		controller.pause().stop().destroy();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(R.id.imageViewForest);
		assertEquals(State.END, shadowOf(forest).getState());
		assertEquals("000000", flags());
	}

	@Test
	public void tapOnThePictureHidesThenShowsTheButtons() {
		click(R.id.imageP);
		for (int id : BUTTONS) {
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
		}
		assertEquals("Touch the screen to show buttons again !", ShadowToast.getTextOfLatestToast());

		click(R.id.imageP);
		for (int id : BUTTONS) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
			assertEquals(0.6f, activity.findViewById(id).getAlpha(), 0.001f);
		}
	}

	@Test
	public void sleepTimerStopsTheSoundAndClosesTheActivity() {
		click(R.id.imageViewForest);
		MediaPlayer forest = MainActivity.mediaPlayer;
		Dialog timerDialog = startTwentyMinuteTimer();
		assertFalse(timerDialog.isShowing());
		assertEquals("Timer Started, the phone will shut down after 20 minutes !",
				ShadowToast.getTextOfLatestToast());
		// 20 minutes × 60,000 = 1,200,000 ms; the delta of 0 asks for an exact match.
		assertEquals(1200000, MainActivity.timerSetTo, 0);

		// This stops at 1,199,000 ms, one second short of the timer, so the sound must still be
		// playing.
		idle(20 * 60 * 1000 - 1000);
		assertTrue(forest.isPlaying());
		assertFalse(activity.isFinishing());

		// The last 1,000 ms reaches 1,200,000, and the timer's end stops the sound, clears the
		// flags and finishes the activity.
		idle(1000);
		assertEquals(State.END, shadowOf(forest).getState());
		assertEquals("000000", flags());
		assertEquals(40000000, MainActivity.timerSetTo, 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sleepTimerWithNoSoundPlayingStillClosesTheActivity() {
		// As on a device, a call that the player's state doesn't allow fails.
		shadowOf(MainActivity.mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		startTwentyMinuteTimer();
		idle(20 * 60 * 1000);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loadingDialogAtTwelveSecondsThenInterstitialAtEighteen() {
		// 11,900 ms is just under the 12-second mark, so no loading dialog exists yet.
		idle(11900);
		assertNull(activity.dialogLoad);
		// 100 ms more reaches exactly 12,000 ms.
		idle(100);
		assertTrue(activity.dialogLoad.isShowing());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		// At 18,000 ms show() has run; the InterstitialAd class used here only logs under that
		// tag, so the log entry stands for the ad being shown.
		idle(6000);
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertFalse(activity.dialogLoad.isShowing());
	}

	@Test
	public void backOpensTheRateDialogWithRateCancelAndExit() {
		activity.onBackPressed();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());

		rate.findViewById(R.id.buttonRate).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.app.eifeltower"), market.getData());

		// No store app: the store's web page opens instead.
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.app.eifeltower");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		// checkActivities(true) makes startActivity throw when nothing resolves an intent. Only
		// the web intent has a ResolveInfo, so the market intent now fails and the button falls
		// back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		rate.findViewById(R.id.buttonRate).performClick();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

		rate.findViewById(R.id.buttonCancek).performClick();
		assertFalse(rate.isShowing());
		assertFalse(activity.isFinishing());

		// Fire is started so the test can check that Exit also releases the playing sound.
		click(R.id.imageViewFire);
		MediaPlayer fire = MainActivity.mediaPlayer;
		activity.onBackPressed();
		rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.buttonExit).performClick();
		assertFalse(rate.isShowing());
		assertEquals(State.END, shadowOf(fire).getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onFinishCancelsTheTimerAndClosesTheActivity() {
		click(R.id.imageViewRain);
		startTwentyMinuteTimer();

		// Calling onFinish directly stands in for the timer ending, and should reset timerSetTo
		// and finish.
		activity.onFinish();
		assertEquals(40000000, MainActivity.timerSetTo, 0);
		assertTrue(activity.isFinishing());

		// The cancelled timer never fires: the sound goes on past its 20 minutes.
		idle(21 * 60 * 1000);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
		// "000010" shows that the rain flag, fifth in the order, stays set because nothing stopped
		// the sound.
		assertEquals("000010", flags());
	}
}
