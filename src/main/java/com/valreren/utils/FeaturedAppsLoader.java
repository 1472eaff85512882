/*
 * Runs off the main thread and passes the SessionTracker value "fea_apps_v2" to
 * FeaturedAppsManager.load with the controller's handler. A null or empty value loads nothing.
 */
package com.valreren.utils;

import android.util.Log;

import com.talmetec.online.SessionTracker;

final class FeaturedAppsLoader implements Runnable {
	final AdController manager;
	
	FeaturedAppsLoader(AdController manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		String featuredAppsJson = SessionTracker.getString(manager.activity, "fea_apps_v2");
		Log.v("AD", "featuredAppsJson = " + featuredAppsJson);
		if (featuredAppsJson != null && !featuredAppsJson.equals("")) {
			FeaturedAppsManager.getInstance().load(manager.activity, featuredAppsJson, manager.adHandler);
		}
	}
}
