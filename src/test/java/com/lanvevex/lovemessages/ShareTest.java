/*
 * Shares the first bundled message to Facebook and to Twitter through the activity's share dialog.
 * The sharing activity is then run from the intent that was started, and the test checks its toast
 * and that it finishes. share checks the prefilled text, replaces it and confirms. Credentials
 * kept in shared preferences survive from one sharer run to the next, which the login-once and
 * duplicate checks rely on.
 */
package com.lanvevex.lovemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvevex.facebook.ShareOnFacebook;
import com.lanvevex.twitter.Connecttwitter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private LoveMSGActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(LoveMSGActivity.class).setup().get();
	}

	@Test
	public void facebookLogsInOncePostsTheEditedTextAndFinishes() {
		Intent share = share(R.id.btnFacebook, "Edited for Facebook");
		assertEquals(ShareOnFacebook.class.getName(), share.getComponent().getClassName());
		assertEquals("Edited for Facebook", share.getStringExtra("msg"));

		assertPosted(Robolectric.buildActivity(ShareOnFacebook.class, share).setup().get(),
				R.string.fbSuccessPost);
		String token = activity.getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE)
				.getString("access_token", null);
		assertNotNull(token);

		// authorize makes a new random token each time, so an unchanged stored token shows that
		// the second run skipped login.
		assertPosted(Robolectric.buildActivity(ShareOnFacebook.class, share).setup().get(),
				R.string.fbSuccessPost);
		assertEquals(token, activity.getSharedPreferences("facebook-credentials",
				Context.MODE_PRIVATE).getString("access_token", null));
	}

	@Test
	public void twitterPostsThenRefusesTheSameTextAgain() throws InterruptedException {
		Intent share = share(R.id.btnTwitter, "Edited for Twitter");
		assertEquals(Connecttwitter.class.getName(), share.getComponent().getClassName());
		assertEquals("Edited for Twitter", share.getStringExtra("msg"));

		assertPosted(tweet(share), R.string.twitterPostedSuc);
		// The same text twice hits the stored last status, so the second post is refused as a
		// duplicate.
		assertPosted(tweet(share), R.string.twitterDuplicate);
	}

	@Test
	public void twitterRejectsAnEmptyText() throws InterruptedException {
		// Whitespace trims to empty and is rejected as a missing status.
		assertPosted(tweet(share(R.id.btnTwitter, "  ")), R.string.twitterPostedFailed);
	}

	@Test
	public void cancelClosesTheShareDialogAndStartsNothing() {
		activity.findViewById(R.id.btnFacebook).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 is the dialog's cancel button.
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private Intent share(int button, String edited) {
		activity.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText text = (EditText) dialog.findViewById(R.id.EditText1);
		// The dialog opens with the shown message plus a newline.
		assertEquals(activity.quotes.get(0) + "\n", text.getText().toString());
		text.setText(edited);
		dialog.findViewById(R.id.button1).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the post on Connecttwitter's own thread to report back. */
	private Activity tweet(Intent share) throws InterruptedException {
		// The reset makes the checked toast come from this sharer alone.
		ShadowToast.reset();
		Activity twitter = Robolectric.buildActivity(Connecttwitter.class, share).setup().get();
		// This waits at most 500 rounds of 10 ms, about 5 s, running main-looper work each round
		// until the sharer finishes.
		for (int i = 0; i < 500 && !twitter.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return twitter;
	}

	private void assertPosted(Activity sharer, int toast) {
		assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
		// The check is that finish was requested, not that the activity was destroyed.
		assertTrue(sharer.isFinishing());
	}
}
