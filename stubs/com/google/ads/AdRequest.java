// Stand-in for the Google AdMob SDK (com.google.ads): no ad server is reached here.
package com.google.ads;

/** What an ad is asked for with. */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	public AdRequest addTestDevice(String device) {
		return this;
	}
}
