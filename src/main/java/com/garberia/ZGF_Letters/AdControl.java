/*
 * Puts two banner ad views into a RelativeLayout supplied by the owning activity. The activity
 * builds it, calls requestAd, and calls closeAd when it is destroyed. The youmi view reports
 * received ads to onReceiveAd, which schedules visibility changes on the shared handler; closeAd
 * cancels them.
 */
package com.garberia.ZGF_Letters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.madhouse.android.ads.AdView;

import net.youmi.android.AdListener;

public class AdControl implements AdListener {
	private RelativeLayout adlayout;
	private net.youmi.android.AdView youmiAdView;
	private AdView madhouseAdView;
	private Context context;
	private String smId;

	/**
	 * Every delayed hide and show is posted here, so closeAd can drop them all in one call.
	 */
	Handler handler = new Handler();

	public AdControl(Context context, RelativeLayout layout, String smId) {
		this.adlayout = layout;
		this.context = context;
		this.smId = smId;
	}

	public void requestAd() {
		// Clearing the layout first means a repeated call replaces the ads instead of stacking
		// them.
		adlayout.removeAllViews();
		madhouseAdView = new AdView(context, null, 0, smId, 30, true);
		youmiAdView = new net.youmi.android.AdView(context,Color.GRAY,Color.BLACK,255);
		youmiAdView.setAdListener(this);

		// In a RelativeLayout with no rules, both views sit at the top and overlap. The madhouse
		// view takes the youmi ad's height, and the youmi view, added later, draws over it.
		adlayout.addView(madhouseAdView, LayoutParams.FILL_PARENT ,youmiAdView.getAdH());
		adlayout.addView(youmiAdView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

	}

	@Override
	public void onReceiveAd() {
		// hide the youmi ad after 15 s, then show it again shortly after
		handler.postDelayed(new Runnable() {
			public void run() {
				youmiAdView.setVisibility(View.INVISIBLE);
				Log.v("test", "handler invisible");
				// Each received ad gives about 15 s shown and then about 15 s hidden, so the
				// madhouse view underneath can show.
				handler.postDelayed(new Runnable() {
					public void run() {
						Log.v("test", "handler visible");
						youmiAdView.setVisibility(View.VISIBLE);
					}
				}, 14990L);
			}
		}, 15000L);

	}

	@Override
	public void onConnectFailed() {
	}

	public void closeAd(){
		// The pending hide/show callbacks are dropped. Only the youmi view is destroyed here; any
		// exception from it is ignored.
		handler.removeCallbacksAndMessages(null);
		try{
			if(youmiAdView!=null)youmiAdView.onDestroy();
		}catch (Exception e) {
		}
	}
}
