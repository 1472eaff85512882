/*
 * Handles the rate dialog's positive button. It stores "dontshowagain", dismisses the shared
 * AdUtils.rateDialog and shows the offer wall, without opening the market page.
 */
package com.valreren.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.ironsource.mobilcore.MobileCore;

final class DontShowAgainPositiveListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	DontShowAgainPositiveListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AdUtils.putBoolean(activity, "dontshowagain");
		AdUtils.rateDialog.dismiss();
		MobileCore.showOfferWall(activity, null);
	}
}
