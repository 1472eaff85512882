/*
 * Banner view that shows one featured app at a time, filled from FeaturedAppsManager. The
 * constructor reads its type, layout name and refresh time from XML attributes, inflates the
 * layout hidden and registers with the manager. refresh binds the next app and shows the banner
 * when online and the window is visible. rotate and scheduleRefresh keep one delayed message on
 * refreshHandler. Window visibility and layout passes start or stop that timer.
 */
package com.valreren.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FeatureView extends RelativeLayout {
	/**
	 * Static, so it holds the package last bound by any instance.
	 */
	private static String featuredPackage = null;

	/**
	 * The type attribute picks the click listener in inflateBanner; null or "default" uses
	 * DefaultClickListener.
	 */
	private final String adNetworkType = "admob";
	private final String defaultType = "default";
	private final String iconType = "icon";
	FeaturedApp currentApp = null;
	public int instanceId = 0;
	/**
	 * instanceId values come from this counter in construction order, starting at 0.
	 */
	private static int instanceCount = 0;
	long lastUpdateTime = 0l;
	Context context = null;
	private TextView descriptionView = null;
	private TextView titleView = null;
	ImageView iconView = null;
	Intent marketIntent = null;
	RelativeLayout bannerLayout = null;
	/**
	 * Overwritten by the refreshtime attribute, which also defaults to 10 seconds.
	 */
	int refreshSeconds = 10;
	String type = null;
	private String xmlName = null;

	private int refreshMessageWhat = 10001;
	Handler refreshHandler = new RefreshHandler(this);

	/**
	 * All attributes are read from the "ad.bannerView" namespace.
	 */
	public FeatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		type = attrs.getAttributeValue("ad.bannerView", "type");
		xmlName = attrs.getAttributeValue("ad.bannerView", "xmlname");
		refreshSeconds = attrs.getAttributeIntValue("ad.bannerView", "refreshtime", 10);
		bannerLayout = this.inflateBanner(xmlName);
		bannerLayout.setVisibility(View.GONE);
		FeaturedAppsManager.getInstance().register(this);
		instanceId = instanceCount;
		instanceCount++;

	}

	/**
	 * Layout and view ids are looked up by name at runtime. Inflating with this as root attaches
	 * the layout and returns this view itself, so bannerLayout refers to the FeatureView.
	 */
	private RelativeLayout inflateBanner(String xmlname) {
		RelativeLayout rlayout = null;
		try {
			LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			String packageName = context.getPackageName();
			int xmlId = context.getResources().getIdentifier(xmlname, "layout", packageName);
			bannerLayout = (RelativeLayout) lf.inflate(xmlId, this);

			int titleId = context.getResources().getIdentifier("banner_appname", "id", packageName);
			int descId = context.getResources().getIdentifier("banner_description", "id", packageName);
			int viewId = context.getResources().getIdentifier("banner_image", "id", packageName);
			int rlayoutId = context.getResources().getIdentifier("banner", "id", packageName);
			titleView = bannerLayout.findViewById(titleId);
			descriptionView = bannerLayout.findViewById(descId);
			iconView = bannerLayout.findViewById(viewId);

			// "icon", "admob" and any other non-null type set a listener on the whole banner; null
			// or "default" sets one on the child with id "banner".
			if (type != null && !type.equals(defaultType)) {
				if (type.equals(iconType)) {
					titleView = bannerLayout.findViewById(titleId);
					descriptionView = bannerLayout.findViewById(descId);
					bannerLayout.setOnClickListener(new IconClickListener(this));
				} else if (type.equals(adNetworkType)) {
					titleView = bannerLayout.findViewById(titleId);
					descriptionView = bannerLayout.findViewById(descId);
					bannerLayout.setOnClickListener(new AdmobClickListener(this));
				} else if (type != null) {
					titleView = bannerLayout.findViewById(titleId);
					descriptionView = bannerLayout.findViewById(descId);
					bannerLayout.setOnClickListener(new OtherClickListener(this));
				}
			} else {
				RelativeLayout main = bannerLayout.findViewById(rlayoutId);
				main.setOnClickListener(new DefaultClickListener(this));
			}
			rlayout = bannerLayout;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rlayout;
	}

	/**
	 * True only when app is non-null and the icon, title and description are all set; an
	 * exception, such as a view id that was not found, gives false.
	 */
	private boolean bindApp(FeaturedApp app) {
		boolean flag = false;
		if (app != null) {
			try {
				iconView.setImageBitmap(app.icon);
				titleView.setText(app.title);
				descriptionView.setText(app.description);
				marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://details?id=" + app.packageName));
				featuredPackage = app.packageName;
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}

		return flag;
	}

	/**
	 * Removing before sending keeps at most one pending refresh; with refreshSeconds 10 the delay
	 * is 10000 ms.
	 */
	final void scheduleRefresh() {
		refreshHandler.removeMessages(refreshMessageWhat);
		refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, refreshSeconds * 1000l);
	}

	// rotates to the next featured app while the banner is on screen
	static void rotate(FeatureView view) {
		// Swaps the app only while the banner is on screen, but reschedules in every case so the
		// timer keeps running while hidden.
		if (view.bannerLayout.getVisibility() == VISIBLE && view.bannerLayout.isShown()) {
			view.currentApp = FeaturedAppsManager.getInstance().nextFor(view);
			if ((view.currentApp != null) && view.bindApp(view.currentApp)) {
				view.iconView.setVisibility(VISIBLE);
			}
		}
		view.scheduleRefresh();
	}

	/**
	 * Going offline hides the banner without asking for an app. Online, the banner is hidden
	 * unless an app binds and the window is visible.
	 */
	public final void refresh() {
		try {
			refreshHandler.removeMessages(refreshMessageWhat);
			boolean canUpdate = true;
			if (!AdUtils.isNetworkAvailable(context)) {
				bannerLayout.setVisibility(GONE);
				canUpdate = false;
			}

			if (canUpdate) {
				currentApp = FeaturedAppsManager.getInstance().nextFor(this);
				if ((currentApp != null) && bindApp(currentApp) && this.getWindowVisibility() == View.VISIBLE) {
					bannerLayout.setVisibility(VISIBLE);
					iconView.setVisibility(VISIBLE);
				} else {
					bannerLayout.setVisibility(GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Each layout pass while the banner is shown restarts the timer, which pushes the next
		// refresh back by refreshSeconds.
		if (bannerLayout.getVisibility() == VISIBLE) {
			if (this.isShown()) {
				this.scheduleRefresh();
			}
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// GONE stops the timer. VISIBLE refreshes first, and then any visibility other than GONE
		// reschedules if the view is shown.
		if (visibility == GONE) {
			refreshHandler.removeMessages(refreshMessageWhat);
		} else if (visibility == VISIBLE) {
			this.refresh();
			Log.i("onWindowVisibleChanged", "here:" + bannerLayout.getVisibility() + this.isShown());
		}
		if (visibility != GONE && this.isShown()) {
			this.scheduleRefresh();
		}
	}

}
