/*
 * Turns AdController's integer message codes into its ad actions, so a sender only needs the code.
 * Codes 1 and 2 both run the exit ad and differ only in the config key passed. Codes with no case
 * do nothing beyond the base Handler.
 */
package com.valreren.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Runs the ad controller's message codes on the activity's main thread.
 */
final class AdHandler extends Handler {
	final AdController controller;

	AdHandler(AdController controller, Activity activity) {
		// Binding to the main looper lets senders on any thread post codes that still run on the
		// UI thread.
		super(activity.getMainLooper());
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			controller.showBeginAd();
			break;
		case 1:
			AdController.showExitAd(controller, "ad_exit_1");
			break;
		case 2:
			AdController.showExitAd(controller, "ad_exit_2");
			break;
		case 3:
			AdController.showAdDone(controller);
			break;
		case 4:
			controller.showInterstitial();
			break;
		case 5:
			controller.openMoreApps();
			break;
		case 101:
			AdController.showFeaturedDialog(controller);
			break;
		case 102:
			AdController.showAppWall(controller);
			break;
		}
		super.handleMessage(msg);
	}
}
