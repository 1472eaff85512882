/*
 * Runs the app's ad flows on top of the MobileCore offer wall and SessionTracker online config.
 * The constructor initialises MobileCore, starts the session, requests online config and loads the
 * featured app list on a background thread; OnlineConfigListener loads the list again when fresh
 * config arrives. Launch, exit, done and interstitial ads each read their own config key, treat a
 * blank value or a lone semicolon as "mcore", and show the offer wall when the value contains
 * "mcore". The static adAllowed flag and the per-instance adShown flag limit the launch and exit
 * ads to one showing each, until resetAdFlag or resetShown clears them.
 */
package com.valreren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmetec.online.SessionTracker;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

public final class AdController {
	/**
	 * Preference flag that OnlineConfigListener sets once config has arrived; showBeginAd shows
	 * nothing until it reads true.
	 */
	private final String updatedFlagKey = "umeng_updated";
	Activity activity = null;
	boolean adShown = false; // set once the exit ad has been shown

	/**
	 * The fifteen keyPart fields are joined in order into the MobileCore key in the constructor,
	 * so empty parts add nothing.
	 */
	String keyPart1 = "YOUR-MOBILECORE-DEV-HASH";

	String keyPart2 = "";

	String keyPart3 = "";

	String keyPart4 = "";

	String keyPart5 = "";

	String keyPart6 = "";

	String keyPart7 = "";

	String keyPart8 = "";

	String keyPart9 = "";

	String keyPart10 = "";

	String keyPart11 = "";
	String keyPart12 = "";

	String keyPart13 = "";

	String keyPart14 = "";

	String keyPart15 = "";

	// allows the launch ad once; cleared after it has been shown
	public static boolean adAllowed = true;
	/**
	 * Created in the constructor; showBeginAd posts codes 101 and 102 here, and the same handler
	 * is passed to FeaturedAppsManager.load.
	 */
	Handler adHandler = null;
	AlertDialog dialog = null;

	/**
	 * MobileCore is initialised before any offer wall can be requested, and SessionTracker.start
	 * comes before fetchConfig. The loader thread works from config already cached, so the list
	 * can fill before the fresh fetch answers.
	 */
	public AdController(Activity activity) {
		this.activity = activity;
		adHandler = new AdHandler(this, activity);
		String mobileCoreKey = keyPart1 + keyPart2 + keyPart3 + keyPart4 + keyPart5 + keyPart6 + keyPart7 + keyPart8
				+ keyPart9 + keyPart10 + keyPart11 + keyPart12 + keyPart13 + keyPart14 + keyPart15;
		MobileCore.init(this.activity, mobileCoreKey, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.OFFERWALL);
		Log.v("AD", "updateOnlineConfig");
		SessionTracker.start(this.activity);
		SessionTracker.fetchConfig(new OnlineConfigListener(this));
		new Thread(new FeaturedAppsLoader(this)).start(); // loads the featured apps list
	}

