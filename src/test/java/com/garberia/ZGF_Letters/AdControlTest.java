/*
 * Checks how AdControl fills a screen's ad layout: a madhouse view at index 0 and a youmi view at
 * index 1, sized to the youmi banner. It also checks that the youmi view hides and reappears on
 * timers run by the paused main looper. Closing the ads, or destroying Directory or ZGF_letters,
 * must detach the youmi view and cancel its pending timers.
 */
package com.garberia.ZGF_Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdControlTest {
	private final Directory screen = Robolectric.buildActivity(Directory.class).setup().get();
	private final RelativeLayout adLayout = screen.findViewById(R.id.adLayout);
	/**
	 * A second AdControl on the layout that Directory has already filled. JUnit builds these
	 * fields again for each test.
	 */
	private final AdControl ads = new AdControl(screen, adLayout, "90001126");

	@Test
	public void screenShowsTwoAdsAndYoumiAdHidesAfter15sThenReturns() {
		assertEquals(2, adLayout.getChildCount());
		assertTrue(adLayout.getChildAt(0) instanceof com.madhouse.android.ads.AdView);
		View first = adLayout.getChildAt(1);

		// A repeated request replaces both views; the new youmi view reports its ad as it is shown.
		ads.requestAd();
		assertEquals(2, adLayout.getChildCount());
		net.youmi.android.AdView youmi = (net.youmi.android.AdView) adLayout.getChildAt(1);
		assertNotSame(first, youmi);
		// The madhouse view takes the youmi banner's reported height, which is 48 dip in the youmi
		// stub.
		assertEquals(youmi.getAdH(), adLayout.getChildAt(0).getLayoutParams().height);

		// The timings are traced from the second request. The view stays visible through 14,999 ms
		// and hides at 15,000 ms. It is still hidden 14,989 ms later, and it shows again 14,990 ms
		// after hiding, which is 29,990 ms after the request.
		idle(14999);
		assertEquals(View.VISIBLE, youmi.getVisibility());
		idle(1);
		assertEquals(View.INVISIBLE, youmi.getVisibility());
		idle(14989);
		assertEquals(View.INVISIBLE, youmi.getVisibility());
		idle(1);
		assertEquals(View.VISIBLE, youmi.getVisibility());
	}

	@Test
	public void closeAdDestroysYoumiView() {
		ads.requestAd();
		View youmi = adLayout.getChildAt(1);
		ads.closeAd();
		assertNull(youmi.getParent());
	}

	@Test
	public void leavingEitherScreenDestroysItsYoumiViewAndStopsItsTimers() {
		for (Class<? extends Activity> opened : Arrays.asList(Directory.class, ZGF_letters.class)) {
			// Both screens get the same intent, which carries the "_id" extra that the reader
			// expects.
			ActivityController<? extends Activity> left = Robolectric.buildActivity(opened, new Intent().putExtra("_id", 3)).setup();
			View youmi = ((RelativeLayout) left.get().findViewById(R.id.adLayout)).getChildAt(1);
			left.pause().stop().destroy();
			assertNull(youmi.getParent());
			// If a hide timer were still pending, idling 15,000 ms would make the detached view
			// invisible.
			idle(15000);
			assertEquals(View.VISIBLE, youmi.getVisibility());
		}
	}

	private static void idle(long millis) {
		// Moves the main looper's clock forward by millis and runs every task that falls due in
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
