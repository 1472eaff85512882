/*
 * Mutable record that FeaturedAppsManager.load fills. Only packageName is required in the JSON;
 * the other texts default to empty strings.
 */
package com.valreren.utils;

import android.graphics.Bitmap;

/**
 * One featured app, as listed under fea_apps_v2 in the online config.
 */
public final class FeaturedApp {
	public String packageName;
	public String title;
	public String description;
	public Bitmap icon;
	public String positiveButtonText;
	public String negativeButtonText;
}
