/*
 * Shows love messages one at a time in a swipeable ViewFlipper, with a slide-out menu that
 * switches between four lists (all messages, favourites, all messages in random order, and the
 * user's own messages) or opens feedback, rating and more-apps links. Each list load fills the
 * parallel lists quotes, idarray and favorite from LoveMSGDatabase. The shared index quetrack then
 * picks the entry that swipe, search, favourite, delete and share actions work on. The current
 * mode is read back from the title text, which the menu handler sets from menuItem. Swipes call
 * showNextMessage or showPreviousMessage, which move quetrack with wraparound and hand off to
 * showCurrentMessage for the text, the star icon and a periodic interstitial reload.
 */
package com.lanvevex.lovemessages;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lanvevex.facebook.ShareOnFacebook;
import com.lanvevex.twitter.Connecttwitter;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own touch listener for the flipper and as the interstitial ad listener, so onTouch
 * and onReceiveAd below are wired up in onCreate.
 */
public class LoveMSGActivity extends Activity implements View.OnTouchListener, AdListener {

	ViewFlipper vf;
	LoveMSGDatabase db;
	TextView tvSmsNo, tvTitle;
	private ListItemsAdapter adapter;
	
	/**
	 * Counts calls to showCurrentMessage, starting from 1. Every value divisible by 20 triggers a
	 * fresh interstitial request, so the 20th, 40th and later displays reload an ad.
	 */
	int advertCount = 1;

	int btnWidth;

	/**
	 * Parallel lists: one index in quotes, idarray and favorite, and in favoriteLocation in
	 * Favourites mode, describes the same message, so every add and remove must touch all of them
	 * together.
	 */
	ArrayList<String> quotes = new ArrayList<String>();
	ArrayList<Integer> idarray = new ArrayList<Integer>();
	ArrayList<Integer> favorite = new ArrayList<Integer>();
	/**
	 * Holds "app" or "yur" for each favourite entry, telling unFavDialog which table's flag to
	 * clear; only getAllFav fills it.
	 */
	ArrayList<String> favoriteLocation = new ArrayList<String>();

	/**
	 * quetrack is the 0-based list position, shown to the user as quetrack + 1. QuetrackCount only
	 * matters for its parity, which picks the text view that showCurrentMessage writes into.
	 */
	int quetrack = 0;
	int QuetrackCount = 0;
	int image_scole = 0;

	ArrayList<String> menuItem = new ArrayList<String>();
	ArrayList<Integer> icon_images = new ArrayList<Integer>();
	ArrayList<Object> objectArray = new ArrayList<Object>();

	TextView text_msgs1, text_msgs2;
	Button btnSearch, btn_addFav, btnCancel;
	ImageButton btnFacebook,btnMsg,btnEmail, btnTwitter, ibSlider;
	RelativeLayout background;

	View app, menu,vMySMS;
	ImageButton ibAddMySMS;

	boolean bookmark_flag;

	MyHorizontalScrollView scrollView;

	ListView lvMenu;
	TextView tvMenuTitle;

	/**
	 * Pointer position recorded on ACTION_DOWN and compared with the ACTION_UP position in
	 * onTouch.
	 */
	float downXValue, downYValue;

	boolean fav_flag = false;
	/**
	 * When set, showCurrentMessage replaces the stepped index with a random one; only menu
	 * position 2 sets it.
	 */
	boolean random = false;
	/**
	 * True while the view sits at scroll position 0. ClickListenerForScrolling scrolls to the menu
	 * width and clears it, and the menu handlers and onBackPressed scroll back and set it again.
	 */
	boolean menuOut = true;
	boolean boolSilder = false;

	ProgressDialog PD;

	// Finals
	protected static final int Info_DIALOG_ID = 0;

	Dialog dialog;

	/**
	 * Releases the banner before the activity is torn down; adView is still null if onCreate never
	 * reached its creation.
	 */
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Steps run in order: views are looked up, the database is prepared, the first list and
		// the menu data are loaded, listeners are attached, and the ads are set up last.
		super.onCreate(savedInstanceState);

