/*
 * Feeds the app wall's list from a FeaturedApp list, inflating or reusing an ad_wall_item row per
 * position and binding its icon, title and description. Each row carries its FeaturedApp as its
 * tag and uses this adapter as its click listener. onClick therefore reads the package straight
 * from the clicked row.
 */
package com.valreren.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The app wall's rows. A tap on a row opens that app's store page.
 */
final class FeaturedAppsAdapter extends BaseAdapter implements View.OnClickListener {
	final Activity activity;
	/**
	 * Kept by reference, so getCount and getView always read the list as it is now.
	 */
	final ArrayList apps;

	FeaturedAppsAdapter(Activity activity, ArrayList apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public final int getCount() {
		return apps.size();
	}

	@Override
	public final Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.ad_wall_item, parent, false);
		}
		FeaturedApp app = (FeaturedApp) apps.get(position);
		((ImageView) view.findViewById(R.id.ad_image)).setImageBitmap(app.icon);
		((TextView) view.findViewById(R.id.ad_name)).setText(app.title);
		((TextView) view.findViewById(R.id.ad_description)).setText(app.description);
		// The tag is set again on every bind, so a recycled row opens the app it now shows, not
		// the one it first showed.
		view.setTag(app);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View v) {
		AdUtils.openMarketPage(activity, ((FeaturedApp) v.getTag()).packageName);
	}
}
