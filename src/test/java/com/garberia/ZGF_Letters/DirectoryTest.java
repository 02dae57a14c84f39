/*
 * Runs the Directory screen against the sample rows created from letters.sql. The list shows two
 * letter groups, and only one group can be expanded at a time. Tapping a letter starts ZGF_letters
 * with that letter's id, title and three texts as extras. Destroying the screen, even without
 * finish, must close both the group cursor and the child cursor.
 */
package com.garberia.ZGF_Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorTreeAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
	private final ActivityController<Directory> screen = Robolectric.buildActivity(Directory.class).setup();
	private final Directory directory = screen.get();
	private final ExpandableListView list = directory.getExpandableListView();

	/**
	 * populateItems lays the rows out so that getChildAt works. Positions are flat, with groups
	 * and children counted together, and getChildAt is relative to the first visible row.
	 */
	private TextView row(int position) {
		shadowOf(list).populateItems();
		return (TextView) list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the row at a flat position, as the list does for a touch. */
	private TextView tap(int position) {
		TextView row = row(position);
		// performItemClick with a flat position takes the list's own route, which decides between
		// a group click and a child click.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return row;
	}

	private String text(int position) {
		return row(position).getText().toString();
	}

	@Test
	public void groupsExpandOneAtATime() {
		// While every group is collapsed, only the two group rows are counted.
		assertEquals(2, list.getCount());
		assertEquals("示例一：致诸弟", text(0));
		assertEquals("示例二：禀父母", text(1));

		tap(1);
		assertEquals(3, list.getCount());
		assertEquals("示例：报平安", text(2));

		// Expanding group 0 collapses group 1 and removes its one child, then adds group 0's two
		// children at flat positions 1 and 2, so the count is 2 + 2 = 4.
		tap(0);
		assertTrue(list.isGroupExpanded(0));
		assertFalse(list.isGroupExpanded(1));
		assertEquals("示例：论读书", text(1));
		assertEquals("示例：论勤俭", text(2));
		assertEquals(4, list.getCount());
	}

	@Test
	public void tappedLetterOpensInReader() {
		tap(0);
		// With group 0 expanded, flat position 2 is that group's second child, the letter whose
		// row id is 4.
		assertEquals("示例：论勤俭", tap(2).getText().toString());

		Intent started = shadowOf(directory).getNextStartedActivity();
		assertEquals(ZGF_letters.class.getName(), started.getComponent().getClassName());
		Bundle letter = started.getExtras();
		assertEquals("示例：论勤俭", letter.getString("title"));
		assertEquals(4, letter.getInt("_id"));
		assertEquals("诸弟左右：家中诸事，宜以勤俭为本。早起一事，尤不可废。", letter.getString("original_t"));
		assertEquals("勤俭：勤劳节俭。废：荒废，停止。", letter.getString("note"));
		assertTrue(letter.getString("translation").startsWith("各位弟弟：家里的各种事情"));
	}

	@Test
	public void destroyedWithoutFinishClosesItsCursors() {
		tap(0);
		CursorTreeAdapter adapter = (CursorTreeAdapter) list.getExpandableListAdapter();
		Cursor groups = adapter.getCursor();
		Cursor letters = adapter.getChild(0, 0);
		// The activity is destroyed without finish, so the cursors must be closed in the destroy
		// path and not only when the screen is finished.
		screen.pause().stop().destroy();
		assertTrue(groups.isClosed());
		assertTrue(letters.isClosed());
	}
}