		// The menu and the main content are inflated with no parent; scrollView.initViews receives
		// both as its children further down.
		LayoutInflater inflater = LayoutInflater.from(this);

		scrollView = (MyHorizontalScrollView) inflater.inflate(
				R.layout.horz_scroll_with_list_menu, null);
		setContentView(scrollView);

		menu = inflater.inflate(R.layout.horz_scroll_menu, null);
		app = inflater.inflate(R.layout.main, null);

		lvMenu = (ListView) menu.findViewById(R.id.list);
		tvMenuTitle = (TextView) menu.findViewById(R.id.tvMenuTitle);

		background = (RelativeLayout) app.findViewById(R.id.relativeLayout4);

		vf = (ViewFlipper) app.findViewById(R.id.viewflipper01);

		text_msgs1 = (TextView) app.findViewById(R.id.txt_msgs1);
		text_msgs2 = (TextView) app.findViewById(R.id.txt_msgs2);

		tvSmsNo = (TextView) app.findViewById(R.id.tvSMSNo);
		tvTitle = (TextView) app.findViewById(R.id.tvTitle);

		btn_addFav = (Button) app.findViewById(R.id.btnAddFav);
		btnCancel = (Button) app.findViewById(R.id.btnCancel);
		btnSearch = (Button) app.findViewById(R.id.btnSearch);
		btnFacebook = (ImageButton) app.findViewById(R.id.btnFacebook);
		btnMsg = (ImageButton) app.findViewById(R.id.btnMsg);
		btnEmail = (ImageButton) app.findViewById(R.id.btnEmail);
		btnTwitter = (ImageButton) app.findViewById(R.id.btnTwitter);
		ibSlider = (ImageButton) app.findViewById(R.id.ibSlider);

		vMySMS = app.findViewById(R.id.View01);
		ibAddMySMS = (ImageButton) app.findViewById(R.id.ibAddYurSMS);

		// Swipes on the flipper reach onTouch in this class.
		vf.setOnTouchListener(this);

		// Both text views get the same asset font, since either one can hold the current message.
		Typeface myTypeface1 = Typeface.createFromAsset(this.getAssets(),
				"LCALLIG.TTF");
		text_msgs1.setTypeface(myTypeface1);
		text_msgs2.setTypeface(myTypeface1);

		// The database must exist before getAllQuotes reads from it. Any failure here is turned
		// into an Error that ends the activity.
		db = new LoveMSGDatabase(this);
		try {
			db.createDataBase();
		} catch (Exception e) {
			throw new Error("Unable to create database");
		}

		btnCancel.setVisibility(View.GONE);

		// quetrack is still 0 here, so the first message is shown.
		getAllQuotes();

		// Must run before the title is read from menuItem and before the slider builds the menu
		// list.
		fillDataSlider();

		tvTitle.setText(menuItem.get(0));

		ibSlider.setOnClickListener(new ClickListenerForScrolling(scrollView,
				menu));
		// Index 0 is the main content and index 1 the menu; SizeCallbackForMenu narrows the child
		// at index 1.
		final View[] children = new View[] { app, menu };
		int scrollToViewIdx = 0;
		scrollView.initViews(children, scrollToViewIdx,
				new SizeCallbackForMenu(ibSlider));

