/*
 * Posts one text message, passed in by the launching intent, to Twitter and then closes itself. On
 * create it builds a TwitterApp session with the app keys; if a saved access token exists it posts
 * at once, otherwise it starts authorization, and the login listener posts on success or finishes
 * on error. Posting runs on a background thread, which records its outcome in the shared static
 * what and signals mHandler, which then shows a toast, dismisses the progress dialog and finishes
 * the activity.
 */
package com.lanvevex.twitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanvevex.lovemessages.R;

public class Connecttwitter extends Activity {
	/**
	 * Static, so it holds the session created by the latest instance; each onCreate replaces it.
	 */
	public static TwitterApp mTwitter;
	String login_response;
	String myMessage = null;
	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_CONSUMER_SECRET";
	String Message_Postbody;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_dialog);

		// The text to post comes from the launching intent's "msg" extra.
		this.myMessage = getIntent().getExtras().getString("msg");

		mTwitter = new TwitterApp(Connecttwitter.this, twitter_consumer_key,
				twitter_secret_key);
		mTwitter.setListener(mTwLoginDialogListener);
		// With a stored token, authorization is skipped and the post starts right away.
		if (mTwitter.hasAccessToken()) {
			postToTwitteragain(myMessage);
		} else {
			mTwitter.authorize();
		}
	}

	private final TwitterApp.TwDialogListener mTwLoginDialogListener = new TwitterApp.TwDialogListener() {
		@Override
		public void onComplete(String value) {
			postToTwitteragain(myMessage);
		}

		@Override
		public void onError(String value) {
			// A failed login shows a toast and ends the activity without posting.
			postAsToast(FROM.TWITTER_LOGIN, MESSAGE.FAILED);
			Log.e("TWITTER", value);
			finish();
		}
	};

	public void postToTwitteragain(final String review) {
		PD = ProgressDialog.show(this, "", getResources().getString(
				R.string.twitterPosting));
		new Thread() {

			public void run() {
				// Reset first, so any exception not recognized as a duplicate reports as failed.
				what = 0;
				try {
					mTwitter.updateStatus(review);
					what = 2;
				} catch (Exception e) {
					// An exception whose message contains "duplicate" sets 1; any other exception,
					// or one with a null message, leaves 0.
					if (e.getMessage() != null
							&& e.getMessage().trim().contains("duplicate")) {
						what = 1;
					}
					e.printStackTrace();
				}
				// The handler runs on the main thread, where the toast and dialog can be touched.
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	/**
	 * Created during field initialization, so it binds to the main thread's looper.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (what == 2) {
				postAsToast(FROM.TWITTER_POST, MESSAGE.SUCCESS);
			} else if (what == 1) {
				postAsToast(FROM.TWITTER_POST, MESSAGE.DUPLICATE);
			} else if (what == 0) {
				postAsToast(FROM.TWITTER_POST, MESSAGE.FAILED);
			}
			PD.dismiss();
			finish();
		}
	};
	ProgressDialog PD;
	// Result of the last post: 2 = posted, 1 = duplicate, 0 = failed
	static int what = 0;

	private enum MESSAGE {
		SUCCESS, DUPLICATE, FAILED, CANCELLED
	};

	private enum FROM {
		TWITTER_POST, TWITTER_LOGIN
	}

	/**
	 * Picks a toast text by source and outcome; pairs without a case, such as a login DUPLICATE or
	 * any CANCELLED, show nothing.
	 */
	private void postAsToast(FROM from, MESSAGE message) {
		switch (from) {
		case TWITTER_POST:
			switch (message) {
			case SUCCESS:
				Toast.makeText(
						Connecttwitter.this,
						getResources().getString(R.string.twitterPostedSuc),
						Toast.LENGTH_LONG).show();
				break;
			case DUPLICATE:
				Toast.makeText(
						Connecttwitter.this,
						getResources().getString(R.string.twitterDuplicate),
						Toast.LENGTH_LONG).show();
				break;
			case FAILED:
				Toast.makeText(
						Connecttwitter.this,
						getResources().getString(R.string.twitterPostedFailed),
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			break;
		case TWITTER_LOGIN:
			switch (message) {
			case SUCCESS:
				Toast.makeText(Connecttwitter.this,
						getResources().getString(R.string.twitterLoginSuc),
						Toast.LENGTH_LONG).show();
				break;
			case FAILED:
				Toast.makeText(Connecttwitter.this,
						getResources().getString(R.string.twitterLoginFailed),
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}
}
