/*
 * Parses the featured-app JSON, downloading each icon once into ImageCache, and hands the apps to
 * registered banners in turn. All state is static and shared. load swaps in a whole new list,
 * flags completion, posts this instance so run() restarts every banner, and sends message 0 on the
 * same handler. nextFor keeps one position per banner instanceId, and reset returns every field to
 * its start, unregistering the banners too.
 */
package com.valreren.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the featured apps listed under fea_apps_v2 and the banners that show them. load runs off
 * the main thread; run() refreshes the banners on it.
 */
public final class FeaturedAppsManager implements Runnable {
	private static FeaturedAppsManager instance = new FeaturedAppsManager();
	public static ArrayList featuredApps = new ArrayList();
	public static boolean loaded = false;
	/**
	 * Set after every load attempt, even a failed one; loaded is set only when the whole list
	 * parsed.
	 */
	public static boolean fetchCompleted = false;
	static ArrayList banners = new ArrayList();
	// index of the next app, by banner instanceId
	private static HashMap positions = new HashMap();

	public static FeaturedAppsManager getInstance() {
		return instance;
	}

	/**
	 * Parses the list, gets each icon through ImageCache, then refreshes the banners and sends
	 * message 0, so a launch ad skipped for want of the list is tried again.
	 */
	public final synchronized void load(Activity activity, String json, Handler handler) {
		try {
			JSONArray list = new JSONArray(json);
			ImageCache cache = ImageCache.getInstance(activity);
			// Built on the side and assigned only after every item parses, so a bad item leaves
			// the old list and flags as they were.
			ArrayList apps = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				FeaturedApp app = new FeaturedApp();
				// getString throws when packageName is missing, which abandons the whole list; the
				// other keys fall back to empty strings.
				app.packageName = item.getString("packageName");
				app.title = item.optString("title");
				app.description = item.optString("description");
				app.positiveButtonText = item.optString("positiveButtonText");
				app.negativeButtonText = item.optString("negativeButtonText");
				app.icon = loadIcon(cache, item.optString("icon"));
				apps.add(app);
			}
			featuredApps = apps;
			loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		fetchCompleted = true;
		// Posted before message 0 on the same handler, so the banners are refreshed with the new
		// list before message 0 is handled.
		handler.post(this);
		handler.sendEmptyMessage(0);
	}

	// fetches the icon once; later loads read it from the cache
	private static Bitmap loadIcon(ImageCache cache, String address) {
		try {
			if (!cache.exists(address)) {
				InputStream in = new URL(address).openStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n = in.read(buf); n > 0; n = in.read(buf)) {
					out.write(buf, 0, n);
				}
				in.close();
				cache.saveBytes(address, out.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache.loadBitmap(address);
	}

	// a new list is shown from its first app
	@Override
	public final void run() {
		positions.clear();
		for (int i = 0; i < banners.size(); i++) {
			((FeatureView) banners.get(i)).refresh();
		}
	}

	public final void register(FeatureView view) {
		banners.add(view);
	}

	/**
	 * Gives each banner the apps in turn, from the first; null while the list is empty.
	 */
	public final FeaturedApp nextFor(FeatureView view) {
		if (featuredApps.isEmpty()) {
			return null;
		}
		Integer next = (Integer) positions.get(view.instanceId);
		// The modulo is taken on read, so a stored counter still wraps. With 3 apps, calls give 0,
		// 1 and 2, then the stored 3 becomes 0. Each stored value is at most the list size.
		int index = next == null ? 0 : next % featuredApps.size();
		positions.put(view.instanceId, index + 1);
		return (FeaturedApp) featuredApps.get(index);
	}

	public static void reset() {
		featuredApps = new ArrayList();
		loaded = false;
		fetchCompleted = false;
		banners.clear();
		positions.clear();
	}
}