		// Positions follow the order in fillDataSlider: 0 all, 1 favourites, 2 random, 3 own
		// messages, 4 feedback mail, 5 rate, 6 more apps. Each list choice resets quetrack and
		// QuetrackCount before loading, because the loaders display entry quetrack. Every branch
		// closes the menu if it is open.
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				if (position == 0) {
					
					quetrack = 0;
					QuetrackCount = 0;
					
					vMySMS.setVisibility(View.GONE);
					ibAddMySMS.setVisibility(View.GONE);
					btnSearch.setVisibility(View.VISIBLE);

					btnCancel.setVisibility(View.GONE);
					btn_addFav.setVisibility(View.VISIBLE);

					getAllQuotes();

					random = false;

					tvTitle.setText(menuItem.get(position));

					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}

				} else if (position == 1) {
					
					vMySMS.setVisibility(View.GONE);
					ibAddMySMS.setVisibility(View.GONE);
					
					// In Favourites the cancel button removes a favourite and the star button is
					// hidden.
					btnCancel.setVisibility(View.VISIBLE);
					btn_addFav.setVisibility(View.GONE);
					btnSearch.setVisibility(View.VISIBLE);

					quetrack = 0;
					QuetrackCount = 0;
					getAllFav();
					random = false;

					tvTitle.setText(menuItem.get(position));

					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}

				} else if (position == 2) {
					
					vMySMS.setVisibility(View.GONE);
					ibAddMySMS.setVisibility(View.GONE);
					// Search stays hidden in random mode.
					btnSearch.setVisibility(View.GONE);

					btnCancel.setVisibility(View.GONE);
					btn_addFav.setVisibility(View.VISIBLE);

					quetrack = 0;
					QuetrackCount = 0;
					getAllQuotes();

					random = true;

					tvTitle.setText(menuItem.get(position));

					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}

				} else if (position == 3) {
					
					// Own-message mode shows the add view and button; cancel here deletes the
					// current message instead of unfavouriting it.
					vMySMS.setVisibility(View.VISIBLE);
					ibAddMySMS.setVisibility(View.VISIBLE);
					
					btnSearch.setVisibility(View.VISIBLE);

					btnCancel.setVisibility(View.VISIBLE);
					btn_addFav.setVisibility(View.VISIBLE);

					quetrack = 0;
					QuetrackCount = 0;
					getYourQuotes();

					random = false;

					tvTitle.setText(menuItem.get(position));

					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}
				} else if (position == 4) {
					// A failure to start a mail handler is ignored, and the menu still closes.
					try {
						Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						emailIntent.setType("plain/text");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
								new String[] { "feedback@mail.example" });
						emailIntent
								.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										getResources()
												.getString(R.string.app_name)
												+ " (V 1.0.1)");
						startActivity(emailIntent);
					} catch (Exception e) {

					}
					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}
				} else if (position == 5) {
					Intent myIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.lanvevex.lovemessages"));
					// NO_HISTORY keeps the started store page out of the back stack once the user
					// leaves it.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					try {
						startActivity(myIntent);
					} catch (Exception e) {
					}
					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}
				} else if (position == 6) {
					Intent i = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://market.android.com/search?q=sample+studio"));
					startActivity(i);
					if (menuOut == false) {
						scrollView.smoothScrollTo(0, 0);
						menuOut=!menuOut;
					}
				}
			}
		});

		// The mode test compares the title with the label of menu position 3, so that label and
		// these string checks must stay equal.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(tvTitle.getText().toString().equals("Your love messages")) {
					deleteYourMSG();
				} else {
					unFavDialog();	
				}
			}

		});

		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchDialog();

			}

		});

		btn_addFav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Own messages and bundled messages keep favourite flags through different
				// database methods, so the title decides which one is written. Tapping an already
				// starred entry asks for confirmation before clearing it.
				if(tvTitle.getText().toString().equals("Your love messages")) {
					if(favorite.get(quetrack)==1) {
						unFavDialogQuotes();
					} else {
						db.updateYourFavourite(idarray.get(quetrack), true);
						favorite.set(quetrack, 1);
						btn_addFav.setBackgroundResource(R.drawable.btn_star_big_on);
					}
				} else {
					if(favorite.get(quetrack)==1) {
						unFavDialogQuotes();
					} else {
						db.updateFavourite(idarray.get(quetrack), true);
						favorite.set(quetrack, 1);
						btn_addFav.setBackgroundResource(R.drawable.btn_star_big_on);
					}
				}
			}

		});
		
		ibAddMySMS.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addYourQuotesDialog();
			}
		});
		

		btnFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// info1 gets the current message plus a newline, and the share dialog
					// pre-fills it for editing. An empty list makes quotes.get throw, which lands
					// in the toast.
					LoveMSGActivity.info1 = quotes.get(quetrack) + "\n";
					Intent i = new Intent(LoveMSGActivity.this,
							ShareOnFacebook.class);
					shareDialog(info1, i);
				} catch (Exception e) {
					Toast.makeText(LoveMSGActivity.this,
							"No favourite jock found!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					LoveMSGActivity.info1 = quotes.get(quetrack) + "\n";
					Intent i = new Intent(LoveMSGActivity.this,
							Connecttwitter.class);
					shareDialog(info1, i);
				} catch (Exception e) {
					Toast.makeText(LoveMSGActivity.this,
							"No favourite jock found!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		
		btnMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The chooser wraps an SMS view intent with the current message as its body
					// and an empty recipient. Any failure, such as an empty list, shows the toast.
					Intent smsIntent = new Intent(Intent.ACTION_VIEW);
					smsIntent.setData(Uri.parse("sms:"));
					smsIntent.setType("vnd.android-dir/mms-sms");
					
					smsIntent.putExtra("sms_body", (quotes.get(quetrack) + "\n"));
					smsIntent.putExtra("address", "");
					startActivityForResult(Intent.createChooser(smsIntent, ""), 0);
				} catch (Exception e) {
					Toast.makeText(LoveMSGActivity.this,
							"No favourite jock found!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		btnEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The outer catch covers an empty list; the inner one covers having no
					// activity for the mail intent.
					String temp = quotes.get(quetrack);
					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							"");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Love Message");
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									(temp
											+ "\n\n\n"
											+ "This mail is sent by:"
											+ "\n" + "https://play.google.com/store/apps/details?id=com.lanvevex.com.gami.lovemessages"));
					try {
						startActivity(emailIntent);
					} catch (Exception e) {
						Toast.makeText(LoveMSGActivity.this,
								"Email intent not found", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					Toast.makeText(LoveMSGActivity.this,
							"No favourite message found!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		/* Add the AdView in Admob */
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_BANNER_ID");
		// Activity.findViewById searches the content view set above, so this layout must be
		// reachable from scrollView at this point; the banner is appended to it.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		layout.addView(adView);

		// Both requests mark the emulator as a test device. The interstitial is loaded now and
		// shown from onReceiveAd once it is ready.
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_ID");
	    interstitialAd.setAdListener(this);
	   
	    AdRequest adRequest1 = new AdRequest();
		adRequest1.addTestDevice(AdRequest.TEST_EMULATOR);
	    interstitialAd.loadAd(adRequest1);
	}

	/**
	 * Shows a non-cancelable, editable copy of msg. Share closes the dialog and starts the
	 * caller's intent with the trimmed edited text under the extra "msg", so the caller picks the
	 * target activity; Cancel only closes the dialog.
	 */
	private void shareDialog(final String msg, final Intent i) {
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fbtwitter_alertdialog);
		dialog.setCancelable(false);

		final EditText et = (EditText) dialog.findViewById(R.id.EditText1);
		et.setText(msg);

		Button btnShare = (Button) dialog.findViewById(R.id.button1);
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				startActivity(i.putExtra("msg", et.getText().toString().trim()));
			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.button2);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	/**
	 * Saving stores the typed text as an own message, reloads own messages from entry 0 and shows
	 * the three buttons again, since getYourQuotes hides them while the list is empty.
	 */
	private void addYourQuotesDialog() {
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.addyursms);
		dialog.setCancelable(false);

		final EditText et = (EditText) dialog.findViewById(R.id.etAddYurJoke);
		

		Button btnSave = (Button) dialog.findViewById(R.id.btnSaveJoke);
		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				
				db.addYurQuotes(et.getText().toString());
				
				quetrack = 0;
				QuetrackCount = 0;
				getYourQuotes();

				btnCancel.setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);
				btn_addFav.setVisibility(View.VISIBLE);

			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	/**
	 * A number outside 1 to quotes.size() and text that is not a number both end in the same range
	 * toast and keep the dialog open.
	 */
	private void searchDialog() {

		final Dialog dialog = new Dialog(LoveMSGActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.searchdialog);

		Button btnGo = (Button) dialog.findViewById(R.id.button1);
		btnGo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					EditText et = (EditText) dialog
							.findViewById(R.id.editText1);

					int s = Integer.parseInt(et.getText().toString());

					if (s <= 0 || s > quotes.size()) {
						Toast.makeText(
								LoveMSGActivity.this,
								"Enter message number between 1 to "
										+ quotes.size(), Toast.LENGTH_SHORT)
								.show();
					} else {
						// The number typed is 1-based, and showNextMessage adds one before
						// showing, so subtracting two lands on the chosen entry. Typing 5 sets 3,
						// which advances to index 4 and displays "5". Typing 1 sets -1, which
						// advances to 0.
						quetrack = s - 2;
						showNextMessage();
						dialog.dismiss();
					}
				} catch (Exception e) {
					Toast.makeText(
							LoveMSGActivity.this,
							"Enter message number between 1 to "
									+ quotes.size(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.button2);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	/**
	 * Clears the favourite flag of the current entry in the table chosen by the title mode, then
	 * unstars the button; the entry stays in the list.
	 */
	private void unFavDialogQuotes() {
		final Dialog dialog = new Dialog(LoveMSGActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.unfavdialog);

		Button btnUnFav = (Button) dialog.findViewById(R.id.button1);
		btnUnFav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if(tvTitle.getText().toString().equals("Your love messages")) {
					db.updateYourFavourite(idarray.get(quetrack), false);
				} else {
					db.updateFavourite(idarray.get(quetrack), false);
				}
				
				favorite.set(quetrack, 0);

				btn_addFav.setBackgroundResource(R.drawable.btn_star_big_off);

				dialog.dismiss();
			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.button2);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Used in Favourites mode: clears the flag in the table named by favoriteLocation and drops
	 * the entry from all four parallel lists.
	 */
	private void unFavDialog() {
		final Dialog dialog = new Dialog(LoveMSGActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.unfavdialog);

		Button btnUnFav = (Button) dialog.findViewById(R.id.button1);
		btnUnFav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					if (favoriteLocation.get(quetrack).equals("app")) {
						db.updateFavourite(idarray.get(quetrack), false);
					} else {
						db.updateYourFavourite(idarray.get(quetrack), false);
					}
					favorite.remove(quetrack);
					idarray.remove(quetrack);
					quotes.remove(quetrack);
					favoriteLocation.remove(quetrack);
					// Stepping back one lets the forward step in showNextMessage land on the
					// entry that moved into the removed slot. Removing the last entry wraps to
					// index 0. An emptied list makes quotes.get throw into the catch below.
					quetrack--;
					showNextMessage();
				} catch (Exception e) {
					// An emptied list leaves a blank screen with cancel and search hidden.
					btnCancel.setVisibility(View.GONE);
					text_msgs1.setText("");
					text_msgs2.setText("");
					tvSmsNo.setText("");
					btnSearch.setVisibility(View.GONE);
				}
				dialog.dismiss();
			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.button2);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Deletes the current own message from the database and from the three lists that
	 * getYourQuotes fills, then steps back one and forward again so the next entry shows.
	 */
	private void deleteYourMSG() {
		final Dialog dialog = new Dialog(LoveMSGActivity.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.deletedialog);

		Button btndelete = (Button) dialog.findViewById(R.id.button1);
		btndelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					db.delete_yurquotes(idarray.get(quetrack));

					favorite.remove(quetrack);
					idarray.remove(quetrack);
					quotes.remove(quetrack);
					quetrack--;

					showNextMessage();

				} catch (Exception e) {
					// Once the last message is gone, showNextMessage throws and the view is
					// blanked with all three action buttons hidden.
					text_msgs1.setText("");
					text_msgs2.setText("");
					tvSmsNo.setText("");
					btn_addFav.setVisibility(View.GONE);
					btnCancel.setVisibility(View.GONE);
					btnSearch.setVisibility(View.GONE);
				}
				dialog.dismiss();
			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.button2);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Reloads every bundled message into the parallel lists and shows entry quetrack, so callers
	 * reset quetrack first. The flipper returns to child 0, matching text_msgs1, which is written
	 * here while QuetrackCount is even.
	 */
	private void getAllQuotes() {

		vf.setDisplayedChild(0);

		quotes.clear();
		idarray.clear();
		favorite.clear();

		Cursor c = db.retreive_wishes();
		// Rows are read starting from the first.
		c.moveToFirst();

		do {
			quotes.add(c.getString(c.getColumnIndex("quotes")));
			idarray.add(c.getInt(c.getColumnIndex("ID")));
			favorite.add(c.getInt(c.getColumnIndex("favourite")));
		} while (c.moveToNext());

		c.close();
		db.CloseDataBase();

		text_msgs1.setText(quotes.get(quetrack));
		if(favorite.get(quetrack)==1) {
			btn_addFav.setBackgroundResource(R.drawable.btn_star_big_on);
		} else { 
			btn_addFav.setBackgroundResource(R.drawable.btn_star_big_off);
		}
		tvSmsNo.setText(String.valueOf(quetrack + 1));
	}

	/**
	 * Merges app favourites, tagged "app", then own favourites, tagged "yur", into the lists.
	 * Example: two app favourites and one own favourite give indexes 0 and 1 as "app" and 2 as
	 * "yur". If both are empty, quotes.get throws and the outer catch shows the empty state and a
	 * toast.
	 */
	private void getAllFav() {
		try {
			Cursor c = db.retreive_fav_wishes();
			vf.setDisplayedChild(0);

			quotes.clear();
			idarray.clear();
			favorite.clear();
			favoriteLocation.clear();

			// With no app favourites the own ones below are still listed.
			if (c.moveToFirst())
			do {
				quotes.add(c.getString(c.getColumnIndex("quotes")));
				idarray.add(c.getInt(c.getColumnIndex("ID")));
				favorite.add(c.getInt(c.getColumnIndex("favourite")));
				favoriteLocation.add("app");
			} while (c.moveToNext());
			c.close();

			// A failure while reading own favourites is ignored, so the app favourites still
			// display.
			try {
				Cursor c1 = db.retreive_yurfav_wishes();
				if (c1.moveToFirst())
				do {
					quotes.add(c1.getString(c1.getColumnIndex("quotes")));
					idarray.add(c1.getInt(c1.getColumnIndex("ID")));
					favorite.add(c1.getInt(c1.getColumnIndex("favourite")));
					favoriteLocation.add("yur");
				} while (c1.moveToNext());

				c1.close();

			} catch (Exception e) {

			}
			db.CloseDataBase();
			text_msgs1.setText(quotes.get(quetrack));
			tvSmsNo.setText(String.valueOf(quetrack + 1));
		} catch (Exception e) {
			btnCancel.setVisibility(View.GONE);
			text_msgs1.setText("");
			text_msgs2.setText("");
			tvSmsNo.setText("");
			btnSearch.setVisibility(View.GONE);
			Toast.makeText(this, "No favourite message found!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Loads the user's own messages. An empty table sends quotes.get into the catch, which hides
	 * every action button and asks the user to add messages.
	 */
	private void getYourQuotes() {
		try {
			Cursor c = db.retreive_yurquotes();
			vf.setDisplayedChild(0);

			quotes.clear();
			idarray.clear();
			favorite.clear();

			if (c.moveToFirst())
			do {
				quotes.add(c.getString(c.getColumnIndex("quotes")));
				idarray.add(c.getInt(c.getColumnIndex("ID")));
				favorite.add(c.getInt(c.getColumnIndex("favourite")));
			} while (c.moveToNext());

			c.close();
			db.CloseDataBase();

			text_msgs1.setText(quotes.get(quetrack));
			tvSmsNo.setText(String.valueOf(quetrack + 1));
			if(favorite.get(quetrack)==1) {
				btn_addFav.setBackgroundResource(R.drawable.btn_star_big_on);
			} else { 
				btn_addFav.setBackgroundResource(R.drawable.btn_star_big_off);
			}
		} catch (Exception e) {
			btnCancel.setVisibility(View.GONE);
			btnSearch.setVisibility(View.GONE);
			btn_addFav.setVisibility(View.GONE);
			text_msgs1.setText("");
			text_msgs2.setText("");
			tvSmsNo.setText("");
			Toast.makeText(this, "Please add your love messages",Toast.LENGTH_SHORT).show();
		}
	}

	// Animation Function

	protected void showNextMessage() {
		// Steps forward one entry with wraparound: with 5 entries, index 4 goes back to 0.
		// QuetrackCount rises either way, so the text view in use alternates.
		vf.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		vf.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));

		vf.showNext();

		if (quetrack >= (quotes.size() - 1)) {
			quetrack = 0;
			QuetrackCount++;
		} else {
			quetrack++;
			QuetrackCount++;
		}

		showCurrentMessage();

	}

	/**
	 * Mirror of showNextMessage: with 5 entries, index 0 wraps to 4, and QuetrackCount falls by
	 * one.
	 */
	protected void showPreviousMessage() {
		vf.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		vf.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));

		vf.showPrevious();

		if (quetrack <= 0) {
			quetrack = quotes.size() - 1;
			QuetrackCount--;
		} else {
			quetrack--;
			QuetrackCount--;
		}

		showCurrentMessage();
	}

	/**
	 * Writes the entry into text_msgs1 for an even QuetrackCount and into text_msgs2 for an odd
	 * one, then updates the star and the 1-based number and counts the display for ad reloads. One
	 * forward step after a fresh load gives a count of 1, so text_msgs2 gets the message. A step
	 * back from 0 gives -1 % 2 == -1, which also counts as odd.
	 */
	private void showCurrentMessage() {

		if (random) {
			// In random mode the stepped index is discarded. nextInt returns a value from 0 to
			// size - 1 and throws when the list is empty.
			quetrack = new Random().nextInt(quotes.size());
		}

		if (QuetrackCount % 2 == 0) {
			text_msgs1.setText(quotes.get(quetrack));
		} else {
			text_msgs2.setText(quotes.get(quetrack));
		}

		if(favorite.get(quetrack)==1) {
			btn_addFav.setBackgroundResource(R.drawable.btn_star_big_on);
		} else {
			btn_addFav.setBackgroundResource(R.drawable.btn_star_big_off);
		}
		tvSmsNo.setText(String.valueOf(quetrack + 1));

		if(advertCount%20==0) {
			AdRequest adRequest1 = new AdRequest();
			adRequest1.addTestDevice(AdRequest.TEST_EMULATOR);
		    interstitialAd.loadAd(adRequest1);
		}
		advertCount++;
	}

	/**
	 * A release to the right of the press shows the previous message, and a release to the left
	 * shows the next one. Equal X does nothing, and Y is stored but never compared. Exceptions
	 * from an empty list are swallowed. Returning true for ACTION_DOWN keeps the flipper receiving
	 * the rest of the gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			downXValue = event.getX();
			downYValue = event.getY();
		}
			break;
		case MotionEvent.ACTION_UP: {
			try {
				float currentX = event.getX();

				if (downXValue < currentX) {

					showPreviousMessage();

				}

				if (downXValue > currentX) {
					showNextMessage();
				}
				break;
			} catch (Exception e) {
				
			}
		}
		}
		return true;
	}
	
	/**
	 * The adapter's count comes from objectArray, so it gets one placeholder per menu item;
	 * getView reads the label and icon by position from menuItem and icon_images.
	 */
	public void RefreshListView() {

		objectArray.clear();

		for (int i = 0; i < menuItem.size(); i++) {
			objectArray.add(new Object());
		}

		Log.d("object array", "" + objectArray.size());
		adapter = new ListItemsAdapter(objectArray, 1);
		lvMenu.setAdapter(adapter);
	}

	private class ListItemsAdapter extends ArrayAdapter<Object> {
		ViewHolder holder1;

		public ListItemsAdapter(List<Object> items, int x) {
			super(LoveMSGActivity.this, android.R.layout.simple_list_item_1,
					items);
		}

		/**
		 * Inflates a fresh row on each call and sets the label and icon for the position; menuItem
		 * and icon_images must be at least as long as objectArray.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = getLayoutInflater().inflate(R.layout.menu_list, null);

			holder1 = new ViewHolder();

			holder1.text = (TextView) view.findViewById(R.id.menu_type);

			holder1.iv = (ImageView) view.findViewById(R.id.menu_arrow);

			view.setTag(holder1);
			holder1.text.setText(menuItem.get(position));

			holder1.iv.setBackgroundResource(icon_images.get(position));

			return view;
		}

	}

	private class ViewHolder {
		TextView text;
		ImageView iv;

	}

	/**
	 * Both lists are built in the same order, which the menu click handler relies on when it
	 * switches on position.
	 */
	private void fillDataSlider() {
		menuItem.clear();
		icon_images.clear();

		icon_images.add(R.drawable.all);
		icon_images.add(R.drawable.favourite);
		icon_images.add(R.drawable.shuffle);
		icon_images.add(R.drawable.add);
		icon_images.add(R.drawable.feedback);
		icon_images.add(R.drawable.rateus);
		icon_images.add(R.drawable.moreapps);

		menuItem.add("Love messages");
		menuItem.add("Favourites");
		menuItem.add("Random");
		menuItem.add("Your love messages");
		menuItem.add("Feedback");
		menuItem.add("Rate us");
		menuItem.add("More apps");
	}
	
	/**
	 * Gives the menu child at index 1 the full width minus the slider button's measured width.
	 * Example: a width of 480 with a 60-pixel button gives the menu 420. Until onGlobalLayout has
	 * run, btnWidth is 0 and the menu takes the full width.
	 */
	static class SizeCallbackForMenu implements MyHorizontalScrollView.SizeCallback {
		int btnWidth;
		View btnSlide;

		public SizeCallbackForMenu(View btnSlide) {
			super();
			this.btnSlide = btnSlide;
		}

		@Override
		public void onGlobalLayout() {
			btnWidth = btnSlide.getMeasuredWidth();
			System.out.println("btnWidth=" + btnWidth);
		}

		@Override
		public void getViewSize(int idx, int w, int h, int[] dims) {
			dims[0] = w;
			dims[1] = h;
			final int menuIdx = 1;
			if (idx == menuIdx) {
				dims[0] = w - btnWidth;
			}
		}
	}

	/**
	 * Rebuilds the menu list on each tap. It scrolls to the menu width while menuOut is true and
	 * back to 0 otherwise, then flips menuOut to match.
	 */
	public class ClickListenerForScrolling implements View.OnClickListener {
		HorizontalScrollView scrollView;
		View menu;

		public ClickListenerForScrolling(HorizontalScrollView scrollView,
				View menu) {
			super();
			this.scrollView = scrollView;
			this.menu = menu;
		}

		@Override
		public void onClick(View v) {
			int menuWidth = menu.getMeasuredWidth();

			// Ensure menu is visible
			menu.setVisibility(View.VISIBLE);

			tvMenuTitle.setText("Menu");

			RefreshListView();

			if (!menuOut) {
				scrollView.smoothScrollTo(0, 0);
			} else {
				scrollView.smoothScrollTo(menuWidth, 0);
			}
			menuOut = !menuOut;
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	
	/**
	 * Called when the interstitial finishes loading, both at startup and after each reload from
	 * showCurrentMessage; it is shown only if it is ready.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		 if (interstitialAd.isReady()) {
	        interstitialAd.show();
	    }
	}

	/**
	 * Back first scrolls the view to 0 when the slider has moved it; only a second press leaves
	 * the activity.
	 */
	@Override
	public void onBackPressed() {
		if(menuOut==false) {
			scrollView.smoothScrollTo(0, 0);
			menuOut=!menuOut;
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Created in onCreate and destroyed in onDestroy.
	 */
	private AdView adView ;
	/**
	 * Loaded in onCreate and again on every 20th display; onReceiveAd shows it.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Static copy of the text last prepared for sharing, set by the two share buttons before
	 * shareDialog runs.
	 */
	public static String info1;
}
