/*
 * Positive-button listener for the launch dialog. It reuses a fresh negative listener so that both
 * buttons record the app the same way. The recording happens first, so it holds even if opening
 * the store page throws.
 */
package com.valreren.utils;

import android.content.DialogInterface;

final class FeaturedDialogPositiveListener implements DialogInterface.OnClickListener {
	final AdController controller;
	final FeaturedApp app;

	FeaturedDialogPositiveListener(AdController controller, FeaturedApp app) {
		this.controller = controller;
		this.app = app;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Remembers the app as the negative button does, then opens its store page.
		new FeaturedDialogNegativeListener(controller, app).onClick(dialog, which);
		AdUtils.openMarketPage(controller.activity, app.packageName);
	}
}
