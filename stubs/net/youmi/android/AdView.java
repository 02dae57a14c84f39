// Stand-in for the youmi ad SDK's banner view. Ad services are not rebuilt here: this is a plain
// coloured bar with no network, which reports an ad to its listener once it is shown.
package net.youmi.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, int backgroundColor, int textColor, int backgroundTransparent) {
		super(context);
		setBackgroundColor(backgroundColor & 0xFFFFFF | backgroundTransparent << 24);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** The banner's height in pixels: 48 dip. */
	public int getAdH() {
		return (int) (48 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getAdH());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) listener.onReceiveAd();
	}

	/** Stops reporting ads and takes the banner off its layout. */
	public void onDestroy() {
		listener = null;
		if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
	}
}
