/*
 * Receives the online config result from SessionTracker. Non-null data sets the "umeng_updated"
 * flag and reloads the featured apps from "fea_apps_v2"; null data is only logged.
 */
package com.valreren.utils;

import android.util.Log;

import org.json.JSONObject;

import com.talmetec.online.SessionTracker;
import com.talmetec.online.callback.OnlineConfigCallback;

final class OnlineConfigListener implements OnlineConfigCallback {
	
	final AdController manager;

	OnlineConfigListener(AdController manager) {
		this.manager = manager;
	}

	@Override
	public final void onConfigReceived(JSONObject data) {
		if (data != null) {
			// Must match AdController's updatedFlagKey, because showBeginAd waits on this flag.
			AdUtils.putBoolean(manager.activity, "umeng_updated");
			Log.v("AD", "receive data = " + data);
			String featuredAppsJson = SessionTracker.getString(manager.activity, "fea_apps_v2");
			Log.v("AD", "featuredAppsJson = " + featuredAppsJson);
			if (featuredAppsJson != null && !featuredAppsJson.equals("")) {
				FeaturedAppsManager.getInstance().load(manager.activity, featuredAppsJson, manager.adHandler);
			}
		} else {
			Log.v("AD", "receive null ");
		}
	}
}
