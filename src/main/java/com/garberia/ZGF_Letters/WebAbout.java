/*
 * Shows the bundled asset page info.htm in a WebView with JavaScript enabled. The page is loaded
 * once, in onCreate, after the view is found.
 */
package com.garberia.ZGF_Letters;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebAbout extends Activity {
	private WebView webView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wbabout);
		webView = (WebView) findViewById(R.id.wbabout);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		localHtml();
	}
	
	/**
	 * 显示本地的HTML页面
	 */
	private void localHtml() {
		try {
			webView.loadUrl("file:///android_asset/info.htm");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	
}
