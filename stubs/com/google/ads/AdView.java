// Stand-in for the Google AdMob SDK (com.google.ads): no ad server is reached here.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** A banner: a plain area of the banner's size that shows once an ad is loaded. */
public class AdView extends View implements Ad {
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
	}

	public void destroy() {
		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
				resolveSize((int) (size.height * density), heightMeasureSpec));
	}
}
