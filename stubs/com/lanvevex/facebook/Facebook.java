// Stand-in for the Facebook SDK with its sign-in and Graph servers: no network is reached here.
package com.lanvevex.facebook;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;

/**
 * Holds one session. authorize stands in for the login dialog; request answers as the Graph
 * server would, from the request itself.
 */
public class Facebook {
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	/** A token that has not expired; an expiry of 0 never expires. */
	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = appId + "|" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
		listener.onComplete(values);
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws IOException {
		if (!isSessionValid()) {
			throw new IOException("An active access token must be used to request " + graphPath);
		}
		String userId = Integer.toHexString(accessToken.hashCode());
		try {
			JSONObject answer = new JSONObject();
			if ("POST".equals(httpMethod) && graphPath.equals("me/feed")) {
				answer.put("id", userId + "_" + System.currentTimeMillis());
				answer.put("message", parameters.getString("message"));
			} else {
				answer.put("id", userId);
				answer.put("path", graphPath);
			}
			return answer.toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
