/*
 * Click listener that keeps DefaultClickListener's store-page opening without change.
 */
package com.valreren.utils;

final class AdmobClickListener extends DefaultClickListener {
	AdmobClickListener(FeatureView view) {
		super(view);
	}
}
