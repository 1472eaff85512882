package com.valreren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.valreren.flashlight.pro.MainActivity;

import java.util.Random;

public final class AdUtils {
	/**
	 * rateApp builds its market link from packageName, so init must run first or the default value
	 * is used.
	 */
	public static String appName = "YOUR-APP-NAME";
	public static String packageName = "YOUR-PACKAGE-NAME";

	static AlertDialog rateDialog = null;
	static Random random = new Random();

	/**
	 * Returns the given default when the key is absent from the "__" file.
	 */
	public static String getPref(Context context, String key, String value) {
		String result = value;
		SharedPreferences pref = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		if (pref.contains(key)) {
			result = pref.getString(key, value);
		}
		return result;
	}

	public static void init(Activity activity) {
		appName = activity.getResources().getString(R.string.app_name);
		packageName = activity.getPackageName();
	}

	/**
	 * Fails silently when no activity can handle market links.
	 */
	public static void rateApp(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		} catch (NullPointerException e) {
		}
	}

	/**
	 * True unless the package manager throws NameNotFoundException for the name.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean result = true;
		PackageManager manager = context.getPackageManager();
		try {
			manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result;
	}

	public static void openPublisherPage(Context context) {
		try {
			// Uses MainActivity.appName, not this class's appName.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + MainActivity.appName)));
		} catch (ActivityNotFoundException e) {
		} catch (NullPointerException e) {
		}
	}

	public static void openPublisherSearch(Context context, String publisher) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
		} catch (ActivityNotFoundException e) {
		} catch (NullPointerException e) {
		}
	}

	/**
	 * commit writes synchronously on the calling thread.
	 */
	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefsEditor(context);
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns true only when the dialog is shown. Both buttons store "dontshowagain", but a back
	 * press still cancels the dialog without storing it, so the dialog can come back.
	 */
	public static boolean showRateDialog(Activity activity) {
		boolean flag = true;
		if (!getBoolean(activity, "dontshowagain") && isNetworkAvailable(activity)) {
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			b.setTitle(R.string.ad_rate);
			b.setMessage(R.string.ad_rate_hint);
			b.setPositiveButton(R.string.ad_rate_yes, new DontShowAgainPositiveListener(activity));
			b.setNegativeButton(R.string.ad_rate_no, new DontShowAgainNegativeListener(activity));
			rateDialog = b.create();
			rateDialog.setCanceledOnTouchOutside(false);
			rateDialog.show();
			// Buttons exist only after show(), so the tint comes last.
			rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
		} else {
			flag = false;
		}
		return flag;
	}

	public static void openMarketPage(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + packageName));
		context.startActivity(intent);
	}

	/**
	 * Either type counts when CONNECTED or CONNECTING, and a null NetworkInfo counts as down.
	 * Example: Wi-Fi disconnected and mobile CONNECTING gives net_connected 2 and a result of
	 * true.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// CONNECTING counts as available on Wi-Fi and on mobile.
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State gprsState = null;
		NetworkInfo.State wifiState = null;

		int net_connected = 0;
		if (wifi != null) {
			wifiState = wifi.getState();
			if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
				net_connected = 1;
			}
		}

		if (gprs != null) {
			gprsState = gprs.getState();
			if (gprsState == NetworkInfo.State.CONNECTED || gprsState == NetworkInfo.State.CONNECTING) {
				net_connected = 2;
			}
		}

		if (net_connected != 0) {
			result = true;
		}
		return result;
	}

	private static SharedPreferences.Editor getPrefsEditor(Context context) {
		SharedPreferences pref = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		return pref.edit();
	}

	/**
	 * False when the key is absent.
	 */
	public static boolean getBoolean(Context context, String key) {
		boolean result = false;
		SharedPreferences pref = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		if (pref.contains(key)) {
			result = pref.getBoolean(key, false);
		}
		return result;
	}

	/**
	 * Always stores true; nothing in this class sets a flag back to false.
	 */
	public static void putBoolean(Context context, String key) {
		SharedPreferences.Editor editor = getPrefsEditor(context);
		editor.putBoolean(key, true);
		editor.commit();
	}

}
