/*
 * Handles the rate dialog's negative button. It dismisses the shared AdUtils.rateDialog, stores
 * "dontshowagain" so showRateDialog stops appearing, opens this app's market page and then shows
 * the offer wall.
 */
package com.valreren.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.ironsource.mobilcore.MobileCore;

final class DontShowAgainNegativeListener implements DialogInterface.OnClickListener {
	
	private final Activity activity;

	DontShowAgainNegativeListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AdUtils.rateDialog.dismiss();
		AdUtils.putBoolean(activity, "dontshowagain");
		AdUtils.rateApp(this.activity);
		MobileCore.showOfferWall(activity, null);
	}
}
