/*
 * Drives the letter reader ZGF_letters. It checks that each tab shows its text and that Config
 * remembers the chosen tab until a reader is finished. Horizontal flings change the text size one
 * sp at a time; the size is stored as txtSize in the TXTStatus preferences and is kept between 15
 * and 40. A pressed tab gets a highlight background that is removed when the touch is released.
 */
package com.garberia.ZGF_Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garberia.ZGF_Letters.dao.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	/**
	 * The application object is the Config class, so the test reads the same tab state that the
	 * reader writes.
	 */
	private final Config config = (Config) RuntimeEnvironment.getApplication();
	private final SharedPreferences status = config.getSharedPreferences("TXTStatus", Activity.MODE_PRIVATE);

	/** Opens the reader with a letter's extras, as Directory.onChildClick puts them. */
	private ZGF_letters open() {
		Intent letter = new Intent(config, ZGF_letters.class).putExtra("title", "示例：论读书").putExtra("_id", 3)
				.putExtra("original_t", "原文甲").putExtra("note", "注释乙").putExtra("translation", "译文丙");
		return Robolectric.buildActivity(ZGF_letters.class, letter).setup().get();
	}

	private static String text(Activity reader, int id) {
		return ((TextView) reader.findViewById(id)).getText().toString();
	}

	private static void touch(View v, int action, float x, long time) {
		// The arguments are downTime, eventTime, action, x, y and metaState; y is fixed at 100, so
		// only x changes during a gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 100, 0));
	}

	/** Swipes across the text from one x to another in 40 ms. */
	private static void fling(Activity reader, float from, float to) {
		View content = reader.findViewById(R.id.content);
		touch(content, MotionEvent.ACTION_DOWN, from, 0);
		// A move halfway between the two points lets the reader's gesture tracking measure a
		// speed; the whole gesture spans 40 ms.
		touch(content, MotionEvent.ACTION_MOVE, (from + to) / 2, 20);
		touch(content, MotionEvent.ACTION_UP, to, 40);
	}

	/** Asserts that title and text have size sp. */
	private void assertSize(Activity reader, float sp) {
		// Converts sp to pixels with the display's own metrics, so the check holds at any screen
		// density.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, reader.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) reader.findViewById(R.id.tvTitle)).getTextSize(), 0.01f);
		assertEquals(px, ((TextView) reader.findViewById(R.id.content)).getTextSize(), 0.01f);
	}

	@Test
	public void tabsShowTheirTextAndTheLastOneIsRemembered() {
		ZGF_letters reader = open();
		assertEquals("示例：论读书", reader.getTitle().toString());
		assertEquals("【原文】", text(reader, R.id.tvTitle));
		assertEquals("原文甲", text(reader, R.id.content));

		reader.findViewById(R.id.tvTranslation).performClick();
		assertEquals("【译文】", text(reader, R.id.tvTitle));
		assertEquals("译文丙", text(reader, R.id.content));
		reader.findViewById(R.id.tvNote).performClick();
		assertEquals("【注释】", text(reader, R.id.tvTitle));
		assertEquals("注释乙", text(reader, R.id.content));

		// A new reader opens on the notes tab because Config still holds that tab. Finishing a
		// reader resets the tag to 1, so the next reader opens on the original text.
		ZGF_letters next = open();
		assertEquals("【注释】", text(next, R.id.tvTitle));
		next.finish();
		assertEquals(1, config.getTag());
		assertEquals("原文甲", text(open(), R.id.content));
	}

	@Test
	public void flingsResizeTextStepByStepAndTheSizeIsKept() {
		ZGF_letters reader = open();
		assertSize(reader, 25);
		// A leftward fling of 200 px shrinks the text from the default 25 sp to 24 and saves 24.
		// Two rightward flings grow it to 26, and a new reader loads 26. A leftward move of only
		// 80 px leaves the size at 26.
		fling(reader, 300, 100);
		assertSize(reader, 24);
		assertEquals(24f, status.getFloat("txtSize", 0), 0);
		fling(reader, 100, 300);
		fling(reader, 100, 300);
		assertSize(reader, 26);
		assertSize(open(), 26);
		fling(reader, 300, 220);
		assertSize(reader, 26);
	}

	@Test
	public void textSizeStaysWithin15And40() {
		// The preference is written before the reader opens, so the reader starts at the bound
		// itself. A further step past either bound leaves both the text size and the saved value
		// unchanged.
		status.edit().putFloat("txtSize", 15).commit();
		ZGF_letters reader = open();
		fling(reader, 300, 100);
		assertSize(reader, 15);
		status.edit().putFloat("txtSize", 40).commit();
		reader = open();
		fling(reader, 100, 300);
		assertSize(reader, 40);
		assertEquals(40f, status.getFloat("txtSize", 0), 0);
	}

	@Test
	public void pressedTabIsHighlighted() {
		View tab = open().findViewById(R.id.tvNote);
		// On ACTION_DOWN the tab gets a GradientDrawable in the highlight colour. On ACTION_UP the
		// tab's background is removed entirely, so a tab at rest has no background.
		touch(tab, MotionEvent.ACTION_DOWN, 10, SystemClock.uptimeMillis());
		assertEquals(0xFFFFC966, ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor());
		touch(tab, MotionEvent.ACTION_UP, 10, SystemClock.uptimeMillis());
		assertNull(tab.getBackground());
	}
}
