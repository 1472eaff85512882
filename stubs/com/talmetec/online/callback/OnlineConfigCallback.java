/*
 * Stand-in for the online-config service's callback: it gets the config, or null.
 */
package com.talmetec.online.callback;

import org.json.JSONObject;

public interface OnlineConfigCallback {
	void onConfigReceived(JSONObject data);
}
