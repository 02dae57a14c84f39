// Stand-in for the madhouse ad SDK's banner view. Ad services are not rebuilt here: this is a
// plain grey view with no network, sized by the layout that holds it.
package com.madhouse.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs, int defStyle, String slotId, int interval, boolean debug) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.LTGRAY);
	}
}
