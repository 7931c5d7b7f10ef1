// Stand-in for the Google AdMob SDK (com.google.ads): no ad server is reached here.
package com.google.ads;

import android.app.Activity;

/** A full-screen ad: a load makes it ready at once, and showing it uses it up. */
public class InterstitialAd implements Ad {
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		if (listener != null) {
			listener.onPresentScreen(this);
		}
	}
}
