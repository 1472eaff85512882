/*
 * Stand-in for the online-config service. fetchConfig reads a JSON object from the address in the
 * system property online.config.url (any URL Java opens), off the main thread, keeps each value
 * for getString and passes the object to the callback: null when the property is unset or the
 * read fails.
 */
package com.talmetec.online;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talmetec.online.callback.OnlineConfigCallback;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

public final class SessionTracker {
	private static Context context;

	public static void start(Activity activity) {
		context = activity.getApplicationContext();
	}

	public static void fetchConfig(OnlineConfigCallback callback) {
		Context target = context;
		new Thread(() -> callback.onConfigReceived(read(target))).start();
	}

	private static JSONObject read(Context target) {
		String address = System.getProperty("online.config.url");
		if (address == null) {
			return null;
		}
		try (InputStream in = new URL(address).openStream()) {
			JSONObject config = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			SharedPreferences.Editor editor = target.getSharedPreferences("online_config", 0).edit();
			for (Iterator<String> keys = config.keys(); keys.hasNext();) {
				String key = keys.next();
				editor.putString(key, config.optString(key));
			}
			editor.commit();
			return config;
		} catch (Exception e) {
			Log.w("OnlineConfig", "no config from " + address, e);
			return null;
		}
	}

	public static String getString(Context context, String key) {
		return context.getSharedPreferences("online_config", 0).getString(key, null);
	}
}
