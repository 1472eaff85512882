/*
 * MobileCore offer-wall callback bound to a single controller. Its only implemented callback ends
 * that controller's activity when the user closes the wall.
 */
package com.valreren.utils;

import com.ironsource.mobilcore.MobileCore;

final class ExitOfferWallListener implements MobileCore.OfferWallListener {
	final AdController controller;

	ExitOfferWallListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onOfferWallClosed() {
		// The exit offer wall is the last thing shown: the activity finishes behind it.
		controller.activity.finish();
	}
}
