/*
 * Posts the text passed in the launching intent's "msg" extra, with a Play Store link and the
 * title "Love Messages", to the signed-in user's Facebook feed. onCreate restores a saved token
 * and expiry from private preferences. A valid session posts at once. Otherwise dialog login runs,
 * and its listener saves the new credentials before posting. Posting, a failed login and a
 * cancelled login each show a toast and finish the activity.
 */
package com.lanvevex.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanvevex.lovemessages.R;

public class ShareOnFacebook extends Activity {
	private Facebook facebook;
	String messageToPost1,applink,pictureLink,description;
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String[] PERMISSIONS = new String[] {"publish_stream"};

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-credentials";

	/**
	 * Returns the result of commit(), which is true only when both values reached storage.
	 */
	public boolean saveCredentials(Facebook facebook) {
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		return editor.commit();
	}

	/**
	 * On first run no keys exist, so the token is null and the expiry is 0, and isSessionValid()
	 * decides. onCreate ignores the return value and checks the session again.
	 */
	public boolean restoreCredentials(Facebook facebook) {
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		facebook = new Facebook(APP_ID);
		restoreCredentials(facebook);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.facebook_dialog);
		// The intent must carry extras. The "msg" value becomes the post text and may be null.
		Bundle extras = getIntent().getExtras();
		messageToPost1 = extras.getString("msg");
		applink = "https://play.google.com/store/apps/details?id=com.lanvevex.lovemessages";

		if (!facebook.isSessionValid()) {
			loginAndPostToWall();
		} else {
			postToWall();
		}
	}

	public void loginAndPostToWall() {
		// -1 selects dialog-based authorization
		facebook.authorize(this, PERMISSIONS, -1, new LoginDialogListener());
	}

	public void postToWall() {
		Bundle params = new Bundle();
		params.putString("message", messageToPost1);
		params.putString("link", applink);
		params.putString("name", "Love Messages");

		try {
			facebook.request("me");
			String response = facebook.request("me/feed", params, "POST");
			
			Log.d("Tests", "got response: " + response);
			// Anything other than null, an empty string or the literal "false" counts as a
			// successful post.
			if (response != null && !response.equals("") && !response.equals("false")) {
				showToast(getResources().getString(R.string.fbSuccessPost));
			} else {
				showToast(getResources().getString(R.string.fbBlanckRes));
			}
			// The toast uses the application context, so it can still show after the activity
			// closes.
			finish();
		} catch (Exception e) {
			showToast(getResources().getString(R.string.fbFaildPost));
			e.printStackTrace();
			finish();
		}
	}

	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			saveCredentials(facebook);
			// With no message, nothing is posted and the activity stays open after login.
			if (messageToPost1 != null){
				
				postToWall();
			}
		}

		public void onFacebookError(FacebookError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}

		public void onError(DialogError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}

		public void onCancel() {
			showToast("Authentication with Facebook cancelled!");
			finish();
		}
	}
}
