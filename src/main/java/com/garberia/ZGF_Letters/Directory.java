/*
 * Shows the letters as a two-level expandable tree read from the "letters" table. Groups are the
 * rows whose pid is "0", and a group's children are the rows whose pid equals that group's _id.
 * Tapping a child copies its columns into Intent extras and opens ZGF_letters. childCursor is set
 * in getChildId and read in onChildClick. The helper and the cursors are released in finish and
 * onDestroy.
 */
package com.garberia.ZGF_Letters;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CursorTreeAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;

import com.garberia.ZGF_Letters.dao.DBHelper;

/**
 * 目录树显示
 */
public class Directory extends ExpandableListActivity {
	private int idColumnIndex;
	private DBHelper dbHelper;
	private int lastExpandedGroup = 0;
	private Cursor childCursor;
	private RelativeLayout adlayout;
	private AdControl adControl;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(android.R.style.Theme_Light);
		setTitle("目录");
		setContentView(R.layout.directory_view);
		dbHelper = new DBHelper(this);

		Cursor cursor = dbHelper.find("letters", new String[] { "title", "pid", "_id" }, "pid", "0");
		// The group query is the same on every call, so this single _id index is valid for every
		// group cursor.
		idColumnIndex = cursor.getColumnIndexOrThrow("_id");

		ExpandableListAdapter sctAdapter = new SimpleCursorTreeAdapter(this, cursor,
				android.R.layout.simple_expandable_list_item_1, new String[] { "title" }, 
				new int[] { android.R.id.text1 }, android.R.layout.simple_expandable_list_item_1,
				new String[] { "title" }, 
				new int[] { android.R.id.text1 }) {

			@Override
			protected Cursor getChildrenCursor(Cursor groupCursor) {
				// Child rows are queried with keys, a wider column list than the groups use, so
				// onChildClick can read original_t, note and translation from them.
				String id = groupCursor.getString(idColumnIndex);
				return dbHelper.find("letters", keys, "pid", id);
			}

			// 得到所选项的Id
			public long getGroupId(int groupPosition) {
				return getGroup(groupPosition).getLong(idColumnIndex);
			}

			// 得到子项Id
			@Override
			public long getChildId(int groupPosition, int childPosition) {
				// Keeps the cursor positioned on this child. onChildClick reads its extras from
				// it, so they come from whichever child was last passed to getChildId. Column 0 is
				// _id because keys lists it first.
				childCursor = getChild(groupPosition, childPosition);
				return childCursor.getLong(0);
			}
		};

		this.setListAdapter(sctAdapter);
		showAd();
	}

	private void showAd() {
		adlayout = (RelativeLayout) findViewById(R.id.adLayout);
		adControl = new AdControl(this, adlayout,"90001126");
		adControl.requestAd();
	}

	/**
	 * This is an instance initializer, so it is set when the activity is constructed, before
	 * onCreate builds the adapter that reads it.
	 */
	private final String[] keys = { "_id", "pid", "title", "original_t", "note", "translation" };

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The clicked row's text view shows the title column, so its text serves as the title.
		String title = ((TextView) v).getText().toString();

		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("_id", childCursor.getInt(childCursor.getColumnIndexOrThrow("_id")));
		bundle.putString("original_t", childCursor.getString(childCursor.getColumnIndexOrThrow("original_t")));
		bundle.putString("note", childCursor.getString(childCursor.getColumnIndexOrThrow("note")));
		bundle.putString("translation", childCursor.getString(childCursor.getColumnIndexOrThrow("translation")));

		// The extras keys here must match those that ZGF_letters.loadData reads.
		Intent intent = new Intent(this, ZGF_letters.class);
		intent.putExtras(bundle);
		
		startActivity(intent);

		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Only one group stays open: expanding another collapses the last one, which starts as
		// group 0.
		if (groupPosition != lastExpandedGroup) {
			this.getExpandableListView().collapseGroup(this.lastExpandedGroup);
		}
		super.onGroupExpand(groupPosition);
		this.lastExpandedGroup = groupPosition;
	}

	public void finish() {
		dbHelper.close();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Also reached without finish, e.g. on rotation: release the ads, the cursors and the database.
		adControl.closeAd();
		((CursorTreeAdapter) getExpandableListAdapter()).changeCursor(null);
		// finish already closed the helper, so on that path it is closed a second time here.
		dbHelper.close();
		super.onDestroy();
	}
}
