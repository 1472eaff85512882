/*
 * Negative-button listener for the launch dialog. It appends the app's package and a semicolon to
 * the AlreadyShowedApp_Begin preference.
 */
package com.valreren.utils;

import android.content.DialogInterface;

final class FeaturedDialogNegativeListener implements DialogInterface.OnClickListener {
	final AdController controller;
	final FeaturedApp app;

	FeaturedDialogNegativeListener(AdController controller, FeaturedApp app) {
		this.controller = controller;
		this.app = app;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Remembers the app, so the launch dialog does not offer it again.
		String shownApps = AdUtils.getPref(controller.activity, "AlreadyShowedApp_Begin", "");
		// Appends without checking, so a package recorded twice appears twice.
		AdUtils.putString(controller.activity, "AlreadyShowedApp_Begin", shownApps + app.packageName + ";");
	}
}
