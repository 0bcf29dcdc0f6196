package com.app.eifeltower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.Transformation;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int DAY = 24 * 60 * 60 * 1000;
	private static final int[] SOUND_BUTTONS = {R.id.imageViewForest, R.id.imageViewJungle,
			R.id.imageViewSea, R.id.imageViewRiver, R.id.imageViewRain, R.id.imageViewFire};

	private MainActivity activity;

	@Before
	public void setUp() {
		// The star cycle never ends: without this, setup() would idle forever.
		ShadowChoreographer.setPaused(true);
		// Media a day long, so that no looping sound comes to an end while a test moves time on.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DAY, 0));
		MainActivity.onOfSound1 = MainActivity.onOfSound2 = MainActivity.onOfSound3 = 0;
		MainActivity.onOfSound4 = MainActivity.onOfSound5 = MainActivity.onOfSound6 = 0;
		MainActivity.timerSetTo = 40000000;
		MainActivity.Timer = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void launchShowsButtonsAndHintAndRunsTheStarCycle() {
		assertTrue(ShadowToast.showedToast("Touch the screen to hide buttons !"));
		for (int id : SOUND_BUTTONS) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertSame(MainActivity.anim1, MainActivity.S1.getAnimation());
		assertSame(MainActivity.anim6, MainActivity.S6.getAnimation());
		assertSame(MainActivity.spotsAnim, MainActivity.Spots.getAnimation());

		// anim6 coming to its end starts every star again.
		idle(50);
		MainActivity.S1.clearAnimation();
		MainActivity.anim6.getTransformation(
				MainActivity.anim6.getStartTime() + MainActivity.anim6.getDuration(), new Transformation());
		idle(0);
		assertSame(MainActivity.anim1, MainActivity.S1.getAnimation());
	}
}
