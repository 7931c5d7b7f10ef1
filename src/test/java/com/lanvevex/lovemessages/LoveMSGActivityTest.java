/*
 * Drives LoveMSGActivity under Robolectric with clicks, swipes and dialog input, and checks what
 * its views show against the bundled messages and against favourite flags read straight from the
 * app's SQLite file. Before each test, start builds a fresh activity and loads the bundled
 * messages in ID order, so message number n is expected to be bundled.get(n - 1). swipe, menu,
 * settle, confirm and typeIntoDialog act as the user. database, favourite and close read the file
 * on a separate read-only handle and release it after each read.
 */
package com.lanvevex.lovemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoveMSGActivityTest {
	private LoveMSGActivity activity;
	private List<String> bundled;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(LoveMSGActivity.class).setup().get();
		bundled = new ArrayList<String>();
		// Ordering by ID makes list index i hold message number i + 1, the number tvSMSNo shows.
		Cursor c = database().rawQuery("select quotes from love_messages order by ID", null);
		while (c.moveToNext()) {
			bundled.add(c.getString(0));
		}
		// This closes both the cursor and the handle database() opened.
		close(c);
	}

	@Test
	public void startsOnTheFirstBundledMessage() {
		assertEquals("Love messages", text(R.id.tvTitle));
		assertEquals(bundled.get(0), text(R.id.txt_msgs1));
		assertEquals("1", text(R.id.tvSMSNo));
	}

	@Test
	public void secondStartKeepsTheCopiedDatabase() {
		activity.findViewById(R.id.btnAddFav).performClick();
		// A second start must keep the file holding the flag set by the first; if it replaced the
		// file, the star would show off.
		activity = Robolectric.buildActivity(LoveMSGActivity.class).setup().get();
		assertEquals(R.drawable.btn_star_big_on, star());
	}

	@Test
	public void swipesBrowseAndWrapAtBothEnds() {
		// A leftward drag of 200 px goes forward, from 1 to 2, and the new message appears in
		// txt_msgs2; the two text views take turns.
		swipe(-200);
		assertEquals("2", text(R.id.tvSMSNo));
		assertEquals(bundled.get(1), text(R.id.txt_msgs2));
		// Two backward drags go 2 to 1 and then wrap to the last message; one forward drag from
		// the last wraps back to 1.
		swipe(200);
		swipe(200);
		assertEquals(String.valueOf(bundled.size()), text(R.id.tvSMSNo));
		assertEquals(bundled.get(bundled.size() - 1), text(R.id.txt_msgs2));
		swipe(-200);
		assertEquals("1", text(R.id.tvSMSNo));
		assertEquals(bundled.get(0), text(R.id.txt_msgs1));
	}

	@Test
	public void sliderSlidesTheMenuInAndBackOrAnEntryTakesItOut() {
		activity.findViewById(R.id.ibSlider).performClick();
		settle();
		// Fully open means scrolled right by exactly the menu's width.
		assertEquals(activity.menu.getWidth(), activity.scrollView.getScrollX());
		assertEquals(7, activity.lvMenu.getCount());
		assertEquals("More apps", ((TextView) activity.lvMenu.getChildAt(6).findViewById(R.id.menu_type)).getText());
		// With the menu open, back closes it instead of finishing the activity.
		activity.onBackPressed();
		settle();
		assertEquals(0, activity.scrollView.getScrollX());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.ibSlider).performClick();
		// Choosing an entry closes the menu as well.
		menu(0);
		settle();
		assertEquals(0, activity.scrollView.getScrollX());
	}

	@Test
	public void starMarksAndAsksBeforeUnmarking() {
		swipe(-200);
		activity.findViewById(R.id.btnAddFav).performClick();
		// This keeps the handle used for the write, so the test can later check that unmarking
		// closes it.
		SQLiteDatabase starred = activity.db.checkDB;
		assertEquals(1, favourite("love_messages", 2));
		assertEquals(R.drawable.btn_star_big_on, star());
		swipe(-200);
		assertEquals(R.drawable.btn_star_big_off, star());
		swipe(200);
		activity.findViewById(R.id.btnAddFav).performClick();
		// The click alone only asks; the flag stays 1 until the dialog is confirmed.
		assertEquals(1, favourite("love_messages", 2));
		confirm();
		assertEquals(0, favourite("love_messages", 2));
		assertFalse(starred.isOpen());
		assertEquals(R.drawable.btn_star_big_off, star());
	}

	@Test
	public void favouritesListsAppAndOwnFavouritesAndRemovesTheShownOne() {
		// Menu positions used here: 0 is the bundled list, 1 is favourites, 3 is own messages.
		// With nothing starred, the favourites entry only shows a toast.
		menu(1);
		assertEquals("No favourite message found!", ShadowToast.getTextOfLatestToast());
		menu(3);
		addOwn("Mine");
		activity.findViewById(R.id.btnAddFav).performClick();
		menu(1);
		assertEquals("Mine", text(R.id.txt_msgs1));
		menu(0);
		activity.findViewById(R.id.btnAddFav).performClick();
		menu(1);
		// App favourites come before own ones: the bundled message shows first, and the own one
		// follows once that is removed.
		assertEquals(bundled.get(0), text(R.id.txt_msgs1));
		activity.findViewById(R.id.btnCancel).performClick();
		confirm();
		assertEquals(0, favourite("love_messages", 1));
		assertEquals("Mine", text(R.id.txt_msgs2));
		activity.findViewById(R.id.btnCancel).performClick();
		confirm();
		assertEquals(0, favourite("addyourquotes", 1));
		// Once the last favourite is removed, no number shows and the remove button is hidden.
		assertEquals("", text(R.id.tvSMSNo));
		assertEquals(View.GONE, activity.findViewById(R.id.btnCancel).getVisibility());
	}

	@Test
	public void randomHidesSearchAndJumpsAnywhere() {
		menu(2);
		assertEquals(View.GONE, activity.findViewById(R.id.btnSearch).getVisibility());
		boolean jumped = false;
		for (int i = 0; i < 40; i++) {
			int before = Integer.parseInt(text(R.id.tvSMSNo));
			swipe(-200);
			int after = Integer.parseInt(text(R.id.tvSMSNo));
			// The first flip lands in txt_msgs2, so even i reads that view and odd i reads
			// txt_msgs1.
			assertEquals(bundled.get(after - 1), text(i % 2 == 0 ? R.id.txt_msgs2 : R.id.txt_msgs1));
			// before % size + 1 is the plain next number with wrap: with 30 messages, 30 gives 1.
			// Any other result counts as a jump.
			jumped |= after != before % bundled.size() + 1;
		}
		assertTrue(jumped);
	}

	@Test
	public void ownMessagesAreAddedStarredAndDeleted() {
		menu(3);
		// With no own messages yet, only a toast shows and the star is hidden.
		assertEquals("Please add your love messages", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.btnAddFav).getVisibility());
		addOwn("You and me");
		assertEquals("You and me", text(R.id.txt_msgs1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAddFav).getVisibility());
		activity.findViewById(R.id.btnAddFav).performClick();
		assertEquals(1, favourite("addyourquotes", 1));
		activity.findViewById(R.id.btnCancel).performClick();
		confirm();
		Cursor c = database().rawQuery("select count(*) from addyourquotes", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		close(c);
		assertEquals(View.GONE, activity.findViewById(R.id.btnAddFav).getVisibility());
	}

	@Test
	public void goToNumberShowsThatMessage() {
		search("5");
		assertEquals("5", text(R.id.tvSMSNo));
		assertEquals(bundled.get(4), text(R.id.txt_msgs2));
	}

	@Test
	public void goToNumberRejectsZeroPastTheEndEmptyAndLetters() {
		// Four inputs are rejected: zero, one past the last number, empty text and letters. Each
		// must give the range toast and leave message 1 shown.
		for (String typed : new String[] { "0", String.valueOf(bundled.size() + 1), "", "abc" }) {
			// The reset makes sure a toast from an earlier pass cannot satisfy this pass's check.
			ShadowToast.reset();
			search(typed);
			assertEquals("Enter message number between 1 to " + bundled.size(),
					ShadowToast.getTextOfLatestToast());
			assertEquals("1", text(R.id.tvSMSNo));
		}
	}

	@Test
	public void smsCarriesTheShownMessage() {
		activity.findViewById(R.id.btnMsg).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The SMS intent arrives wrapped in the chooser's EXTRA_INTENT; its body is the message
		// plus a newline.
		Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(bundled.get(0) + "\n", sms.getStringExtra("sms_body"));
	}

	@Test
	public void emailCarriesTheShownMessage() {
		activity.findViewById(R.id.btnEmail).performClick();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Love Message", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the start of the text is checked, because more may follow the message.
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(bundled.get(0) + "\n"));
	}

	@Test
	public void feedbackRateUsAndMoreAppsStartTheirIntents() {
		// Positions 4, 5 and 6 are feedback, rate us and more apps; each starts one intent, read
		// in turn.
		menu(4);
		Intent feedback = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertEquals("Love Messages (V 1.0.1)", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		menu(5);
		assertEquals("market://details?id=com.lanvevex.lovemessages",
				shadowOf(activity).getNextStartedActivity().getDataString());
		menu(6);
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void bannerSitsInItsLayoutAndEveryTwentiethStepRequestsAnInterstitial() throws Exception {
		assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.relativeLayout1)).getChildAt(0) instanceof AdView);
		final int[] loads = { 0 };
		// The subclass counts loadAd calls. The activity is set as its listener, so a load still
		// reaches the activity through onReceiveAd.
		InterstitialAd counting = new InterstitialAd(activity, "test") {
			@Override
			public void loadAd(AdRequest request) {
				loads[0]++;
				super.loadAd(request);
			}
		};
		counting.setAdListener(activity);
		// The private field is replaced by reflection, so the activity uses the counting ad.
		java.lang.reflect.Field field = LoveMSGActivity.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		field.set(activity, counting);
		for (int i = 0; i < 19; i++) {
			swipe(-200);
		}
		assertEquals(0, loads[0]);
		swipe(-200);
		assertEquals(1, loads[0]);
		// loadAd sets ready and then calls onReceiveAd, and only show clears ready; false here
		// means the activity showed the ad as soon as it arrived.
		assertFalse(counting.isReady());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int star() {
		// This returns the drawable resource the background was made from, so star states compare
		// as resource ids.
		return shadowOf(activity.findViewById(R.id.btnAddFav).getBackground()).getCreatedFromResId();
	}

	private void swipe(float dx) {
		long now = SystemClock.uptimeMillis();
		// Down at x 160 and up at 160 + dx 50 ms later, sent straight to vf; a negative dx is a
		// leftward drag.
		activity.vf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 100, 0));
		activity.vf.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 160 + dx, 100, 0));
	}

	private void menu(int position) {
		activity.RefreshListView();
		// The shadow clicks by adapter position, not by visible row.
		shadowOf(activity.lvMenu).performItemClick(position);
	}

	/** Lets the smooth scroll run its frames. */
	private void settle() {
		// Forty rounds of 20 ms give 800 ms of looper time. computeScroll is called by hand to
		// move the view to each new scroller position.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			activity.scrollView.computeScroll();
		}
	}

	private void confirm() {
		// button1 of the latest dialog is its confirming button.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
	}

	private void addOwn(String message) {
		typeIntoDialog(R.id.ibAddYurSMS, R.id.etAddYurJoke, R.id.btnSaveJoke, message);
	}

	private void search(String typed) {
		typeIntoDialog(R.id.btnSearch, R.id.editText1, R.id.button1, typed);
	}

	/** Opens a dialog with its button, types into its field and presses its button. */
	private void typeIntoDialog(int opener, int field, int button, String typed) {
		activity.findViewById(opener).performClick();
		// The opener is expected to leave its dialog as the latest shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(field)).setText(typed);
		dialog.findViewById(button).performClick();
	}

	private SQLiteDatabase database() {
		return SQLiteDatabase.openDatabase(activity.getApplicationInfo().dataDir + "/lovemessages_db.sqlite",
				null, SQLiteDatabase.OPEN_READONLY);
	}

	private int favourite(String table, int id) {
		// The table name is joined into the SQL because a bound parameter can only stand for a
		// value; the id is bound.
		Cursor c = database().rawQuery("select favourite from " + table + " where ID=?",
				new String[] { String.valueOf(id) });
		// The row must exist; otherwise getInt fails on the empty cursor.
		c.moveToFirst();
		int favourite = c.getInt(0);
		close(c);
		return favourite;
	}

	private static void close(Cursor c) {
		// Each database() call opens its own handle, so it is closed here along with the cursor.
		c.close();
		((android.database.sqlite.SQLiteCursor) c).getDatabase().close();
	}
}
