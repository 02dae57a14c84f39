/*
 * Displays one letter passed in by Directory as Intent extras. Three tab labels (original, notes,
 * translation) swap the text shown in a shared title and content pair. The chosen tab is kept in
 * the application-wide Config, so the next letter opens on the same tab. A horizontal fling on the
 * content changes the text size, which is saved in SharedPreferences. onCreate must run init
 * before prepareListeners and loadData, because loadData fires a tab click that needs the views
 * and listeners.
 */
package com.garberia.ZGF_Letters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.ZGF_Letters.dao.Config;
import com.garberia.ZGF_Letters.dao.Entity;

/**
 * 该类完成信件的显示
 */
public class ZGF_letters extends Activity implements OnTouchListener {
	private SharedPreferences setting;
	private float txtSize;
	private TextView tvOriginal;// 原文
	private TextView tvNote;// 注释
	private TextView tvTranslation;// 译文
	private TextView tvTitle;
	private TextView tvContent;
	private Entity entity;
	private ScrollView scrollView;
	private Config config;
	private RelativeLayout adlayout;
	private AdControl adControl;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setTitle("曾国藩家书");
		// getApplicationContext must return a Config here, or this cast throws.
		config = (Config) getApplicationContext();
		init();
		prepareListeners();
		loadData();
		showAd();
	}

	private void showAd() {
		adlayout = (RelativeLayout) findViewById(R.id.adLayout);
		adControl = new AdControl(this, adlayout,"90001127");
		adControl.requestAd();
	}

	private void init() {
		setting = getSharedPreferences("TXTStatus", Activity.MODE_PRIVATE);// 读出相关信息
		// Defaults to 25 when nothing is saved; later flings keep the size between 15 and 40.
		txtSize = setting.getFloat("txtSize", 25f);// 得到文字大小
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setTextSize(txtSize);
		tvContent = (TextView) findViewById(R.id.content);
		tvContent.setTextSize(txtSize);
		// Being long-clickable lets the TextView consume ACTION_DOWN. The rest of the gesture then
		// still reaches the touch listener below, even though the detector returns false for the
		// down event.
		tvContent.setLongClickable(true);
		tvOriginal = (TextView) findViewById(R.id.tvOriginal_T);
		// All three tab labels share onTouch for their pressed highlight, alongside their own
		// click listeners.
		tvOriginal.setOnTouchListener(this);
		tvNote = (TextView) findViewById(R.id.tvNote);
		tvNote.setOnTouchListener(this);
		tvTranslation = (TextView) findViewById(R.id.tvTranslation);
		tvTranslation.setOnTouchListener(this);
		scrollView = (ScrollView) findViewById(R.id.svContent);

		mGestureDetector = new GestureDetector(new MyGestureListener());
		tvContent.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);// 让GestureDetector响应触碰事件
			}
		});

		Toast.makeText(this, "在文字中左右滑动，可以缩放字体大小", Toast.LENGTH_SHORT).show();
	}

	private void prepareListeners() {
		tvOriginal.setOnClickListener(new OnClickListener() {// 原文
					public void onClick(View v) {
						tvTitle.setText("【原文】");
						tvContent.setText(entity.getOriginalT());
						// Tags 1, 2 and 3 record the tab, so loadData can reopen it for the next
						// letter.
						config.setTag(1);
					}
				});
		tvNote.setOnClickListener(new OnClickListener() {// 原文注释
					public void onClick(View v) {
						tvTitle.setText("【注释】");
						tvContent.setText(entity.getNote());
						config.setTag(2);
					}
				});
		tvTranslation.setOnClickListener(new OnClickListener() {// 译文
					public void onClick(View v) {
						tvTitle.setText("【译文】");
						tvContent.setText(entity.getTranslation());
						config.setTag(3);
					}
				});
	}

	private void loadData() {
		Bundle bundle = this.getIntent().getExtras();
		entity = new Entity();

		entity.setNote(bundle.getString("note"));
		entity.setId(bundle.getInt("_id"));
		entity.setOriginalT(bundle.getString("original_t"));
		setTitle(bundle.getString("title"));
		entity.setTranslation(bundle.getString("translation"));

		// A tag other than 1 to 3 clicks no tab, so the title and content stay as the layout set
		// them.
		switch (config.getTag()) {
		case 1:
			tvOriginal.performClick();
			break;
		case 2:
			tvNote.performClick();
			break;
		case 3:
			tvTranslation.performClick();
			break;
		}
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	private GestureDetector mGestureDetector;

	class MyGestureListener extends SimpleOnGestureListener {
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A leftward fling of over 100 px at more than 200 px/s shrinks the text by one, for
			// example from 25 to 24. A rightward fling grows it. Shrinking stops at 15 and growing
			// at 40, and each change is committed at once.
			if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
				if (txtSize > 15) {
					txtSize--;
					tvContent.setTextSize(txtSize);
					tvTitle.setTextSize(txtSize);
					setting.edit().putFloat("txtSize", txtSize).commit();
				}
			} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
				if (txtSize < 40) {
					txtSize++;
					tvContent.setTextSize(txtSize);
					tvTitle.setTextSize(txtSize);
					setting.edit().putFloat("txtSize", txtSize).commit();
				}
			}
			// Returning false leaves the gesture unconsumed.
			return false;
		}
	}

	/**
	 * Highlights a tab while it is pressed and clears it on release. Returning false lets the
	 * click listener still fire.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.shape2);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(null);
		}
		return false;
	}

	public void finish() {
		// Leaving the letter resets the tab, so the next letter opens on the original text.
		config.setTag(1);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the pending ad visibility callbacks, which would otherwise still run after the
		// activity is gone.
		adControl.closeAd();
		super.onDestroy();
	}
}
