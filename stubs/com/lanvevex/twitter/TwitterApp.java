// Stand-in for the Twitter client with its sign-in and status servers: no network is reached here.
package com.lanvevex.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the access token and the last status posted in the app's preferences. authorize stands
 * in for the sign-in page; updateStatus refuses what the status server refuses.
 */
public class TwitterApp {
	private static final String TOKEN = "access_token";
	private static final String LAST_STATUS = "last_status";

	private final SharedPreferences preferences;
	private TwDialogListener listener;

	public TwitterApp(Activity context, String consumerKey, String secretKey) {
		preferences = context.getSharedPreferences("twitter-" + consumerKey, Context.MODE_PRIVATE);
	}

	public void setListener(TwDialogListener listener) {
		this.listener = listener;
	}

	public boolean hasAccessToken() {
		return preferences.getString(TOKEN, null) != null;
	}

	public void authorize() {
		String token = UUID.randomUUID().toString();
		preferences.edit().putString(TOKEN, token).commit();
		listener.onComplete(token);
	}

	public void updateStatus(String status) throws Exception {
		if (!hasAccessToken()) {
			throw new Exception("Could not authenticate you");
		}
		if (status == null || status.trim().length() == 0) {
			throw new Exception("Missing required parameter: status");
		}
		if (status.equals(preferences.getString(LAST_STATUS, null))) {
			throw new Exception("Status is a duplicate");
		}
		preferences.edit().putString(LAST_STATUS, status).commit();
	}

	public interface TwDialogListener {
		void onComplete(String value);

		void onError(String value);
	}
}
