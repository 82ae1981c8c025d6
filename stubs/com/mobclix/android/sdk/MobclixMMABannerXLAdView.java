// Stand-in for the Mobclix banner ad view, which no registry here serves: a grey box that loads no ad.
package com.mobclix.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MobclixMMABannerXLAdView extends View {
	public MobclixMMABannerXLAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void getAd() {
	}
}
