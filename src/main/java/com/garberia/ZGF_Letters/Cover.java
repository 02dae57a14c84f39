/*
 * Shows the cover screen, where the read button starts the letter directory and the about button
 * starts the about page; one click listener serves both buttons.
 */
package com.garberia.ZGF_Letters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 封面：阅读进入目录，关于进入说明页
 */
public class Cover extends Activity implements OnClickListener {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover);
		findViewById(R.id.read_button).setOnClickListener(this);
		findViewById(R.id.about_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		// The view id is the only test, so any clicked view other than read_button opens WebAbout.
		startActivity(new Intent(this, v.getId() == R.id.read_button ? Directory.class : WebAbout.class));
	}
}
