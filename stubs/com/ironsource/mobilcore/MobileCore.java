/*
 * Stand-in for the offer-wall ad SDK. Nothing is shown: it logs what it would show, and calls an
 * offer wall's listener back as closed.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public final class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		OFFERWALL
	}

	// told when the offer wall has been closed
	public interface OfferWallListener {
		void onOfferWallClosed();
	}

	private static boolean ready = false;

	public static void init(Activity activity, String key, LOG_TYPE logType, AD_UNITS adUnits) {
		ready = true;
		Log.i("MobileCore", "init " + adUnits);
	}

	public static void showOfferWall(Activity activity, OfferWallListener listener) {
		Log.i("MobileCore", "would show the offer wall");
		if (listener != null) {
			listener.onOfferWallClosed();
		}
	}

	public static boolean isStickeeReady() {
		return ready;
	}

	public static void showStickee(Activity activity) {
		Log.i("MobileCore", "would show the stickee");
	}
}
