/*
 * Starts the app the way the launcher does and checks that Cover is the launch screen. It checks
 * that the read button starts Directory and the about button starts WebAbout. It then opens
 * WebAbout from the intent that Cover actually sent, and checks that it loads the bundled info.htm
 * with JavaScript enabled.
 */
package com.garberia.ZGF_Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CoverTest {
	/**
	 * Resolved from the manifest, so the first test proves that Cover is the launcher activity.
	 */
	private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.garberia.ZGF_Letters");

	@Test
	public void launcherShowsCoverWhoseButtonsOpenDirectoryAndAbout() {
		assertEquals(Cover.class.getName(), launch.getComponent().getClassName());
		Cover cover = Robolectric.buildActivity(Cover.class, launch).setup().get();

		Button read = cover.findViewById(R.id.read_button);
		assertEquals("阅读", read.getText().toString());
		read.performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// intent from the about click.
		assertEquals(Directory.class.getName(), shadowOf(cover).getNextStartedActivity().getComponent().getClassName());
		cover.findViewById(R.id.about_button).performClick();
		assertEquals(WebAbout.class.getName(), shadowOf(cover).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsBundledPageWithJavaScript() throws Exception {
		Cover cover = Robolectric.buildActivity(Cover.class, launch).setup().get();
		cover.findViewById(R.id.about_button).performClick();
		// Builds WebAbout from the intent that was captured, so this test covers exactly what
		// Cover sends.
		WebAbout about = Robolectric.buildActivity(WebAbout.class, shadowOf(cover).getNextStartedActivity()).setup().get();

		WebView page = about.findViewById(R.id.wbabout);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// Robolectric's WebView records the last URL it was asked to load and does not render the
		// page.
		assertEquals("file:///android_asset/info.htm", shadowOf(page).getLastLoadedUrl());
		// The "\\A" delimiter makes Scanner return the whole asset as a single token.
		assertTrue(new Scanner(about.getAssets().open("info.htm"), "UTF-8").useDelimiter("\\A").next().contains("ZGF Letters"));
	}
}