	// shows the exit ad configured under the given key, finishing the activity when none is shown
	static void showExitAd(AdController controller, String key) {
		// A key other than the two exit keys leaves publishtype as "", which fails the "mcore"
		// test below, so the activity just finishes. For "ad_exit_1" with a blank stored value,
		// the value becomes "mcore" and the offer wall is shown.
		String publishtype = "";
		if (key.equals("ad_exit_1")) {
			publishtype = SessionTracker.getString(controller.activity, "ad_exit_1");
			Log.v("AD", "get ad exit1 = " + publishtype);
			if (publishtype == null || publishtype.equals("") || publishtype.equals(";") || publishtype.equals("；")) {
				publishtype = "mcore";
			}
		} else if (key.equals("ad_exit_2")) {
			publishtype = SessionTracker.getString(controller.activity, "ad_exit_2");
			Log.v("AD", "get ad exit2 = " + publishtype);
			if (publishtype == null || publishtype.equals("") || publishtype.equals(";") || publishtype.equals("；")) {
				publishtype = "mcore";
			}
		}
		// After one exit ad has been shown, or when offline, the activity finishes at once with no
		// ad.
		if (controller.adShown || !AdUtils.isNetworkAvailable(controller.activity)) {
			controller.activity.finish();
			return;
		}
		// This check finishes the activity without returning, so adShown is still set below.
		if (publishtype == null || publishtype.equals("-") || publishtype.equals(";")) {
			controller.activity.finish();
		}
		controller.adShown = true;
		boolean shown = false;
		if (publishtype.contains("mcore")) {
			try {
				MobileCore.showOfferWall(controller.activity, new ExitOfferWallListener(controller));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Once the offer wall path is taken, this method leaves the activity running.
			shown = true;
		}
		if (!shown) {
			controller.activity.finish();
		}
	}

	/**
	 * Reads ad_done_v2; a blank value or a lone ASCII or full-width semicolon defaults to "mcore".
	 * Any other value without "mcore" shows nothing.
	 */
	static void showAdDone(AdController controller) {
		String publishtype = SessionTracker.getString(controller.activity, "ad_done_v2");
		Log.i("AD", "show ad_done = " + publishtype);
		if (publishtype == null || publishtype.equals("") || publishtype.equals(";") || publishtype.equals("；")) {
			publishtype = "mcore";
		}
		if (publishtype.contains("mcore")) {
			controller.showOfferWall();
		}
	}

	public static void resetAdFlag() {
		adAllowed = true;
	}

	public static void release() {
		AdScheduler.stop();
		FeaturedAppsManager.reset();
	}

	// shows a dialog for the first featured app that was neither shown before nor installed
	static void showFeaturedDialog(AdController controller) {
		// All shown package names live in one stored string. A candidate is skipped when its
		// package name appears anywhere in that string, so the check is a substring match.
		String shownApps = AdUtils.getPref(controller.activity, "AlreadyShowedApp_Begin", "");
		FeaturedApp app = null;
		for (int i = 0; i < FeaturedAppsManager.featuredApps.size(); i++) {
			FeaturedApp candidate = (FeaturedApp) FeaturedAppsManager.featuredApps.get(i);
			if (!shownApps.contains(candidate.packageName)
					&& !AdUtils.isPackageInstalled(controller.activity, candidate.packageName)) {
				app = candidate;
				break;
			}
		}
		// With no candidate left, the interstitial is used only once fetching is complete; while
		// the list is still loading nothing is shown.
		if (app == null) {
			if (FeaturedAppsManager.fetchCompleted) {
				Log.v("AD", "none featured");
				controller.showInterstitial();
			}
		} else {
			View view = LayoutInflater.from(controller.activity).inflate(R.layout.ad_icondialog, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
			builder.setView(view);
			((TextView) view.findViewById(R.id.ad_description)).setText(app.description);
			((ImageView) view.findViewById(R.id.ad_image)).setImageBitmap(app.icon);
			builder.setTitle(app.title);
			builder.setPositiveButton(app.positiveButtonText, new FeaturedDialogPositiveListener(controller, app));
			builder.setNegativeButton(app.negativeButtonText, new FeaturedDialogNegativeListener(controller, app));
			// Not cancelable, so the dialog closes only through one of its two buttons.
			builder.setCancelable(false);
			controller.dialog = builder.create();
			controller.dialog.show();
			// AlertDialog creates its buttons only when shown, so the tint must come after show().
			controller.dialog.getButton(DialogInterface.BUTTON_POSITIVE).getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
		}
	}

	// shows all featured apps in a list dialog
	static void showAppWall(AdController controller) {
		// Lists every featured app, with no filtering by installed or already shown. An empty or
		// null list falls back to the interstitial, but only after fetching completes.
		if (FeaturedAppsManager.featuredApps != null && FeaturedAppsManager.featuredApps.size() > 0) {
			ArrayList apps = FeaturedAppsManager.featuredApps;
			Log.v("AD", "showBeginAd_Style_appwall, list size = " + apps.size());
			View view = ((LayoutInflater) controller.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_wall,
					null);
			AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
			builder.setView(view);
			builder.setTitle(R.string.ad_enter_appwall_title).setCancelable(false);
			builder.setPositiveButton(R.string.ad_enter_appwall_exit_btn, new AppWallButtonListener(controller));
			FeaturedAppsAdapter adapter = new FeaturedAppsAdapter(controller.activity, apps);
			((ListView) view.findViewById(R.id.ad_list)).setAdapter(adapter);
			builder.create().show();
		} else if (FeaturedAppsManager.fetchCompleted) {
			Log.v("AD", "none featured");
			controller.showInterstitial();
		}
	}

	public final Handler getHandler() {
		return this.adHandler;
	}

	public final void resetShown() {
		this.adShown = false;
	}

	/**
	 * Removes only the listed what codes, including 101 and 102 from showBeginAd; messages with
	 * any other code stay queued.
	 */
	public final void cancelPendingMessages() {
		int[] works = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 101, 102, 103 };
		for (int i = 0; i < works.length; i++) {
			adHandler.removeMessages(works[i]);
		}
	}

	/**
	 * Config "moreapp" picks the target. A "com." package that is installed opens the publisher
	 * page, and one that is not installed opens its market page. Null or empty becomes "default",
	 * which opens the publisher page. Any other value is searched as a publisher name.
	 */
	public final void openMoreApps() {
		String published = SessionTracker.getString(activity, "moreapp");
		if (published == null || published.equals("")) {
			published = "default";
		}
		if (published.startsWith("com.")) {
			if (AdUtils.isPackageInstalled(activity, published)) {
				AdUtils.openPublisherPage(activity);
			} else {
				AdUtils.openMarketPage(activity, published);
			}
		} else if (published.equals("default")) {
			AdUtils.openPublisherPage(activity);
		} else {
			AdUtils.openPublisherSearch(activity, published);
		}
	}

	/**
	 * Passes no listener; exceptions from the SDK are printed and swallowed.
	 */
	final void showOfferWall() {
		try {
			MobileCore.showOfferWall(activity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same defaulting rule as the other ad keys, applied to ad_interstitial_v2.
	 */
	final void showInterstitial() {
		String publishtype = SessionTracker.getString(activity, "ad_interstitial_v2");
		Log.i("AD", "show ad_interstitial = " + publishtype);
		if (publishtype == null || publishtype.equals("") || publishtype.equals(";") || publishtype.equals("；")) {
			publishtype = "mcore";
		}
		if (publishtype.contains("mcore")) {
			showOfferWall();
		}
	}

	/**
	 * Needs the featured list loaded, the config flag set and adAllowed still true; the two log
	 * checks above do not stop the method. adAllowed is cleared before the network check, so an
	 * offline launch uses up the chance until resetAdFlag. Example: "mcore;myad_dialog" shows the
	 * offer wall and posts 101; a value holding both "myad_dialog" and "myad_wall" posts only 101.
	 */
	final synchronized void showBeginAd() {
		String publishtype = SessionTracker.getString(activity, "ad_enter_v2");
		Log.i("AD", "show ad_begin = " + publishtype);

		if (!FeaturedAppsManager.loaded) {
			Log.i("AD", "featured list is not loaded!");
		}
		if (!AdUtils.getBoolean(activity, updatedFlagKey)) {
			Log.i("AD", "online data didn't updated!");
		}
		if (FeaturedAppsManager.loaded && AdUtils.getBoolean(activity, updatedFlagKey) && adAllowed) { // config received, list loaded, launch ad not shown yet
			adAllowed = false;
			if (AdUtils.isNetworkAvailable(activity)) {
				if (publishtype == null || publishtype.equals("") || publishtype.equals(";") || publishtype.equals("；")) {
					publishtype = "mcore";
				}
				if (publishtype.contains("mcore")) {
					showOfferWall();
				}
				if (publishtype.contains("myad_dialog")) {
					adHandler.sendEmptyMessage(101);
				} else if (publishtype.contains("myad_wall")) {
					adHandler.sendEmptyMessage(102);
				}
			}
		}
	}

}
