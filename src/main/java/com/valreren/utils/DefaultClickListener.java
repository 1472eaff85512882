/*
 * A banner's listener fires that banner's prepared market intent through the banner's context. The
 * intent must therefore be set before the first click arrives.
 */
package com.valreren.utils;

import android.view.View;

/**
 * Opens the store page of the app that the banner shows. The other banner types' listeners reuse
 * it.
 */
class DefaultClickListener implements View.OnClickListener {
	final FeatureView view;

	DefaultClickListener(FeatureView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.context.startActivity(view.marketIntent);
	}
}
